/*
 * Binds the registration screen layout, whose root is a RelativeLayout, and exposes twenty-four
 * child views: text fields with their TextInputLayout wrappers, buttons including a Facebook
 * LoginButton, images, progress bars and containers. inflate produces the tree from
 * activity_register and hands it to bind, and bind can also be used on a tree already inflated
 * from that layout. bind resolves every view once, in declaration order. It either returns a fully
 * populated instance or throws a NullPointerException naming the first id it could not find.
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

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView cadastrarBtn;

  @NonNull
  public final TextView changeImage;

  /**
   * Each TextInputEditText and its TextInputLayout are held as separate fields and looked up by
   * their own ids, so renaming either id in the layout makes bind fail.
   */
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
  public final TextInputEditText nameEdt;

  @NonNull
  public final TextInputLayout nameInput;

  @NonNull
  public final TextInputEditText passwordEdt;

  @NonNull
  public final TextInputLayout passwordInput;

  @NonNull
  public final TextInputEditText phoneEdt;

  @NonNull
  public final TextInputLayout phoneInput;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final TextView progressMsg;

  @NonNull
  public final ProgressBar progressUpload;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final ImageView userImg;

  /**
   * Only bind calls this private constructor, and only after every lookup succeeded, so no field
   * of a returned instance is null. The twenty-five arguments must stay in the same order as the
   * fields they fill.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView cadastrarBtn, @NonNull TextView changeImage,
      @NonNull TextInputEditText emailEdt, @NonNull TextInputLayout emailInput,
      @NonNull LinearLayout emailLoginForm, @NonNull MaterialButton facebookBtn,
      @NonNull LoginButton facebookLoginButton, @NonNull ImageView imgBlur,
      @NonNull NestedScrollView loginForm, @NonNull ProgressBar loginProgress,
      @NonNull LinearLayout middle, @NonNull TextInputEditText nameEdt,
      @NonNull TextInputLayout nameInput, @NonNull TextInputEditText passwordEdt,
      @NonNull TextInputLayout passwordInput, @NonNull TextInputEditText phoneEdt,
      @NonNull TextInputLayout phoneInput, @NonNull FrameLayout progressLayout,
      @NonNull TextView progressMsg, @NonNull ProgressBar progressUpload,
      @NonNull MaterialButton saveBtn, @NonNull TextView screenTitle, @NonNull ImageView userImg) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.cadastrarBtn = cadastrarBtn;
    this.changeImage = changeImage;
    this.emailEdt = emailEdt;
    this.emailInput = emailInput;
    this.emailLoginForm = emailLoginForm;
    this.facebookBtn = facebookBtn;
    this.facebookLoginButton = facebookLoginButton;
    this.imgBlur = imgBlur;
    this.loginForm = loginForm;
    this.loginProgress = loginProgress;
    this.middle = middle;
    this.nameEdt = nameEdt;
    this.nameInput = nameInput;
    this.passwordEdt = passwordEdt;
    this.passwordInput = passwordInput;
    this.phoneEdt = phoneEdt;
    this.phoneInput = phoneInput;
    this.progressLayout = progressLayout;
    this.progressMsg = progressMsg;
    this.progressUpload = progressUpload;
    this.saveBtn = saveBtn;
    this.screenTitle = screenTitle;
    this.userImg = userImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view given to bind, already cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // False is passed regardless of attachToRoot, so root is the layout's own RelativeLayout and
    // not the parent, which bind would otherwise search and fail to cast.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToRoot) {
      // Precondition: parent must be non-null when attachToRoot is true, otherwise this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, break leaves this block with id holding the id just searched. This skips
    // the constructor call and reaches the error path below.
    missingId: {
      // Most ids come from br.com.gartetor.rqx.R and a few from this package's R. findChildViewById
      // compares integer values only, so each id must equal the one assigned in the inflated
      // layout.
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

      id = br.com.gartetor.rqx.R.id.changeImage;
      TextView changeImage = ViewBindings.findChildViewById(rootView, id);
      if (changeImage == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.emailEdt;
      // The generic result is cast to the declared type. A view with this id but of another class
      // causes a ClassCastException instead of a null.
      TextInputEditText emailEdt = ViewBindings.findChildViewById(rootView, id);
      if (emailEdt == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.emailInput;
      TextInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // email_login_form, login_form and middle are the three ids taken from this package's R. The
      // other twenty-one use the rqx R.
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
      // Both facebookBtn, a MaterialButton, and this LoginButton are required, so the layout must
      // contain each under its own id.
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

      // Field names are camel-cased forms of the layout ids: login_progress becomes loginProgress
      // and progress_msg becomes progressMsg. Search the layout by the underscored name when
      // changing them.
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

      id = br.com.gartetor.rqx.R.id.nameEdt;
      TextInputEditText nameEdt = ViewBindings.findChildViewById(rootView, id);
      if (nameEdt == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.nameInput;
      TextInputLayout nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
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

      id = br.com.gartetor.rqx.R.id.phoneEdt;
      TextInputEditText phoneEdt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdt == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.phoneInput;
      TextInputLayout phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.progress_msg;
      TextView progressMsg = ViewBindings.findChildViewById(rootView, id);
      if (progressMsg == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.progressUpload;
      ProgressBar progressUpload = ViewBindings.findChildViewById(rootView, id);
      if (progressUpload == null) {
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

      id = br.com.gartetor.rqx.R.id.userImg;
      ImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityRegisterBinding((RelativeLayout) rootView, backBtn, cadastrarBtn,
          changeImage, emailEdt, emailInput, emailLoginForm, facebookBtn, facebookLoginButton,
          imgBlur, loginForm, loginProgress, middle, nameEdt, nameInput, passwordEdt, passwordInput,
          phoneEdt, phoneInput, progressLayout, progressMsg, progressUpload, saveBtn, screenTitle,
          userImg);
    }
    // For example, if phoneEdt is absent but all earlier views exist, id still holds the phoneEdt
    // id, the message ends with id/phoneEdt, and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
