/*
 * inflate inflates the layout unattached, adds it to the parent only when attachToParent is true,
 * and passes the root to bind. bind looks up btn and wraps it together with the root. If btn is
 * absent, it throws a NullPointerException carrying the id's resource name instead of returning a
 * binding.
 */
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
 * Binds the layout_affiliate_blank_state layout, included as blankStateLayout in fragment_ganhe
 * and as indicadosBlankState in fragment_indicados. Its only required child is the btn button.
 */
public final class LayoutAffiliateBlankStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btn;

  private LayoutAffiliateBlankStateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btn) {
    this.rootView = rootView;
    this.btn = btn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAffiliateBlankStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are ignored on inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAffiliateBlankStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_affiliate_blank_state, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAffiliateBlankStateBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error after a break can name it.
    int id;
    missingId: {
      id = R.id.btn;
      MaterialButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutAffiliateBlankStateBinding((LinearLayout) rootView, btn);
    }
    // Turns the id into its full resource name, such as gartetor.com.br.kotlinbaseapp:id/btn, for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
