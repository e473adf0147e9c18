/*
 * Wraps the activity_photo layout: a fotoapparat CameraView, a title TextView, and image views
 * named mask, capture, skip, toggleCamera and toggleFlash. Instances come only from bind, either
 * called directly or through inflate, and bind builds one only after all seven child views resolve
 * by ID.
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

import io.fotoapparat.view.CameraView;

public final class ActivityPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView capture;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final ImageView skip;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView toggleCamera;

  @NonNull
  public final ImageView toggleFlash;

  /**
   * Private so that no binding exists with a missing view; bind is its only caller.
   */
  private ActivityPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull CameraView cameraView,
      @NonNull ImageView capture, @NonNull ImageView mask, @NonNull ImageView skip,
      @NonNull TextView title, @NonNull ImageView toggleCamera, @NonNull ImageView toggleFlash) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.capture = capture;
    this.mask = mask;
    this.skip = skip;
    this.title = title;
    this.toggleCamera = toggleCamera;
    this.toggleFlash = toggleFlash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the inflated root is neither attached nor given
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; the optional attach
    // happens afterwards by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // id is updated before every lookup; if cameraView is absent the search stops here, capture
      // and the rest are never searched, and the message names cameraView.
      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.capture;
      ImageView capture = ViewBindings.findChildViewById(rootView, id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.mask;
      ImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.skip;
      ImageView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggleCamera;
      ImageView toggleCamera = ViewBindings.findChildViewById(rootView, id);
      if (toggleCamera == null) {
        break missingId;
      }

      id = R.id.toggleFlash;
      ImageView toggleFlash = ViewBindings.findChildViewById(rootView, id);
      if (toggleFlash == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // seven lookups.
      return new ActivityPhotoBinding((ConstraintLayout) rootView, cameraView, capture, mask, skip,
          title, toggleCamera, toggleFlash);
    }
    // Converts the last tried ID to its resource name for the message, for example one ending in
    // id/toggleFlash when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
