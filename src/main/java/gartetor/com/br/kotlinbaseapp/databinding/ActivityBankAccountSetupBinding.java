/*
 * Binds the activity_bank_account_setup layout, whose ConstraintLayout root is also exposed as
 * container. bind does no child lookups, so it fails only on a null root or one that is not a
 * ConstraintLayout.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityBankAccountSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  private ActivityBankAccountSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankAccountSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankAccountSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_bank_account_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankAccountSetupBinding bind(@NonNull View rootView) {
    // With no child ids to check, the only failures are a null root here and a wrong root type in
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and the root field end up as the same object.
    ConstraintLayout container = (ConstraintLayout) rootView;

    return new ActivityBankAccountSetupBinding((ConstraintLayout) rootView, container);
  }
}
