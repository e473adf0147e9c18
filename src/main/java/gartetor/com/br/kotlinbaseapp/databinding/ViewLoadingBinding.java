/*
 * Binds the view_loading layout, whose ConstraintLayout root holds a single ProgressBar exposed as
 * loadingMore. The inflate overloads inflate and forward to bind, which finds that one child by id
 * or throws with its resource name.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewLoadingBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ProgressBar loadingMore;

  private ViewLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingMore) {
    this.rootView = rootView;
    this.loadingMore = loadingMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attaching off so the layout root, not the parent, goes to bind; parent is used
   * only for the manual addView and must be non-null when attachToParent is true.
   */
  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one child, a null from the lookup always names loadingMore in the exception; a root
   * that is not a ConstraintLayout fails the cast instead.
   */
  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.loadingMore;
      ProgressBar loadingMore = ViewBindings.findChildViewById(rootView, id);
      if (loadingMore == null) {
        break missingId;
      }

      return new ViewLoadingBinding((ConstraintLayout) rootView, loadingMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
