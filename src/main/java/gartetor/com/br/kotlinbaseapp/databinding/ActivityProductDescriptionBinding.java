/*
 * Binds the views of one inflated layout to typed fields so callers reach them without their own
 * lookups. inflate builds the tree from R.layout.activity_product_description and hands its root
 * to bind. bind resolves each required child by ID, then either builds the holder or throws on the
 * first ID it cannot find. The constructor is private, so every instance comes from bind, and each
 * field is set once.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityProductDescriptionBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type is narrowed from View to CoordinatorLayout so
   * callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * All eight public view fields are non-null by construction, because bind reaches the
   * constructor only after every lookup succeeds.
   */
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ConstraintLayout coverLayout;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final ConstraintLayout topLayout;

  private ActivityProductDescriptionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView backBtn, @NonNull ImageView cover, @NonNull ConstraintLayout coverLayout,
      @NonNull TextView desc, @NonNull TextView screenTitle, @NonNull TextView subtitle,
      @NonNull TextView titleTxt, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.cover = cover;
    this.coverLayout = coverLayout;
    this.desc = desc;
    this.screenTitle = screenTitle;
    this.subtitle = subtitle;
    this.titleTxt = titleTxt;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than parent, while a
    // non-null parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_product_description, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent, or addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDescriptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the ID that failed. When several views are missing, the first in this order is
    // reported.
    missingId: {
      id = br.com.gartetor.rqx.R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.coverLayout;
      ConstraintLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.screenTitle;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new ActivityProductDescriptionBinding((CoordinatorLayout) rootView, backBtn, cover,
          coverLayout, desc, screenTitle, subtitle, titleTxt, topLayout);
    }
    // getResourceName gives the package:type/entry form, so a missing cover view ends the message
    // with the package name, then ":id/cover".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
