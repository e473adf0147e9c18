/*
 * Binds the badges layout, a ConstraintLayout root holding a back button, a FrameLayout named
 * loadingLayout, a RecyclerView, a title and a LinearLayoutCompat toolbar. inflate and bind share
 * the same contract: bind succeeds only when all five ids resolve, and otherwise throws naming the
 * first that does not. getRoot returns the root that was passed to bind.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BadgesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final LinearLayoutCompat toolbarLayout;

  /**
   * Only bind calls this constructor, after every lookup returned non-null, so each field is
   * usable without null checks.
   */
  private BadgesFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull FrameLayout loadingLayout, @NonNull RecyclerView recycler,
      @NonNull TextView screenTitle, @NonNull LinearLayoutCompat toolbarLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.loadingLayout = loadingLayout;
    this.recycler = recycler;
    this.screenTitle = screenTitle;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; if attachToParent is true, parent must then be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.badges_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgesFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to report that id.
    int id;
    missingId: {
      // Order matters only for error reporting: the first missing id in this sequence is the one
      // named.
      id = br.com.gartetor.rqx.R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.screenTitle;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      // toolbarLayout is read from a different R class than the four ids before it; the lookup
      // searches for whatever integer that class holds.
      id = R.id.toolbarLayout;
      LinearLayoutCompat toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // All five views were found; a root that is not a ConstraintLayout makes this cast throw.
      return new BadgesFragmentBinding((ConstraintLayout) rootView, backBtn, loadingLayout,
          recycler, screenTitle, toolbarLayout);
    }
    // Example: if backBtn, loadingLayout and recycler resolve but screenTitle does not, id holds
    // the screenTitle id and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
