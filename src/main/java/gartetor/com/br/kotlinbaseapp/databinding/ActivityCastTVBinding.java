/*
 * Connects an inflated cast-to-TV layout to typed references for its sixteen named child views.
 * Callers either inflate the layout through one of the two inflate methods or hand an existing
 * view tree to bind. Both paths end in bind, which looks up every required child by id, stops at
 * the first one it cannot find and throws, and otherwise passes all of them with the root to the
 * private constructor. The resulting object holds no other state: its fields are final and are set
 * only in the constructor.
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
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Instances exist only through bind, because the constructor is private, so a binding is never
 * built with a required view missing.
 */
public final class ActivityCastTVBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout rather than
   * a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView cadastrarBtn;

  @NonNull
  public final TextInputEditText codeEdt;

  @NonNull
  public final TextInputLayout codeInput;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final MaterialButton facebookBtn;

  @NonNull
  public final LoginButton facebookLoginButton;

  @NonNull
  public final ImageView imgBlur;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final NestedScrollView loginForm;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout middle;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final MaterialButton sendBtn;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Stores each reference as given; bind has already checked that none is null and has cast the
   * root to RelativeLayout.
   */
  private ActivityCastTVBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView cadastrarBtn, @NonNull TextInputEditText codeEdt,
      @NonNull TextInputLayout codeInput, @NonNull LinearLayout emailLoginForm,
      @NonNull MaterialButton facebookBtn, @NonNull LoginButton facebookLoginButton,
      @NonNull ImageView imgBlur, @NonNull FrameLayout loadingLayout,
      @NonNull NestedScrollView loginForm, @NonNull ProgressBar loginProgress,
      @NonNull TextView message, @NonNull LinearLayout middle, @NonNull FrameLayout progressLayout,
      @NonNull MaterialButton sendBtn, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.cadastrarBtn = cadastrarBtn;
    this.codeEdt = codeEdt;
    this.codeInput = codeInput;
    this.emailLoginForm = emailLoginForm;
    this.facebookBtn = facebookBtn;
    this.facebookLoginButton = facebookLoginButton;
    this.imgBlur = imgBlur;
    this.loadingLayout = loadingLayout;
    this.loginForm = loginForm;
    this.loginProgress = loginProgress;
    this.message = message;
    this.middle = middle;
    this.progressLayout = progressLayout;
    this.sendBtn = sendBtn;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and attachToParent false, so the root gets no
   * layout parameters from a parent and is not added anywhere.
   */
  @NonNull
  public static ActivityCastTVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCastTVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always refused here and done by hand on the next lines, so the inflater returns
    // the layout's own root rather than the parent. With attachToParent true, parent must be
    // non-null, or addView is called on null.
    View root = inflater.inflate(R.layout.activity_cast_t_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even when the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout. rootView must itself be a RelativeLayout,
   * since the final step casts it.
   */
  @NonNull
  public static ActivityCastTVBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup sets id first and breaks out of this block on null, so falling past the block
    // always means a required view is missing; reaching the return inside means all sixteen were
    // found. Lookups run in field order, so only the first missing view is reported.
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

      id = br.com.gartetor.rqx.R.id.codeEdt;
      TextInputEditText codeEdt = ViewBindings.findChildViewById(rootView, id);
      if (codeEdt == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.codeInput;
      TextInputLayout codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      // This id and login_form and middle come from the app's own R class, while most others come
      // from br.com.gartetor.rqx.R. Both must resolve to views in this layout.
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

      id = br.com.gartetor.rqx.R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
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

      // message is resolved through com.facebook.R, a third R class besides the two named in the
      // note above; it still has to match a view in this layout.
      id = com.facebook.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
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

      id = br.com.gartetor.rqx.R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      return new ActivityCastTVBinding((RelativeLayout) rootView, backBtn, cadastrarBtn, codeEdt,
          codeInput, emailLoginForm, facebookBtn, facebookLoginButton, imgBlur, loadingLayout,
          loginForm, loginProgress, message, middle, progressLayout, sendBtn, youtubePlayerView);
    }
    // getResourceName turns the numeric id into a package:type/name string. For example, if
    // backBtn, cadastrarBtn and codeEdt exist but codeInput does not, id still holds the codeInput
    // id and the message ends with its id/codeInput name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, so a layout that lost or renamed any of
    // these ids fails at bind time rather than later, when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
