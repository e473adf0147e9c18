/*
 * Binds a layout whose only bound view is its own root: containerFragment and rootView are the
 * same FrameLayout object. No child is looked up by id, so bind can fail only on a null root or
 * one that is not a FrameLayout.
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

public final class BadgesActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerFragment;

  private BadgesActivityBinding(@NonNull FrameLayout rootView,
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
  public static BadgesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.badges_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgesActivityBinding bind(@NonNull View rootView) {
    // With no id lookup to fail first, this explicit check is what turns a null root into an
    // exception with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself, cast; a root of another type throws ClassCastException here.
    FrameLayout containerFragment = (FrameLayout) rootView;

    return new BadgesActivityBinding((FrameLayout) rootView, containerFragment);
  }
}
