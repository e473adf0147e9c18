/*
 * Binds the view_pet_item layout, a ConstraintLayout holding an image and three text views, to
 * final fields. inflate builds the view tree, optionally attaches it to a parent, and delegates to
 * bind. bind can also be called directly on a tree built elsewhere. It looks up date, img, name
 * and petName in that order and constructs the binding only when all four exist; otherwise it
 * throws with the name of the first missing id.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView petName;

  private ViewPetItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull ImageView img, @NonNull TextView name, @NonNull TextView petName) {
    this.rootView = rootView;
    this.date = date;
    this.img = img;
    this.name = name;
    this.petName = petName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false lets parent provide layout params while the inflater
    // still returns this layout's root for bind. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.view_pet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPetItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id first, so when a lookup returns null the break carries that id out of
    // the block.
    missingId: {
      id = br.com.gartetor.rqx.R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // name and petName use this app's R, while date and img use br.com.gartetor.rqx.R. Each must
      // match the id set in the layout.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.petName;
      TextView petName = ViewBindings.findChildViewById(rootView, id);
      if (petName == null) {
        break missingId;
      }

      // Only reached when all four children were found; the root must be a ConstraintLayout for
      // the cast to succeed.
      return new ViewPetItemBinding((ConstraintLayout) rootView, date, img, name, petName);
    }
    // getResourceName gives the id's full resource name, so the NullPointerException says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
