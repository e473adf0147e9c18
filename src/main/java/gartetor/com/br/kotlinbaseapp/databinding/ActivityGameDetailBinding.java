/*
 * Binds the nineteen named views of the activity_game_detail layout under a CoordinatorLayout root
 * to typed public final fields. The inflate overloads create the tree from the layout and hand its
 * root to bind, and bind can also be called on a tree inflated elsewhere. bind checks the views
 * one by one in declaration order and builds an instance only when none is missing, so every field
 * of a constructed binding is non-null. Views that look like alternative states, such as the
 * loading, empty and error layouts, are all bound together. No method here changes visibility, so
 * showing one state and hiding the others is left to the caller.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;
import gartetor.com.br.kotlinbaseapp.utils.VerticalRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class ActivityGameDetailBinding implements ViewBinding {
  /**
   * The root stays private and is exposed only through getRoot, typed as CoordinatorLayout, which
   * the cast in bind guarantees.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar animToolbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ConstraintLayout coverLayout;

  /**
   * emptyLL, errorLL and loadingLayout are bound in the same call whatever state the screen is in;
   * this class never sets their visibility.
   */
  @NonNull
  public final LinearLayout emptyLL;

  @NonNull
  public final LinearLayout errorLL;

  @NonNull
  public final CardView gameCard;

  @NonNull
  public final ProgressBar gameDetailProgressBar;

  @NonNull
  public final ImageView imgMask;

  @NonNull
  public final ImageView infoBtn;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView percentValue;

  @NonNull
  public final TextView pointsEarned;

  /**
   * The field uses the app's own VerticalRecyclerView type, so the view found under this ID must
   * be that class or a subclass.
   */
  @NonNull
  public final VerticalRecyclerView recyclerCategories;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final MaterialButton tryAgainBtn;

  @NonNull
  public final ImageView typeImg;

  /**
   * Only bind calls this constructor, after checking every argument for null. The argument order
   * here must match the call at the end of bind, because several parameters share a type and a
   * swap would still compile.
   */
  private ActivityGameDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar animToolbar, @NonNull AppBarLayout appbar, @NonNull ImageView cover,
      @NonNull ConstraintLayout coverLayout, @NonNull LinearLayout emptyLL,
      @NonNull LinearLayout errorLL, @NonNull CardView gameCard,
      @NonNull ProgressBar gameDetailProgressBar, @NonNull ImageView imgMask,
      @NonNull ImageView infoBtn, @NonNull LinearLayout loadingLayout,
      @NonNull TextView percentValue, @NonNull TextView pointsEarned,
      @NonNull VerticalRecyclerView recyclerCategories, @NonNull TextView subtitle,
      @NonNull TextView titleTxt, @NonNull ConstraintLayout topLayout,
      @NonNull MaterialButton tryAgainBtn, @NonNull ImageView typeImg) {
    this.rootView = rootView;
    this.animToolbar = animToolbar;
    this.appbar = appbar;
    this.cover = cover;
    this.coverLayout = coverLayout;
    this.emptyLL = emptyLL;
    this.errorLL = errorLL;
    this.gameCard = gameCard;
    this.gameDetailProgressBar = gameDetailProgressBar;
    this.imgMask = imgMask;
    this.infoBtn = infoBtn;
    this.loadingLayout = loadingLayout;
    this.percentValue = percentValue;
    this.pointsEarned = pointsEarned;
    this.recyclerCategories = recyclerCategories;
    this.subtitle = subtitle;
    this.titleTxt = titleTxt;
    this.topLayout = topLayout;
    this.tryAgainBtn = tryAgainBtn;
    this.typeImg = typeImg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with no parent and no attaching; the root therefore has no
    // parent-derived layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself and not
    // the parent. bind depends on that, because it expects a CoordinatorLayout.
    View root = inflater.inflate(R.layout.activity_game_detail, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, while id
    // keeps the ID of that lookup. For example, if gameCard is absent, the first six lookups
    // succeed, the seventh breaks, and the exception names gameCard. Only the first missing view
    // in this order is reported, even if later ones are missing too.
    missingId: {
      // The resource entry is anim_toolbar while the field is animToolbar, so an error message
      // would show the underscore form.
      id = br.com.gartetor.rqx.R.id.anim_toolbar;
      Toolbar animToolbar = ViewBindings.findChildViewById(rootView, id);
      if (animToolbar == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.coverLayout;
      ConstraintLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.emptyLL;
      LinearLayout emptyLL = ViewBindings.findChildViewById(rootView, id);
      if (emptyLL == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.errorLL;
      LinearLayout errorLL = ViewBindings.findChildViewById(rootView, id);
      if (errorLL == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.gameCard;
      CardView gameCard = ViewBindings.findChildViewById(rootView, id);
      if (gameCard == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.gameDetailProgressBar;
      ProgressBar gameDetailProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailProgressBar == null) {
        break missingId;
      }

      // imgMask takes its ID from this module's R class, unlike the neighbouring lookups that use
      // br.com.gartetor.rqx.R; only the integer value matters for the match.
      id = R.id.imgMask;
      ImageView imgMask = ViewBindings.findChildViewById(rootView, id);
      if (imgMask == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.infoBtn;
      ImageView infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.percentValue;
      TextView percentValue = ViewBindings.findChildViewById(rootView, id);
      if (percentValue == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.pointsEarned;
      TextView pointsEarned = ViewBindings.findChildViewById(rootView, id);
      if (pointsEarned == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.recyclerCategories;
      // The generic result is cast to VerticalRecyclerView at this assignment, so a plain
      // RecyclerView with this ID would throw ClassCastException instead of taking the missing-ID
      // path.
      VerticalRecyclerView recyclerCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategories == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.tryAgainBtn;
      MaterialButton tryAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.typeImg;
      ImageView typeImg = ViewBindings.findChildViewById(rootView, id);
      if (typeImg == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups have passed; the cast throws ClassCastException if
      // the root is not a CoordinatorLayout.
      return new ActivityGameDetailBinding((CoordinatorLayout) rootView, animToolbar, appbar, cover,
          coverLayout, emptyLL, errorLL, gameCard, gameDetailProgressBar, imgMask, infoBtn,
          loadingLayout, percentValue, pointsEarned, recyclerCategories, subtitle, titleTxt,
          topLayout, tryAgainBtn, typeImg);
    }
    // The integer is turned back into its resource name so the exception names the missing view.
    // getResourceName itself throws Resources.NotFoundException for an ID these resources do not
    // know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
