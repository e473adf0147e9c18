/*
 * Wraps one inflated view_next layout and exposes its five children as typed final fields. Callers
 * either inflate the layout through inflate or wrap an already inflated tree through bind, and
 * both paths end in bind. bind looks up every child by id and builds the object only when all five
 * are found. Otherwise it throws, naming the first id it could not find. The fields are set once
 * in the private constructor, so an instance always points at the same views.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewNextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImg;

  @NonNull
  public final ImageView img;

  @NonNull
  public final CardView imgLayout;

  @NonNull
  public final TextView lessonName;

  @NonNull
  public final TextView programName;

  private ViewNextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backgroundImg,
      @NonNull ImageView img, @NonNull CardView imgLayout, @NonNull TextView lessonName,
      @NonNull TextView programName) {
    this.rootView = rootView;
    this.backgroundImg = backgroundImg;
    this.img = img;
    this.imgLayout = imgLayout;
    this.lessonName = lessonName;
    this.programName = programName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached;
    // the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root rather than the
    // parent, which is what bind expects. The parent still supplies layout params. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown while the view is
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ViewNextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the missing child's
    // id. Lookups run in the order written, so only the first missing child is named.
    missingId: {
      id = br.com.gartetor.rqx.R.id.backgroundImg;
      ImageView backgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImg == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgLayout;
      CardView imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.lessonName;
      TextView lessonName = ViewBindings.findChildViewById(rootView, id);
      if (lessonName == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.programName;
      TextView programName = ViewBindings.findChildViewById(rootView, id);
      if (programName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ViewNextBinding((ConstraintLayout) rootView, backgroundImg, img, imgLayout,
          lessonName, programName);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
