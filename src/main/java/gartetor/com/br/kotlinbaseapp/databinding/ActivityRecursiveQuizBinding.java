/*
 * Binds the quiz screen layout. inflate builds the tree from activity_recursive_quiz and passes it
 * to bind, which resolves the back button, the bottom button row, the loading row, the next and
 * previous buttons and a NonSwipeableViewPager. bind stores these with the root ConstraintLayout
 * in final public fields. The private constructor is called only after all six lookups succeed, so
 * a returned binding never has a null field. If any child is absent, bind throws instead of
 * returning partial results.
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

public final class ActivityRecursiveQuizBinding implements ViewBinding {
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

  private ActivityRecursiveQuizBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull LinearLayout bottomBtns, @NonNull LinearLayout loadingLL,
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
  public static ActivityRecursiveQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the caller gets a detached root that it must
    // place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecursiveQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Always inflates detached so that root is the layout's own root view, which bind expects to
    // cast to ConstraintLayout. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_recursive_quiz, parent, false);
    if (attachToRoot) {
      // Throws a NullPointerException if attachToRoot is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecursiveQuizBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup jumps past the constructor call to the error path, with id
    // still set to the id just tried.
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
      // findChildViewById is generic, so its result is cast to the declared type. A view with this
      // id that is not a NonSwipeableViewPager causes a ClassCastException here rather than a
      // null.
      NonSwipeableViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.previousBtn;
      TextView previousBtn = ViewBindings.findChildViewById(rootView, id);
      if (previousBtn == null) {
        break missingId;
      }

      return new ActivityRecursiveQuizBinding((ConstraintLayout) rootView, backBtn, bottomBtns,
          loadingLL, nextBtn, pager, previousBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. For
    // example, an absent pager gives a name ending in id/pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
