/*
 * Holds typed references to the views of the terms screen so callers reach them without repeated
 * lookups. Both inflate overloads end in bind, and bind can also be given a view that was inflated
 * elsewhere. bind resolves eight child views by id in a fixed order and builds the object only
 * when every one is found. Otherwise it throws, naming the first id that was absent. The root must
 * be a CoordinatorLayout, because bind casts it to that type.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ActivityTermsBinding implements ViewBinding {
  /**
   * Root handed to bind. It is kept private and exposed only through getRoot, which narrows the
   * return type to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton acceptBtn;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ConstraintLayout coverLayout;

  @NonNull
  public final LinearLayout loadingLL;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final TextView terms;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Only bind calls this constructor, and only after each view argument has been checked for null,
   * so every public field stays non-null for the object's lifetime.
   */
  private ActivityTermsBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton acceptBtn,
      @NonNull ImageView backBtn, @NonNull ImageView cover, @NonNull ConstraintLayout coverLayout,
      @NonNull LinearLayout loadingLL, @NonNull TextView screenTitle, @NonNull TextView terms,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.backBtn = backBtn;
    this.cover = cover;
    this.coverLayout = coverLayout;
    this.loadingLL = loadingLL;
    this.screenTitle = screenTitle;
    this.terms = terms;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent; attaching, when asked, is done by hand on the next step. If attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to report that id.
    int id;
    missingId: {
      id = br.com.gartetor.rqx.R.id.acceptBtn;
      MaterialButton acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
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

      id = br.com.gartetor.rqx.R.id.loadingLL;
      LinearLayout loadingLL = ViewBindings.findChildViewById(rootView, id);
      if (loadingLL == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.screenTitle;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new ActivityTermsBinding((CoordinatorLayout) rootView, acceptBtn, backBtn, cover,
          coverLayout, loadingLL, screenTitle, terms, topLayout);
    }
    // id still holds the last value assigned before the break, which is the first view not found.
    // For example, if acceptBtn and backBtn are found but cover is not, the message names the
    // cover id. getResourceName gives it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
