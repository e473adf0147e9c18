/*
 * Gives typed access to the timeline_fragment layout, whose root is a MotionLayout, and to eleven
 * views from it, including two RecyclerViews and a SwipeRefreshLayout. inflate builds the
 * hierarchy and passes it to bind. bind looks up every child by id, stops at the first absent one
 * with a NullPointerException naming it, and otherwise builds the binding. The motionLayout field
 * is not looked up: it is the root view itself, so it and getRoot always refer to the same object.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimelineFragmentBinding implements ViewBinding {
  /**
   * The MotionLayout root; the public motionLayout field holds this same instance.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView createBtn;

  @NonNull
  public final LinearLayout emptyLL;

  @NonNull
  public final RecyclerView livesRecycler;

  @NonNull
  public final LinearLayout loadingLL;

  /**
   * Same object as rootView, exposed as a public field as well as through getRoot.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final Space space;

  /**
   * Must be present in the layout like every other child; bind treats no view as optional.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  private TimelineFragmentBinding(@NonNull MotionLayout rootView, @NonNull ImageView bg,
      @NonNull TextView createBtn, @NonNull LinearLayout emptyLL,
      @NonNull RecyclerView livesRecycler, @NonNull LinearLayout loadingLL,
      @NonNull MotionLayout motionLayout, @NonNull LinearLayout navBar,
      @NonNull RecyclerView recycler, @NonNull TextView screenTitle, @NonNull Space space,
      @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.bg = bg;
    this.createBtn = createBtn;
    this.emptyLL = emptyLL;
    this.livesRecycler = livesRecycler;
    this.loadingLL = loadingLL;
    this.motionLayout = motionLayout;
    this.navBar = navBar;
    this.recycler = recycler;
    this.screenTitle = screenTitle;
    this.space = space;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so attaching stays under this method's control; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.timeline_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be the MotionLayout root itself, because bind casts it directly. Children
   * are looked up in constructor order with motionLayout skipped, so the first missing one in that
   * order is reported, for example createBtn before navBar if both are absent.
   */
  @NonNull
  public static TimelineFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // bg and space use ids from this package's R, while the others use br.com.gartetor.rqx.R.
      // Whichever class is used, the id must match the inflated layout or bind throws.
      ImageView bg = ViewBindings.findChildViewById(rootView, R.id.bg);
      if (bg == null) {
        id = R.id.bg;
        break missingId;
      }

      TextView createBtn = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.createBtn);
      if (createBtn == null) {
        id = br.com.gartetor.rqx.R.id.createBtn;
        break missingId;
      }

      LinearLayout emptyLL = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.emptyLL);
      if (emptyLL == null) {
        id = br.com.gartetor.rqx.R.id.emptyLL;
        break missingId;
      }

      RecyclerView livesRecycler = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.livesRecycler);
      if (livesRecycler == null) {
        id = br.com.gartetor.rqx.R.id.livesRecycler;
        break missingId;
      }

      LinearLayout loadingLL = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.loadingLL);
      if (loadingLL == null) {
        id = br.com.gartetor.rqx.R.id.loadingLL;
        break missingId;
      }

      // No lookup or null check: the root is cast to MotionLayout, so this step can only fail with
      // ClassCastException, never by jumping to the missing-id path.
      MotionLayout motionLayout = (MotionLayout) rootView;

      LinearLayout navBar = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.navBar);
      if (navBar == null) {
        id = br.com.gartetor.rqx.R.id.navBar;
        break missingId;
      }

      RecyclerView recycler = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.recycler);
      if (recycler == null) {
        id = br.com.gartetor.rqx.R.id.recycler;
        break missingId;
      }

      TextView screenTitle = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.screenTitle);
      if (screenTitle == null) {
        id = br.com.gartetor.rqx.R.id.screenTitle;
        break missingId;
      }

      Space space = ViewBindings.findChildViewById(rootView, R.id.space);
      if (space == null) {
        id = R.id.space;
        break missingId;
      }

      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.swipe);
      if (swipe == null) {
        id = br.com.gartetor.rqx.R.id.swipe;
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the same object that is also passed
      // as motionLayout.
      return new TimelineFragmentBinding((MotionLayout) rootView, bg, createBtn, emptyLL,
          livesRecycler, loadingLL, motionLayout, navBar, recycler, screenTitle, space, swipe);
    }
    // Builds the message from the resource name of whichever id was recorded, from either R class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
