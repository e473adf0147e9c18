/*
 * Binds the activity_badge_detail layout, whose root is also the only exposed view. bind looks up
 * no child ids: it casts the root to a FrameLayout and stores it both as the root and as
 * containerFragment, so the two refer to the same object.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityBadgeDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerFragment;

  private ActivityBadgeDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerFragment) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBadgeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBadgeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_badge_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBadgeDetailBinding bind(@NonNull View rootView) {
    // No id lookup happens here, so there is no resource name to report; a null root is rejected
    // with a NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as the container; a root of any other type fails this cast with
    // ClassCastException.
    FrameLayout containerFragment = (FrameLayout) rootView;

    // Root and containerFragment receive the same object.
    return new ActivityBadgeDetailBinding((FrameLayout) rootView, containerFragment);
  }
}
