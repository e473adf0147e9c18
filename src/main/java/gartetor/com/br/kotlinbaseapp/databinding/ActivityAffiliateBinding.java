/*
 * Binds the views of the activity_affiliate layout to typed fields so callers reach them without
 * repeated id lookups. Both inflate methods end in bind, and bind can also be called on a root
 * inflated elsewhere. bind looks up six views by id, in a fixed order, and builds the holder only
 * when every one is found; otherwise it throws, naming the first id that was absent. The fields
 * are set once in the constructor, so a holder stays tied to the one view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class ActivityAffiliateBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as the layout's top-level ConstraintLayout and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout affiliateContainer;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityAffiliateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout affiliateContainer, @NonNull ImageView backBtn,
      @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull TextView screenTitle,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.affiliateContainer = affiliateContainer;
    this.backBtn = backBtn;
    this.linearLayoutCompat = linearLayoutCompat;
    this.screenTitle = screenTitle;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAffiliateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root is inflated without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAffiliateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step so bind always receives the inflated root rather than the parent;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_affiliate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAffiliateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.affiliateContainer;
      FrameLayout affiliateContainer = ViewBindings.findChildViewById(rootView, id);
      if (affiliateContainer == null) {
        break missingId;
      }

      // This id, like several below, is read from br.com.gartetor.rqx.R rather than the imported R
      // class.
      id = br.com.gartetor.rqx.R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.screenTitle;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new ActivityAffiliateBinding((ConstraintLayout) rootView, affiliateContainer, backBtn,
          linearLayoutCompat, screenTitle, tabLayout, viewPager);
    }
    // Reached only through a break, so id still holds the first id whose view was absent: if
    // backBtn is found but linearLayoutCompat is not, the message names linearLayoutCompat and the
    // later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
