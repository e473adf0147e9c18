/*
 * Gives typed access to the views of the activity_forgot2 layout so callers do not repeat id
 * lookups. A caller either calls inflate, which builds the layout and passes the new tree to bind,
 * or calls bind on a tree it already has. bind looks up every required child by id in a fixed
 * order and stops at the first one it cannot find, reporting that id by name. Only when all
 * lookups succeed does it call the private constructor, so no instance exists with a missing view.
 * The fields are final and the binding keeps no other state.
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

public final class ActivityForgot2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout instead of
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned once in the constructor and never replaced, and each is non-null
   * because bind constructs the binding only after finding every view.
   */
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final MaterialButton btnSuccess;

  @NonNull
  public final TextView cadastrarBtn;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView cancelBtnForgot2;

  @NonNull
  public final MaterialButton contactBtnForgot2;

  @NonNull
  public final TextInputEditText emailEdt;

  @NonNull
  public final FrameLayout emailError2;

  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final FrameLayout emailNotFound;

  @NonNull
  public final FrameLayout emailSuccess;

  @NonNull
  public final TextView errorTitleText;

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
  public final TextView msgTxt;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final ImageView resultImg;

  @NonNull
  public final ImageView resultImg2;

  @NonNull
  public final ImageView resultImg3;

  @NonNull
  public final MaterialButton sendBtn;

  @NonNull
  public final LinearLayout successLayout;

  @NonNull
  public final TextView successTexSendPassword;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final MaterialButton whatsAppButton;

  /**
   * Private so that bind is the only way to build an instance. Arguments must arrive in parameter
   * order; several share a type, such as the three result ImageViews, so a swapped pair would
   * still compile and silently bind the wrong views.
   */
  private ActivityForgot2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull MaterialButton btnSuccess, @NonNull TextView cadastrarBtn,
      @NonNull TextView cancelBtn, @NonNull TextView cancelBtnForgot2,
      @NonNull MaterialButton contactBtnForgot2, @NonNull TextInputEditText emailEdt,
      @NonNull FrameLayout emailError2, @NonNull TextInputLayout emailInput,
      @NonNull FrameLayout emailNotFound, @NonNull FrameLayout emailSuccess,
      @NonNull TextView errorTitleText, @NonNull MaterialButton facebookBtn,
      @NonNull LoginButton facebookLoginButton, @NonNull ImageView imgBlur,
      @NonNull NestedScrollView loginForm, @NonNull ProgressBar loginProgress,
      @NonNull LinearLayout middle, @NonNull TextView msgTxt, @NonNull FrameLayout progressLayout,
      @NonNull ImageView resultImg, @NonNull ImageView resultImg2, @NonNull ImageView resultImg3,
      @NonNull MaterialButton sendBtn, @NonNull LinearLayout successLayout,
      @NonNull TextView successTexSendPassword, @NonNull TextView titleTxt,
      @NonNull MaterialButton whatsAppButton) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnSuccess = btnSuccess;
    this.cadastrarBtn = cadastrarBtn;
    this.cancelBtn = cancelBtn;
    this.cancelBtnForgot2 = cancelBtnForgot2;
    this.contactBtnForgot2 = contactBtnForgot2;
    this.emailEdt = emailEdt;
    this.emailError2 = emailError2;
    this.emailInput = emailInput;
    this.emailNotFound = emailNotFound;
    this.emailSuccess = emailSuccess;
    this.errorTitleText = errorTitleText;
    this.facebookBtn = facebookBtn;
    this.facebookLoginButton = facebookLoginButton;
    this.imgBlur = imgBlur;
    this.loginForm = loginForm;
    this.loginProgress = loginProgress;
    this.middle = middle;
    this.msgTxt = msgTxt;
    this.progressLayout = progressLayout;
    this.resultImg = resultImg;
    this.resultImg2 = resultImg2;
    this.resultImg3 = resultImg3;
    this.sendBtn = sendBtn;
    this.successLayout = successLayout;
    this.successTexSendPassword = successTexSendPassword;
    this.titleTxt = titleTxt;
    this.whatsAppButton = whatsAppButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view passed to bind, so after inflate it is the freshly inflated layout
    // root.
    return rootView;
  }

  @NonNull
  public static ActivityForgot2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so layout attributes on the root element have no parent type to
    // resolve against and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgot2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters matching the
    // container's type; attach is false so the call returns the inflated root itself rather than
    // the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_forgot2, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException. The view is attached before binding, so bind sees the same tree either
    // way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgot2Binding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when the block below is left early it still holds the id
    // that was not found.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // path; finishing it always returns. Example: if backBtn is found but btnSuccess is not, id
    // holds the btnSuccess id at the break and the exception names that resource.
    missingId: {
      id = br.com.gartetor.rqx.R.id.backBtn;
      // findChildViewById searches the root's descendants and returns null when no view has this
      // id. The result is cast to the local variable's type, so a view of another class under this
      // id throws ClassCastException instead of taking the null path.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.btnSuccess;
      MaterialButton btnSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnSuccess == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.cadastrarBtn;
      TextView cadastrarBtn = ViewBindings.findChildViewById(rootView, id);
      if (cadastrarBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.cancelBtnForgot2;
      TextView cancelBtnForgot2 = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtnForgot2 == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.contactBtnForgot2;
      MaterialButton contactBtnForgot2 = ViewBindings.findChildViewById(rootView, id);
      if (contactBtnForgot2 == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.emailEdt;
      TextInputEditText emailEdt = ViewBindings.findChildViewById(rootView, id);
      if (emailEdt == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.email_error2;
      FrameLayout emailError2 = ViewBindings.findChildViewById(rootView, id);
      if (emailError2 == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.emailInput;
      TextInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.email_not_found;
      FrameLayout emailNotFound = ViewBindings.findChildViewById(rootView, id);
      if (emailNotFound == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.email_success;
      FrameLayout emailSuccess = ViewBindings.findChildViewById(rootView, id);
      if (emailSuccess == null) {
        break missingId;
      }

      // This id, and a few others below, comes from the imported R class while most come from
      // br.com.gartetor.rqx.R; each must match the id actually present in the inflated tree, or
      // the lookup returns null.
      id = R.id.errorTitleText;
      TextView errorTitleText = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleText == null) {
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

      id = R.id.msgTxt;
      TextView msgTxt = ViewBindings.findChildViewById(rootView, id);
      if (msgTxt == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.resultImg;
      ImageView resultImg = ViewBindings.findChildViewById(rootView, id);
      if (resultImg == null) {
        break missingId;
      }

      id = R.id.resultImg2;
      ImageView resultImg2 = ViewBindings.findChildViewById(rootView, id);
      if (resultImg2 == null) {
        break missingId;
      }

      id = R.id.resultImg3;
      ImageView resultImg3 = ViewBindings.findChildViewById(rootView, id);
      if (resultImg3 == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.sendBtn;
      MaterialButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.successLayout;
      LinearLayout successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.success_tex_send_password;
      TextView successTexSendPassword = ViewBindings.findChildViewById(rootView, id);
      if (successTexSendPassword == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.whatsAppButton;
      MaterialButton whatsAppButton = ViewBindings.findChildViewById(rootView, id);
      if (whatsAppButton == null) {
        break missingId;
      }

      // Reached only after every lookup above returned a view. The root is cast to RelativeLayout
      // only here, so a root of another type throws ClassCastException even when all children were
      // found.
      return new ActivityForgot2Binding((RelativeLayout) rootView, backBtn, btnSuccess,
          cadastrarBtn, cancelBtn, cancelBtnForgot2, contactBtnForgot2, emailEdt, emailError2,
          emailInput, emailNotFound, emailSuccess, errorTitleText, facebookBtn, facebookLoginButton,
          imgBlur, loginForm, loginProgress, middle, msgTxt, progressLayout, resultImg, resultImg2,
          resultImg3, sendBtn, successLayout, successTexSendPassword, titleTxt, whatsAppButton);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is raised for any missing view, and inflate does not catch it, so
    // both entry points fail the same way.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
