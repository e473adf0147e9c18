/*
 * Holds typed references to the views of the activity_new_badge layout so callers read them as
 * fields instead of repeating ID lookups. An instance comes from inflate, which builds the view
 * tree from the layout and passes its root to bind, or from bind called directly on an existing
 * tree. bind must find all fourteen child views by ID before it calls the private constructor, so
 * a returned binding never holds a null field.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

public final class ActivityNewBadgeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts its argument into this field, so it is
   * the same view object the caller passed or inflate created.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton achievementsBtn;

  @NonNull
  public final FrameLayout badgeLayout;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView disabledBadge;

  @NonNull
  public final ImageView enabledBadge;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final LottieAnimationView lottieAnimationFront;

  @NonNull
  public final TextView shareBtn;

  @NonNull
  public final ProgressBar shareLoading;

  @NonNull
  public final TextView subtitleTxt;

  @NonNull
  public final LinearLayoutCompat texts;

  @NonNull
  public final TextView titleTxt;

  /**
   * Private so that bind is the only way to build an instance; every argument has already passed
   * bind's null check, which is what backs the NonNull annotations on the public fields.
   */
  private ActivityNewBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton achievementsBtn, @NonNull FrameLayout badgeLayout,
      @NonNull CheckBox checkbox, @NonNull ImageView closeBtn, @NonNull ImageView disabledBadge,
      @NonNull ImageView enabledBadge, @NonNull FrameLayout loadingLayout,
      @NonNull LottieAnimationView lottieAnimation,
      @NonNull LottieAnimationView lottieAnimationFront, @NonNull TextView shareBtn,
      @NonNull ProgressBar shareLoading, @NonNull TextView subtitleTxt,
      @NonNull LinearLayoutCompat texts, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.achievementsBtn = achievementsBtn;
    this.badgeLayout = badgeLayout;
    this.checkbox = checkbox;
    this.closeBtn = closeBtn;
    this.disabledBadge = disabledBadge;
    this.enabledBadge = enabledBadge;
    this.loadingLayout = loadingLayout;
    this.lottieAnimation = lottieAnimation;
    this.lottieAnimationFront = lottieAnimationFront;
    this.shareBtn = shareBtn;
    this.shareLoading = shareLoading;
    this.subtitleTxt = subtitleTxt;
    this.texts = texts;
    this.titleTxt = titleTxt;
  }

  /**
   * Narrows ViewBinding's return type to ConstraintLayout, so callers get the root's concrete type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root's layout_ attributes are not turned into
   * LayoutParams.
   */
  @NonNull
  public static ActivityNewBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build LayoutParams that fit it, but attaching stays false
    // because with true the inflater would return the parent instead of the layout's root, which
    // bind needs.
    View root = inflater.inflate(R.layout.activity_new_badge, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewBadgeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; the path where every
    // view is found returns from inside it.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID of the view
      // that was not found.
      id = R.id.achievementsBtn;
      MaterialButton achievementsBtn = ViewBindings.findChildViewById(rootView, id);
      if (achievementsBtn == null) {
        break missingId;
      }

      id = R.id.badgeLayout;
      FrameLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.disabledBadge;
      ImageView disabledBadge = ViewBindings.findChildViewById(rootView, id);
      if (disabledBadge == null) {
        break missingId;
      }

      id = R.id.enabledBadge;
      ImageView enabledBadge = ViewBindings.findChildViewById(rootView, id);
      if (enabledBadge == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.lottieAnimationFront;
      LottieAnimationView lottieAnimationFront = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationFront == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      TextView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.shareLoading;
      ProgressBar shareLoading = ViewBindings.findChildViewById(rootView, id);
      if (shareLoading == null) {
        break missingId;
      }

      id = R.id.subtitleTxt;
      TextView subtitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTxt == null) {
        break missingId;
      }

      id = R.id.texts;
      LinearLayoutCompat texts = ViewBindings.findChildViewById(rootView, id);
      if (texts == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a ConstraintLayout, and it
      // runs only after all fourteen lookups succeed.
      return new ActivityNewBadgeBinding((ConstraintLayout) rootView, achievementsBtn, badgeLayout,
          checkbox, closeBtn, disabledBadge, enabledBadge, loadingLayout, lottieAnimation,
          lottieAnimationFront, shareBtn, shareLoading, subtitleTxt, texts, titleTxt);
    }
    // getResourceName turns the integer ID into its full resource name; for example, if closeBtn
    // and titleTxt are both absent, the search stops at closeBtn, titleTxt is never looked up, and
    // the message ends with id/closeBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
