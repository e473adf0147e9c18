package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * Binds the layout_response_error layout, included as errorLayout in fragment_ganhe and
 * fragment_bank_account_setup. layoutResponseError is the root itself, so hiding it hides the
 * whole error block.
 */
public final class LayoutResponseErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutResponseError;

  @NonNull
  public final MaterialButton tryAgainBtn;

  private LayoutResponseErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutResponseError, @NonNull MaterialButton tryAgainBtn) {
    this.rootView = rootView;
    this.layoutResponseError = layoutResponseError;
    this.tryAgainBtn = tryAgainBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResponseErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResponseErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_response_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResponseErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutResponseError and rootView are the same object. An include's own id replaces the
      // root's id, so the root is taken as is rather than looked up.
      LinearLayout layoutResponseError = (LinearLayout) rootView;

      id = R.id.tryAgainBtn;
      MaterialButton tryAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainBtn == null) {
        break missingId;
      }

      return new LayoutResponseErrorBinding((LinearLayout) rootView, layoutResponseError,
          tryAgainBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
