/*
 * Wraps the second_fragment layout and exposes only its FrameLayout root; since no children are
 * bound, bind cannot fail on a missing id, only on a null or wrongly typed root.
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

public final class SecondFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SecondFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.second_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondFragmentBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so without this check a binding whose getRoot returns null
    // could be created.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SecondFragmentBinding((FrameLayout) rootView);
  }
}
