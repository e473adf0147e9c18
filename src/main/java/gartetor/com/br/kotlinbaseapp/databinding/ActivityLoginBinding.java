/*
 * Wraps the views of the activity_login layout in one object, so callers get typed references
 * instead of repeated id lookups. The inflate overloads build the view tree from
 * R.layout.activity_login, optionally attach it, and hand the root to bind. bind looks up eighteen
 * child views by id in a fixed order and calls the private constructor only after all of them are
 * found. If a lookup returns null, bind throws with that view's resource name. The ids come from
 * two R classes: the imported one and br.com.gartetor.rqx.R.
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

/**
 * A view binding container for the activity_login layout file. Its name is based on the layout
 * file name, by converting it to CamelCase and appending
 * "Binding". Example, {@code my_view.xml} would map to {@code MyViewBinding}.
 */
@SuppressWarnings("unused")
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The root view that this binding contains, {@code <RelativeLayout>}.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and set once by the constructor, and none holds null on a
   * built instance, because bind returns only after every lookup has succeeded.
   */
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
  public final TextView forgotPasswordBtn;

  @NonNull
  public final ImageView imgBlur;

  @NonNull
  public final MaterialButton loginBtn;

  @NonNull
  public final NestedScrollView loginForm;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final LinearLayout middle;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordInput;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final MaterialButton registerBtn;

  @NonNull
  public final TextView registerLabel;

  /**
   * Private, so instances come only from bind, which has already null-checked each argument. The
   * constructor does no checks of its own and only stores the references.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
                               @NonNull TextView cadastrarBtn, @NonNull TextInputEditText emailEdt,
                               @NonNull TextInputLayout emailInput, @NonNull LinearLayout emailLoginForm,
                               @NonNull MaterialButton facebookBtn, @NonNull LoginButton facebookLoginButton,
                               @NonNull TextView forgotPasswordBtn, @NonNull ImageView imgBlur,
                               @NonNull MaterialButton loginBtn, @NonNull NestedScrollView loginForm,
                               @NonNull ProgressBar loginProgress, @NonNull LinearLayout middle,
                               @NonNull TextInputEditText password, @NonNull TextInputLayout passwordInput,
                               @NonNull FrameLayout progressLayout, @NonNull MaterialButton registerBtn,
                               @NonNull TextView registerLabel) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.cadastrarBtn = cadastrarBtn;
    this.emailEdt = emailEdt;
    this.emailInput = emailInput;
    this.emailLoginForm = emailLoginForm;
    this.facebookBtn = facebookBtn;
    this.facebookLoginButton = facebookLoginButton;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.imgBlur = imgBlur;
    this.loginBtn = loginBtn;
    this.loginForm = loginForm;
    this.loginProgress = loginProgress;
    this.middle = middle;
    this.password = password;
    this.passwordInput = passwordInput;
    this.progressLayout = progressLayout;
    this.registerBtn = registerBtn;
    this.registerLabel = registerLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout object that was passed to bind, so it is the view that
    // inflate attached when asked to.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive the root's layout params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so parent only supplies layout params here and the
    // attach happens separately through addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // parent is dereferenced directly, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while the root
    // is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, and break missingId skips the return, so id still holds
    // the view that failed. Lookups run in field order: with both emailEdt and password absent,
    // the error names emailEdt because it is checked third and password fourteenth.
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

      // This id, login_form and middle come from the imported R, while most others use
      // br.com.gartetor.rqx.R. Each one must match a view in the inflated tree.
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

      id = br.com.gartetor.rqx.R.id.forgotPasswordBtn;
      TextView forgotPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.imgBlur;
      ImageView imgBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBlur == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.loginBtn;
      MaterialButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_form;
      NestedScrollView loginForm = ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }

      // The id is spelled login_progress while the field is loginProgress; the lookup goes by the
      // id alone.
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

      id = br.com.gartetor.rqx.R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.passwordInput;
      TextInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.registerBtn;
      MaterialButton registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.registerLabel;
      TextView registerLabel = ViewBindings.findChildViewById(rootView, id);
      if (registerLabel == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all lookups pass, so a root of another class
      // clears every id check and then fails with ClassCastException instead of the missing-view
      // error.
      return new ActivityLoginBinding((RelativeLayout) rootView, backBtn, cadastrarBtn, emailEdt,
          emailInput, emailLoginForm, facebookBtn, facebookLoginButton, forgotPasswordBtn, imgBlur,
          loginBtn, loginForm, loginProgress, middle, password, passwordInput, progressLayout,
          registerBtn, registerLabel);
    }
    // getResourceName turns the failing int into a name of the form package:id/entry, for example
    // ending in id/backBtn when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so callers of bind and inflate
    // are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
