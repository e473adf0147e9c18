/*
 * Binds the spinner layout, a ConstraintLayout root holding one TextView, tvCountryName. inflate
 * builds the view tree and hands it to bind, which finds the text view by ID and throws a
 * NullPointerException naming that ID if it is missing.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCountryName;

  private ViewSpinnerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCountryName) {
    this.rootView = rootView;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the returned root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens afterwards and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpinnerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tvCountryName;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      return new ViewSpinnerBinding((ConstraintLayout) rootView, tvCountryName);
    }
    // Only reached through the break above, so id always holds the ID of tvCountryName here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
