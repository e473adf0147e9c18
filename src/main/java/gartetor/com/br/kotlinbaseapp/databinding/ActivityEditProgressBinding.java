/*
 * Builds a typed holder for the progress-editing screen layout, whose root must be a
 * RelativeLayout and which must contain twenty named child views, including a nested scroll
 * container and a login button widget. inflate always inflates unattached, optionally adds the
 * result to a parent, and then hands the root to bind. bind finds each child once in a fixed order
 * and returns a holder only when all of them exist; the first missing one ends the search with an
 * exception naming its resource. Callers then read the views from public final fields instead of
 * searching again.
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
 * The twenty public fields cover paired edit and input views for four measurements plus buttons,
 * titles, progress and layout containers; none of them can be null once construction succeeds.
 */
public final class ActivityEditProgressBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout; unlike loginForm, the NestedScrollView
   * here is a child of the root, not the root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText abdomenEdt;

  @NonNull
  public final TextInputLayout abdomenInput;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextInputEditText cinturaEdt;

  @NonNull
  public final TextInputLayout cinturaInput;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final LinearLayout emailLoginForm;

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
  public final TextView progressTitle;

  @NonNull
  public final TextInputEditText quadrilEdt;

  @NonNull
  public final TextInputLayout quadrilInput;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final TextInputEditText weightEdt;

  @NonNull
  public final TextInputLayout weightInput;

  /**
   * Only bind calls this, and only after every lookup succeeded, so the constructor does no checks
   * of its own.
   */
  private ActivityEditProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText abdomenEdt, @NonNull TextInputLayout abdomenInput,
      @NonNull ImageView backBtn, @NonNull TextInputEditText cinturaEdt,
      @NonNull TextInputLayout cinturaInput, @NonNull TextView deleteBtn,
      @NonNull LinearLayout emailLoginForm, @NonNull LoginButton facebookLoginButton,
      @NonNull ImageView imgBlur, @NonNull NestedScrollView loginForm,
      @NonNull ProgressBar loginProgress, @NonNull LinearLayout middle,
      @NonNull FrameLayout progressLayout, @NonNull TextView progressTitle,
      @NonNull TextInputEditText quadrilEdt, @NonNull TextInputLayout quadrilInput,
      @NonNull MaterialButton saveBtn, @NonNull TextView screenTitle,
      @NonNull TextInputEditText weightEdt, @NonNull TextInputLayout weightInput) {
    this.rootView = rootView;
    this.abdomenEdt = abdomenEdt;
    this.abdomenInput = abdomenInput;
    this.backBtn = backBtn;
    this.cinturaEdt = cinturaEdt;
    this.cinturaInput = cinturaInput;
    this.deleteBtn = deleteBtn;
    this.emailLoginForm = emailLoginForm;
    this.facebookLoginButton = facebookLoginButton;
    this.imgBlur = imgBlur;
    this.loginForm = loginForm;
    this.loginProgress = loginProgress;
    this.middle = middle;
    this.progressLayout = progressLayout;
    this.progressTitle = progressTitle;
    this.quadrilEdt = quadrilEdt;
    this.quadrilInput = quadrilInput;
    this.saveBtn = saveBtn;
    this.screenTitle = screenTitle;
    this.weightEdt = weightEdt;
    this.weightInput = weightInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving the caller to place
    // getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, because inflating with attach true returns
    // the parent and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_edit_progress, parent, false);
    // A null parent together with attachToParent true fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only on one from inflate here.
   */
  @NonNull
  public static ActivityEditProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label gives every failed lookup a single exit: break skips the constructor call and
    // falls through to the code after the block, with id still set to the value used in the
    // failing lookup.
    missingId: {
      id = br.com.gartetor.rqx.R.id.abdomenEdt;
      TextInputEditText abdomenEdt = ViewBindings.findChildViewById(rootView, id);
      if (abdomenEdt == null) {
        break missingId;
      }

      id = R.id.abdomenInput;
      TextInputLayout abdomenInput = ViewBindings.findChildViewById(rootView, id);
      if (abdomenInput == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.cinturaEdt;
      TextInputEditText cinturaEdt = ViewBindings.findChildViewById(rootView, id);
      if (cinturaEdt == null) {
        break missingId;
      }

      id = R.id.cinturaInput;
      TextInputLayout cinturaInput = ViewBindings.findChildViewById(rootView, id);
      if (cinturaInput == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.deleteBtn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      // The resource name uses underscores, as do login_form and login_progress further down,
      // while the field and local variable use the camelCase form; matching is by numeric id only,
      // so the naming difference has no effect on the lookup.
      id = R.id.email_login_form;
      LinearLayout emailLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginForm == null) {
        break missingId;
      }

      // Ids are read from either br.com.gartetor.rqx.R or this package's R; the lookup only matches
      // a view whose id equals the value read here.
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
      // This lookup is expected to find a NestedScrollView below the root, and the assignment to
      // that type fails if the view found under this id is of another class.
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

      // From here to the end, every id comes from br.com.gartetor.rqx.R apart from quadrilInput;
      // as the comment above says, each must equal the id of the matching view in the inflated
      // layout.
      id = br.com.gartetor.rqx.R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.progressTitle;
      TextView progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.quadrilEdt;
      TextInputEditText quadrilEdt = ViewBindings.findChildViewById(rootView, id);
      if (quadrilEdt == null) {
        break missingId;
      }

      id = R.id.quadrilInput;
      TextInputLayout quadrilInput = ViewBindings.findChildViewById(rootView, id);
      if (quadrilInput == null) {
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

      id = br.com.gartetor.rqx.R.id.weightEdt;
      TextInputEditText weightEdt = ViewBindings.findChildViewById(rootView, id);
      if (weightEdt == null) {
        break missingId;
      }

      // The last lookup: reaching the constructor means all twenty views were found, and a null
      // here still reports weightInput by name rather than an earlier view.
      id = br.com.gartetor.rqx.R.id.weightInput;
      TextInputLayout weightInput = ViewBindings.findChildViewById(rootView, id);
      if (weightInput == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a RelativeLayout, after all child
      // lookups have already succeeded.
      return new ActivityEditProgressBinding((RelativeLayout) rootView, abdomenEdt, abdomenInput,
          backBtn, cinturaEdt, cinturaInput, deleteBtn, emailLoginForm, facebookLoginButton,
          imgBlur, loginForm, loginProgress, middle, progressLayout, progressTitle, quadrilEdt,
          quadrilInput, saveBtn, screenTitle, weightEdt, weightInput);
    }
    // Example: with only weightInput absent, id still holds that view's id here, and
    // getResourceName yields its full "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the contract that bind never returns a holder with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
