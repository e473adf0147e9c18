/*
 * Gives typed access to the views of the activity_forgot_first layout. inflate creates the tree
 * from that layout and hands it to bind, while bind can also be called on a tree obtained
 * elsewhere. bind resolves thirteen child views by id in declaration order and builds the binding
 * only if all of them exist; otherwise it throws naming the first missing id. The instance only
 * holds final references and does no work after construction.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityForgotFirstBinding implements ViewBinding {
  /**
   * Returned by getRoot; all other fields are descendants of this view found by bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView cadastrarBtn;

  @NonNull
  public final TextInputEditText emailEdt;

  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final MaterialButton facebookBtn;

  @NonNull
  public final LoginButton facebookLoginButton;

  @NonNull
  public final ImageView imgBlur;

  @NonNull
  public final NestedScrollView loginForm;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final LinearLayout middle;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final MaterialButton sendBtn;

  /**
   * Only bind calls this, after all thirteen lookups succeed, so every field is non-null.
   * Parameters of the same type, such as the two LinearLayouts emailLoginForm and middle, would
   * still compile if swapped, so argument order must match.
   */
  private ActivityForgotFirstBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView cadastrarBtn, @NonNull TextInputEditText emailEdt,
      @NonNull TextInputLayout emailInput, @NonNull LinearLayout emailLoginForm,
      @NonNull MaterialButton facebookBtn, @NonNull LoginButton facebookLoginButton,
      @NonNull ImageView imgBlur, @NonNull NestedScrollView loginForm,
      @NonNull ProgressBar loginProgress, @NonNull LinearLayout middle,
      @NonNull FrameLayout progressLayout, @NonNull MaterialButton sendBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.cadastrarBtn = cadastrarBtn;
    this.emailEdt = emailEdt;
    this.emailInput = emailInput;
    this.emailLoginForm = emailLoginForm;
    this.facebookBtn = facebookBtn;
    this.facebookLoginButton = facebookLoginButton;
    this.imgBlur = imgBlur;
    this.loginForm = loginForm;
    this.loginProgress = loginProgress;
    this.middle = middle;
    this.progressLayout = progressLayout;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attachment: the result is a detached tree whose root
    // layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root, not the parent; the parent only
    // supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_forgot_first, parent, false);
    // A null parent with attachToParent true fails with NullPointerException at addView, before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotFirstBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view just searched for.
    // Example: if emailEdt is missing, backBtn and cadastrarBtn are found, id holds the emailEdt
    // id, and the message names it.
    missingId: {
      id = br.com.gartetor.rqx.R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.cadastrarBtn;
      TextView cadastrarBtn = ViewBindings.findChildViewById(rootView, id);
      if (cadastrarBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.emailEdt;
      TextInputEditText emailEdt = ViewBindings.findChildViewById(rootView, id);
      if (emailEdt == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.emailInput;
      TextInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // Looked up through the imported R class, unlike the ids above; the value must match the id
      // used in the inflated layout.
      id = R.id.email_login_form;
      LinearLayout emailLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginForm == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.facebookBtn;
      MaterialButton facebookBtn = ViewBindings.findChildViewById(rootView, id);
      if (facebookBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.facebookLoginButton;
      LoginButton facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.imgBlur;
      ImageView imgBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBlur == null) {
        break missingId;
      }

      id = R.id.login_form;
      NestedScrollView loginForm = ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.middle;
      LinearLayout middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.sendBtn;
      MaterialButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all children are found, so a root of another
      // type throws ClassCastException at this point.
      return new ActivityForgotFirstBinding((RelativeLayout) rootView, backBtn, cadastrarBtn,
          emailEdt, emailInput, emailLoginForm, facebookBtn, facebookLoginButton, imgBlur,
          loginForm, loginProgress, middle, progressLayout, sendBtn);
    }
    // Converts the first missing id into its resource name for the message; an id unknown to these
    // resources makes this call itself throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
