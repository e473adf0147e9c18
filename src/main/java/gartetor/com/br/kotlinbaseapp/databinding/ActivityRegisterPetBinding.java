/*
 * Binds the activity_register_pet layout to typed fields: inflate loads the layout and hands its
 * root to bind, which looks up twenty-five child views by ID and, if every one is found, passes
 * them with the root to the private constructor. The result holds each child in a public final
 * field and exposes the root, a CoordinatorLayout, through getRoot. bind also works on a view
 * inflated elsewhere; it checks IDs in the order the fields are declared and throws a
 * NullPointerException naming the first one it cannot find.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views found by bind. The constructor is private and called only from bind, which
 * returns only after every lookup succeeded, so each child field is non-null.
 */
public final class ActivityRegisterPetBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to CoordinatorLayout; it is private and reached only
   * through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText birthdayEdt;

  @NonNull
  public final LinearLayout btnLL;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final Button facebookBtn;

  /**
   * A LoginButton from the Facebook login widget package, distinct from facebookBtn, which is a
   * plain Button.
   */
  @NonNull
  public final LoginButton facebookLoginButton;

  @NonNull
  public final Spinner genderSpinner;

  @NonNull
  public final Button googlePlusBtn;

  @NonNull
  public final TextInputLayout inputBirthday;

  @NonNull
  public final TextInputLayout inputName;

  @NonNull
  public final TextInputLayout inputWeight;

  @NonNull
  public final LinearLayout llbreed;

  @NonNull
  public final LinearLayout llgender;

  /**
   * A NestedScrollView inside the root, not the root itself.
   */
  @NonNull
  public final NestedScrollView loginForm;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextInputEditText nameEdt;

  @NonNull
  public final ImageView photoImg;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView progressMsg;

  @NonNull
  public final LinearLayout selectTypeLL;

  @NonNull
  public final LinearLayout shadowLL;

  @NonNull
  public final ImageView typeCat;

  @NonNull
  public final ImageView typeDog;

  @NonNull
  public final TextInputEditText weightEdt;

  /**
   * Stores the views without checking them, so it relies on bind having already rejected any null
   * lookup. The parameter order must match the argument order in the call at the end of bind,
   * since several parameters share a type and a swap would still compile.
   */
  private ActivityRegisterPetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText birthdayEdt, @NonNull LinearLayout btnLL,
      @NonNull TextView deleteBtn, @NonNull LinearLayout emailLoginForm, @NonNull Button facebookBtn,
      @NonNull LoginButton facebookLoginButton, @NonNull Spinner genderSpinner,
      @NonNull Button googlePlusBtn, @NonNull TextInputLayout inputBirthday,
      @NonNull TextInputLayout inputName, @NonNull TextInputLayout inputWeight,
      @NonNull LinearLayout llbreed, @NonNull LinearLayout llgender,
      @NonNull NestedScrollView loginForm, @NonNull ProgressBar loginProgress,
      @NonNull TextView msg, @NonNull TextInputEditText nameEdt, @NonNull ImageView photoImg,
      @NonNull LinearLayout progressLayout, @NonNull TextView progressMsg,
      @NonNull LinearLayout selectTypeLL, @NonNull LinearLayout shadowLL,
      @NonNull ImageView typeCat, @NonNull ImageView typeDog,
      @NonNull TextInputEditText weightEdt) {
    this.rootView = rootView;
    this.birthdayEdt = birthdayEdt;
    this.btnLL = btnLL;
    this.deleteBtn = deleteBtn;
    this.emailLoginForm = emailLoginForm;
    this.facebookBtn = facebookBtn;
    this.facebookLoginButton = facebookLoginButton;
    this.genderSpinner = genderSpinner;
    this.googlePlusBtn = googlePlusBtn;
    this.inputBirthday = inputBirthday;
    this.inputName = inputName;
    this.inputWeight = inputWeight;
    this.llbreed = llbreed;
    this.llgender = llgender;
    this.loginForm = loginForm;
    this.loginProgress = loginProgress;
    this.msg = msg;
    this.nameEdt = nameEdt;
    this.photoImg = photoImg;
    this.progressLayout = progressLayout;
    this.progressMsg = progressMsg;
    this.selectTypeLL = selectTypeLL;
    this.shadowLL = shadowLL;
    this.typeCat = typeCat;
    this.typeDog = typeDog;
    this.weightEdt = weightEdt;
  }

  /**
   * Returns the object bind received, which is the top of the inflated layout and the view a
   * caller places on screen.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterPetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // while leaving attachment to the step below. When attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_register_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookup is the same whether or not the root was attached, since bind searches under
    // root only.
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterPetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Any lookup that finds nothing breaks out of this block. The block ends with a return, so
    // control reaches the lines after it only through a break, and id then holds the ID that was
    // not found.
    missingId: {
      // IDs come from two R classes, this package's and br.com.gartetor.rqx.R. Each constant must
      // equal the ID used in the layout, or the lookup returns null.
      id = br.com.gartetor.rqx.R.id.birthdayEdt;
      TextInputEditText birthdayEdt = ViewBindings.findChildViewById(rootView, id);
      if (birthdayEdt == null) {
        break missingId;
      }

      // IDs from the two R classes are interleaved, and the order follows the field order, so the
      // view reported missing is the first absent one in that order.
      id = R.id.btnLL;
      LinearLayout btnLL = ViewBindings.findChildViewById(rootView, id);
      if (btnLL == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.deleteBtn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.email_login_form;
      LinearLayout emailLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginForm == null) {
        break missingId;
      }

      id = R.id.facebook_btn;
      Button facebookBtn = ViewBindings.findChildViewById(rootView, id);
      if (facebookBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.facebookLoginButton;
      LoginButton facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = R.id.genderSpinner;
      Spinner genderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (genderSpinner == null) {
        break missingId;
      }

      id = R.id.googlePlus_btn;
      Button googlePlusBtn = ViewBindings.findChildViewById(rootView, id);
      if (googlePlusBtn == null) {
        break missingId;
      }

      id = R.id.inputBirthday;
      TextInputLayout inputBirthday = ViewBindings.findChildViewById(rootView, id);
      if (inputBirthday == null) {
        break missingId;
      }

      id = R.id.inputName;
      TextInputLayout inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.inputWeight;
      TextInputLayout inputWeight = ViewBindings.findChildViewById(rootView, id);
      if (inputWeight == null) {
        break missingId;
      }

      id = R.id.llbreed;
      LinearLayout llbreed = ViewBindings.findChildViewById(rootView, id);
      if (llbreed == null) {
        break missingId;
      }

      id = R.id.llgender;
      LinearLayout llgender = ViewBindings.findChildViewById(rootView, id);
      if (llgender == null) {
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

      id = br.com.gartetor.rqx.R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.nameEdt;
      TextInputEditText nameEdt = ViewBindings.findChildViewById(rootView, id);
      if (nameEdt == null) {
        break missingId;
      }

      id = R.id.photoImg;
      ImageView photoImg = ViewBindings.findChildViewById(rootView, id);
      if (photoImg == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.progress_msg;
      TextView progressMsg = ViewBindings.findChildViewById(rootView, id);
      if (progressMsg == null) {
        break missingId;
      }

      id = R.id.selectTypeLL;
      LinearLayout selectTypeLL = ViewBindings.findChildViewById(rootView, id);
      if (selectTypeLL == null) {
        break missingId;
      }

      id = R.id.shadowLL;
      LinearLayout shadowLL = ViewBindings.findChildViewById(rootView, id);
      if (shadowLL == null) {
        break missingId;
      }

      id = R.id.typeCat;
      ImageView typeCat = ViewBindings.findChildViewById(rootView, id);
      if (typeCat == null) {
        break missingId;
      }

      id = R.id.typeDog;
      ImageView typeDog = ViewBindings.findChildViewById(rootView, id);
      if (typeDog == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.weightEdt;
      TextInputEditText weightEdt = ViewBindings.findChildViewById(rootView, id);
      if (weightEdt == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a CoordinatorLayout; a root of another
      // type throws ClassCastException here even when every child was found.
      return new ActivityRegisterPetBinding((CoordinatorLayout) rootView, birthdayEdt, btnLL,
          deleteBtn, emailLoginForm, facebookBtn, facebookLoginButton, genderSpinner,
          googlePlusBtn, inputBirthday, inputName, inputWeight, llbreed, llgender, loginForm,
          loginProgress, msg, nameEdt, photoImg, progressLayout, progressMsg, selectTypeLL, shadowLL,
          typeCat, typeDog, weightEdt);
    }
    // If the first six views are found and genderSpinner is not, the break lands here with id
    // still set to R.id.genderSpinner, so no later lookup runs and getResourceName turns that
    // number into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it also propagates out of both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
