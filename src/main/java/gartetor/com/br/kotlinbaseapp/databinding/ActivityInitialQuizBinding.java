/*
 * Binds the views of the initial quiz layout to typed fields, with the same six children as the
 * game task screen. inflate builds R.layout.activity_initial_quiz and passes the root to bind,
 * which finds each child by id in a fixed order. Only when all six are present does bind call the
 * private constructor, so no binding ever holds a null view. The fields are final and set once,
 * and getRoot returns the ConstraintLayout root for the caller to display.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;
import gartetor.com.br.kotlinbaseapp.utils.NonSwipeableViewPager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityInitialQuizBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind has already cast it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout bottomBtns;

  @NonNull
  public final LinearLayout loadingLL;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final NonSwipeableViewPager pager;

  @NonNull
  public final TextView previousBtn;

  /**
   * Private, so bind is the single place that creates instances, and it does so only after every
   * child has been checked for null.
   */
  private ActivityInitialQuizBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull LinearLayout bottomBtns,
      @NonNull LinearLayout loadingLL, @NonNull TextView nextBtn,
      @NonNull NonSwipeableViewPager pager, @NonNull TextView previousBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bottomBtns = bottomBtns;
    this.loadingLL = loadingLL;
    this.nextBtn = nextBtn;
    this.pager = pager;
    this.previousBtn = previousBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitialQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no container: the root keeps no parent layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitialQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens below with addView, so a null parent is
    // used only when attachToParent asks for attaching.
    View root = inflater.inflate(R.layout.activity_initial_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitialQuizBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = br.com.gartetor.rqx.R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.bottomBtns;
      LinearLayout bottomBtns = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtns == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.loadingLL;
      LinearLayout loadingLL = ViewBindings.findChildViewById(rootView, id);
      if (loadingLL == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.nextBtn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.pager;
      NonSwipeableViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.previousBtn;
      TextView previousBtn = ViewBindings.findChildViewById(rootView, id);
      if (previousBtn == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if a root of another class is
      // passed to bind.
      return new ActivityInitialQuizBinding((ConstraintLayout) rootView, backBtn, bottomBtns,
          loadingLL, nextBtn, pager, previousBtn);
    }
    // Only a break reaches this line, so id names the first missing child in lookup order; if
    // pager is missing, the earlier views were found and the message ends with pager's resource
    // name. getResourceName throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
