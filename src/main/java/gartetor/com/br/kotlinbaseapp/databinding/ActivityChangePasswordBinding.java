/*
 * Binds the change-password layout, whose root is a NestedScrollView, to typed references for its
 * nine required child views: a back button, two edit-text and input-layout pairs, a loading
 * layout, a save button, a title and one more input layout. Either inflate method funnels into
 * bind, which finds every child by id in a fixed order and throws on the first one absent.
 * Otherwise bind passes them and the root to the private constructor, and the binding keeps only
 * those final references.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextInputEditText confirmEdt;

  @NonNull
  public final TextInputLayout confirmInput;

  /**
   * Typed LinearLayout here, while the cast-to-TV binding holds a FrameLayout under the same field
   * name, so the two fields are not interchangeable.
   */
  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextInputEditText passwordEdt;

  @NonNull
  public final TextInputLayout passwordInput;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final TextInputLayout teste;

  private ActivityChangePasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView backBtn, @NonNull TextInputEditText confirmEdt,
      @NonNull TextInputLayout confirmInput, @NonNull LinearLayout loadingLayout,
      @NonNull TextInputEditText passwordEdt, @NonNull TextInputLayout passwordInput,
      @NonNull MaterialButton saveBtn, @NonNull TextView screenTitle,
      @NonNull TextInputLayout teste) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.confirmEdt = confirmEdt;
    this.confirmInput = confirmInput;
    this.loadingLayout = loadingLayout;
    this.passwordEdt = passwordEdt;
    this.passwordInput = passwordInput;
    this.saveBtn = saveBtn;
    this.screenTitle = screenTitle;
    this.teste = teste;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true, the root is added
    // to parent afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be the NestedScrollView root of this layout, because of the cast at the end.
   */
  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the missing view; views are checked
    // from backBtn first to teste last.
    missingId: {
      id = br.com.gartetor.rqx.R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.confirmEdt;
      TextInputEditText confirmEdt = ViewBindings.findChildViewById(rootView, id);
      if (confirmEdt == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.confirmInput;
      TextInputLayout confirmInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmInput == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.passwordEdt;
      TextInputEditText passwordEdt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdt == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.passwordInput;
      TextInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.saveBtn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.screenTitle;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      // teste is the only id here read from the app's own R class. Each other lookup uses the
      // second R class, and both must point at views inside this layout.
      id = R.id.teste;
      TextInputLayout teste = ViewBindings.findChildViewById(rootView, id);
      if (teste == null) {
        break missingId;
      }

      return new ActivityChangePasswordBinding((NestedScrollView) rootView, backBtn, confirmEdt,
          confirmInput, loadingLayout, passwordEdt, passwordInput, saveBtn, screenTitle, teste);
    }
    // For example, a layout with every view except saveBtn breaks after six successful lookups,
    // and the message gives the full package:id/name of saveBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
