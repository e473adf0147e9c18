/*
 * Binds the activity_share_app layout: inflate loads it under an optional parent and calls bind,
 * which resolves six child views by ID in field order and wraps them with the ScrollView root. The
 * first ID not found stops the lookups, and bind throws a NullPointerException naming it.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * Each field is set once by the private constructor, which only bind calls after every lookup has
 * returned a view.
 */
public final class ActivityShareAppBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * A FrameLayout child found by ID, separate from the ScrollView root.
   */
  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final ImageView mainIcon;

  @NonNull
  public final TextView question1;

  /**
   * Typed as MaterialButton, so the view with this ID in the layout must be that class or a
   * subclass.
   */
  @NonNull
  public final MaterialButton shareBtn;

  @NonNull
  public final TextView titleTxt;

  /**
   * Stores the found views unchecked. The argument order in bind must follow this parameter order,
   * and a swap between the two ImageViews or the two TextViews would still compile.
   */
  private ActivityShareAppBinding(@NonNull ScrollView rootView, @NonNull ImageView backBtn,
      @NonNull FrameLayout loadingLayout, @NonNull ImageView mainIcon,
      @NonNull TextView question1, @NonNull MaterialButton shareBtn,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.loadingLayout = loadingLayout;
    this.mainIcon = mainIcon;
    this.question1 = question1;
    this.shareBtn = shareBtn;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies layout params; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_share_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareAppBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id still set to the ID that was not found, and the code
    // after the block reports it.
    missingId: {
      id = br.com.gartetor.rqx.R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.mainIcon;
      ImageView mainIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainIcon == null) {
        break missingId;
      }

      // question1 is the only ID read from this package's R; the rest come from
      // br.com.gartetor.rqx.R.
      id = R.id.question1;
      TextView question1 = ViewBindings.findChildViewById(rootView, id);
      if (question1 == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.shareBtn;
      MaterialButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ScrollView; another root type throws
      // ClassCastException here.
      return new ActivityShareAppBinding((ScrollView) rootView, backBtn, loadingLayout, mainIcon,
          question1, shareBtn, titleTxt);
    }
    // If backBtn and loadingLayout are found but mainIcon is not, id holds mainIcon's ID, and
    // getResourceName gives its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
