/*
 * Maps the fragment_home layout, whose root is a SwipeRefreshLayout, to fourteen public typed view
 * fields. Both inflate overloads end in bind, which finds each child view by an id from the
 * br.com.gartetor.rqx R class and fails on the first one that is absent. The swipe field is not
 * searched for: it is the root view itself, so swipe and getRoot() refer to the same object. All
 * fields are final and set once in the private constructor, so a binding stays tied to the tree it
 * was made from.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;
import gartetor.com.br.kotlinbaseapp.utils.MeroNestedScrollView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The same instance as swipe, returned by getRoot with its SwipeRefreshLayout type.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout emptyLL;

  @NonNull
  public final LinearLayout errorLL;

  @NonNull
  public final ExtendedFloatingActionButton fabTvBtn;

  @NonNull
  public final ImageView helpBtn;

  @NonNull
  public final RecyclerView homeRecyclerView;

  @NonNull
  public final ViewPager2 homeViewPager;

  @NonNull
  public final LinearLayout loadingLL;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ConstraintLayout navBar;

  /**
   * Typed as the app's own MeroNestedScrollView, so a view of another class carrying this id makes
   * bind throw ClassCastException at its lookup.
   */
  @NonNull
  public final MeroNestedScrollView nested;

  @NonNull
  public final MaterialButton subscribeBtn;

  @NonNull
  public final LinearLayout subscriptionLayout;

  /**
   * Refers to the root view, not to a child of it.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final MaterialButton tryAgainBtn;

  /**
   * bind passes the same object for both rootView and swipe.
   */
  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView, @NonNull LinearLayout emptyLL,
      @NonNull LinearLayout errorLL, @NonNull ExtendedFloatingActionButton fabTvBtn,
      @NonNull ImageView helpBtn, @NonNull RecyclerView homeRecyclerView,
      @NonNull ViewPager2 homeViewPager, @NonNull LinearLayout loadingLL, @NonNull ImageView logo,
      @NonNull ConstraintLayout navBar, @NonNull MeroNestedScrollView nested,
      @NonNull MaterialButton subscribeBtn, @NonNull LinearLayout subscriptionLayout,
      @NonNull SwipeRefreshLayout swipe, @NonNull MaterialButton tryAgainBtn) {
    this.rootView = rootView;
    this.emptyLL = emptyLL;
    this.errorLL = errorLL;
    this.fabTvBtn = fabTvBtn;
    this.helpBtn = helpBtn;
    this.homeRecyclerView = homeRecyclerView;
    this.homeViewPager = homeViewPager;
    this.loadingLL = loadingLL;
    this.logo = logo;
    this.navBar = navBar;
    this.nested = nested;
    this.subscribeBtn = subscribeBtn;
    this.subscriptionLayout = subscriptionLayout;
    this.swipe = swipe;
    this.tryAgainBtn = tryAgainBtn;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no parent layout params, and the caller
    // must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's root, not the parent, is returned for bind;
    // the parent only shapes layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A parent must be given whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed, and
    // the error reports the first missing view in this order.
    missingId: {
      // Every id in this method comes from br.com.gartetor.rqx.R while the layout itself comes
      // from this module's R; a lookup succeeds only where the layout's ids have these values.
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

      id = br.com.gartetor.rqx.R.id.fabTvBtn;
      ExtendedFloatingActionButton fabTvBtn = ViewBindings.findChildViewById(rootView, id);
      if (fabTvBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.helpBtn;
      ImageView helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.homeRecyclerView;
      RecyclerView homeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeRecyclerView == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.homeViewPager;
      ViewPager2 homeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewPager == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.loadingLL;
      LinearLayout loadingLL = ViewBindings.findChildViewById(rootView, id);
      if (loadingLL == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.navBar;
      ConstraintLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.nested;
      MeroNestedScrollView nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.subscribeBtn;
      MaterialButton subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.subscriptionLayout;
      LinearLayout subscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLayout == null) {
        break missingId;
      }

      // Taken from rootView itself rather than searched among its children, and without a null
      // check; the cast throws ClassCastException if the root is another view type.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

      id = br.com.gartetor.rqx.R.id.tryAgainBtn;
      MaterialButton tryAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainBtn == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; rootView is cast again here, so the same
      // object fills both the rootView and swipe parameters.
      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, emptyLL, errorLL, fabTvBtn,
          helpBtn, homeRecyclerView, homeViewPager, loadingLL, logo, navBar, nested, subscribeBtn,
          subscriptionLayout, swipe, tryAgainBtn);
    }
    // Turns the failing id into its resource name for the exception message; an id unknown to
    // these resources makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
