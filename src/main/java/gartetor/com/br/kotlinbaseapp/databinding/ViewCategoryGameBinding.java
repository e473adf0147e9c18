/*
 * Binds the view_category_game layout to typed fields. It has the same header, label, toggle
 * image, progress text and horizontal lesson list as view_category, plus a dayLabel MyTextView.
 * inflate builds the tree and calls bind, which checks the six children starting with dayLabel.
 * bind returns a binding only when all six exist, and otherwise throws with the first missing id.
 * After that the fields are fixed references, so no further id searches are needed.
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

public final class ViewCategoryGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyTextView dayLabel;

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

  private ViewCategoryGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyTextView dayLabel, @NonNull ConstraintLayout headerLayout,
      @NonNull MyTextView label, @NonNull ImageView openCloseBtn, @NonNull TextView progressBar,
      @NonNull HorizontalRecyclerView recyclerLessons) {
    this.rootView = rootView;
    this.dayLabel = dayLabel;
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
  public static ViewCategoryGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot into a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns the layout's own root; that root is
    // what bind expects.
    View root = inflater.inflate(R.layout.view_category_game, parent, false);
    // Attaching is done here by hand, and it requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryGameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = br.com.gartetor.rqx.R.id.dayLabel;
      // dayLabel comes first, so a layout missing both dayLabel and headerLayout reports dayLabel.
      MyTextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.label;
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
      // A view found under this id but of another type throws ClassCastException at this
      // assignment rather than being reported as missing.
      HorizontalRecyclerView recyclerLessons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLessons == null) {
        break missingId;
      }

      // Every required child has been found by now. The ConstraintLayout cast on the root is the
      // only step left that can fail.
      return new ViewCategoryGameBinding((ConstraintLayout) rootView, dayLabel, headerLayout, label,
          openCloseBtn, progressBar, recyclerLessons);
    }
    // Example: with dayLabel and headerLayout present but label absent, id holds label's id here,
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
