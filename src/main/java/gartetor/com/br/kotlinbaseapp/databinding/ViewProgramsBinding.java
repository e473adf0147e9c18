/*
 * Holds typed references to the views of the programs layout: a cover container, free and
 * recommended labels, title and subtitle text, and image, mask, lock and type icons. Callers
 * either inflate the layout through one of the two inflate methods, which both end in bind, or
 * call bind on a view that is already inflated. bind looks up every child by ID and throws if any
 * is missing, so a returned binding always has all nine fields set.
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

public final class ViewProgramsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout coverLayout;

  @NonNull
  public final TextView freeLabel;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgMask;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView recommendedLabel;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView typeImg;

  private ViewProgramsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coverLayout, @NonNull TextView freeLabel, @NonNull ImageView img,
      @NonNull ImageView imgMask, @NonNull ImageView lockIcon, @NonNull TextView recommendedLabel,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull ImageView typeImg) {
    this.rootView = rootView;
    this.coverLayout = coverLayout;
    this.freeLabel = freeLabel;
    this.img = img;
    this.imgMask = imgMask;
    this.lockIcon = lockIcon;
    this.recommendedLabel = recommendedLabel;
    this.subtitle = subtitle;
    this.title = title;
    this.typeImg = typeImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent only supplies the layout params for the root,
    // and attaching is done by hand below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.view_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgramsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so when a lookup returns null the break
    // leaves id holding that ID. The error below then names the first absent view in field order.
    missingId: {
      id = br.com.gartetor.rqx.R.id.coverLayout;
      ConstraintLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.freeLabel;
      TextView freeLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeLabel == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgMask;
      ImageView imgMask = ViewBindings.findChildViewById(rootView, id);
      if (imgMask == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.lockIcon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.recommendedLabel;
      TextView recommendedLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendedLabel == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.facebook.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.typeImg;
      ImageView typeImg = ViewBindings.findChildViewById(rootView, id);
      if (typeImg == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ViewProgramsBinding((ConstraintLayout) rootView, coverLayout, freeLabel, img,
          imgMask, lockIcon, recommendedLabel, subtitle, title, typeImg);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
