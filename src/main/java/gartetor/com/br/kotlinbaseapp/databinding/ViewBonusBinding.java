/*
 * Gives typed access to the nine required children of the view_bonus layout under its
 * ConstraintLayout root: a nested ConstraintLayout, four image views and four text views. The
 * inflate methods always route to bind, and bind can also be called directly on an existing root.
 * The lookups run in declaration order and stop at the first missing view, so each failing call
 * reports exactly one absent id. A binding returned from bind never has a null field.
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

public final class ViewBonusBinding implements ViewBinding {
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

  private ViewBonusBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no layout params from a parent
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is set, the root is added afterwards
    // with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBonusBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // coverLayout is resolved first; if it and later views are all missing, the exception names
      // only coverLayout.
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

      // Reached only after all nine lookups returned non-null; the root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ViewBonusBinding((ConstraintLayout) rootView, coverLayout, freeLabel, img, imgMask,
          lockIcon, recommendedLabel, subtitle, title, typeImg);
    }
    // Example: if the first six views are present and subtitle is absent, id holds subtitle's id
    // here, and the message ends with its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
