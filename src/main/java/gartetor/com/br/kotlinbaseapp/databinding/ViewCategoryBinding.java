/*
 * Maps the view_category layout onto typed fields: a header ConstraintLayout, a MyTextView label,
 * an ImageView, a TextView named progressBar and a HorizontalRecyclerView, all inside a
 * ConstraintLayout root. inflate produces the view tree and delegates to bind. bind resolves the
 * five children in a fixed order and constructs the binding only when every one of them exists.
 * The object holds no other state, so its fields can be read repeatedly without searching for ids
 * again.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;
import gartetor.com.br.kotlinbaseapp.utils.HorizontalRecyclerView;
import gartetor.com.br.kotlinbaseapp.utils.MyTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final MyTextView label;

  @NonNull
  public final ImageView openCloseBtn;

  @NonNull
  public final TextView progressBar;

  @NonNull
  public final HorizontalRecyclerView recyclerLessons;

  private ViewCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull MyTextView label,
      @NonNull ImageView openCloseBtn, @NonNull TextView progressBar,
      @NonNull HorizontalRecyclerView recyclerLessons) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.label = label;
    this.openCloseBtn = openCloseBtn;
    this.progressBar = progressBar;
    this.recyclerLessons = recyclerLessons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add getRoot to a container itself if the view is to be
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attachment happens through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = br.com.gartetor.rqx.R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.label;
      // The lookup's result type comes from this assignment, so a view with this id that is not a
      // MyTextView throws ClassCastException instead of breaking out of the block as missing.
      MyTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.openCloseBtn;
      ImageView openCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (openCloseBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.progressBar;
      TextView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.recyclerLessons;
      // The same holds for HorizontalRecyclerView: a found view of another type throws instead of
      // being reported as missing.
      HorizontalRecyclerView recyclerLessons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLessons == null) {
        break missingId;
      }

      // All five children are non-null at this point; the root cast fails only if the layout's
      // root is not a ConstraintLayout.
      return new ViewCategoryBinding((ConstraintLayout) rootView, headerLayout, label, openCloseBtn,
          progressBar, recyclerLessons);
    }
    // Only the id of the first missing child reaches here, because the children after it are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
