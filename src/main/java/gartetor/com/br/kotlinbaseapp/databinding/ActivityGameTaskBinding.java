/*
 * Gives typed access to the views of the game task screen layout, so callers can reach them
 * without looking each one up. Both inflate overloads build R.layout.activity_game_task and pass
 * the new root to bind. bind resolves six required children by id and only then calls the private
 * constructor. A binding therefore exists only when every child was found, and its public final
 * fields keep those views from then on. getRoot hands back the ConstraintLayout that callers show
 * or add to a parent.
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

public final class ActivityGameTaskBinding implements ViewBinding {
  /**
   * Private, so getRoot is the only way to reach it; it is typed ConstraintLayout because bind
   * casts the root to that class.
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

  private ActivityGameTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout bottomBtns, @NonNull LinearLayout loadingLL,
      @NonNull TextView nextBtn, @NonNull NonSwipeableViewPager pager,
      @NonNull TextView previousBtn) {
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
  public static ActivityGameTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build fitting layout params; attaching is
    // done by hand below, so parent is used directly only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_game_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameTaskBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Leaving this block by break skips the return, so any code after the block runs only because
    // a lookup failed.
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // six children were found.
      return new ActivityGameTaskBinding((ConstraintLayout) rootView, backBtn, bottomBtns,
          loadingLL, nextBtn, pager, previousBtn);
    }
    // id still holds the lookup that failed first. For example, with backBtn found and bottomBtns
    // missing, the message ends with the resource name of bottomBtns in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
