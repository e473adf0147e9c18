/*
 * Turns the fragment_ganhe layout into an object with one final field for each required view, so
 * callers reach each view without casting or searching. Callers can start from either inflate
 * overload, which inflates the layout and hands its root to bind, or they can call bind directly
 * on a view tree they already hold. bind looks up the views in a fixed order and stops at the
 * first one it cannot find, throwing an exception that names that view's resource id. Two fields,
 * blankStateLayout and errorLayout, hold bindings of included layouts rather than plain views.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class FragmentGanheBinding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout; getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout awardLayout;

  /**
   * Not a view but the binding built from the included layout's root, so the views inside that
   * layout are reached through this object.
   */
  @NonNull
  public final LayoutAffiliateBlankStateBinding blankStateLayout;

  @NonNull
  public final MaterialButton btnClaim;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  /**
   * Binding wrapped around the included error layout's root, built the same way as
   * blankStateLayout.
   */
  @NonNull
  public final LayoutResponseErrorBinding errorLayout;

  @NonNull
  public final TextView labelCash;

  @NonNull
  public final TextView labelCashClaimed;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  /**
   * Private, so an instance can only come from bind, which passes every reference only after its
   * null check has passed.
   */
  private FragmentGanheBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout awardLayout, @NonNull LayoutAffiliateBlankStateBinding blankStateLayout,
      @NonNull MaterialButton btnClaim, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayout3, @NonNull LayoutResponseErrorBinding errorLayout,
      @NonNull TextView labelCash, @NonNull TextView labelCashClaimed,
      @NonNull ProgressBar progressBar, @NonNull TextView textView6, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.awardLayout = awardLayout;
    this.blankStateLayout = blankStateLayout;
    this.btnClaim = btnClaim;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.errorLayout = errorLayout;
    this.labelCash = labelCash;
    this.labelCashClaimed = labelCashClaimed;
    this.progressBar = progressBar;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGanheBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent, and the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGanheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the layout's own root is returned and can be
    // passed to bind; here parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_ganhe, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException, so a
    // parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGanheBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so when a break leaves the block, id still holds
    // the view that was missing; when several are absent, the first one in this order is reported.
    missingId: {
      id = R.id.awardLayout;
      ConstraintLayout awardLayout = ViewBindings.findChildViewById(rootView, id);
      if (awardLayout == null) {
        break missingId;
      }

      id = R.id.blankStateLayout;
      // The included layout is found as a plain View, checked for null, and only then passed to
      // LayoutAffiliateBlankStateBinding.bind.
      View blankStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (blankStateLayout == null) {
        break missingId;
      }
      LayoutAffiliateBlankStateBinding binding_blankStateLayout = LayoutAffiliateBlankStateBinding.bind(blankStateLayout);

      id = R.id.btnClaim;
      MaterialButton btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      LayoutResponseErrorBinding binding_errorLayout = LayoutResponseErrorBinding.bind(errorLayout);

      id = R.id.labelCash;
      TextView labelCash = ViewBindings.findChildViewById(rootView, id);
      if (labelCash == null) {
        break missingId;
      }

      id = R.id.labelCashClaimed;
      TextView labelCashClaimed = ViewBindings.findChildViewById(rootView, id);
      if (labelCashClaimed == null) {
        break missingId;
      }

      // Only this id comes from the br.com.gartetor.rqx R class, so the layout's progress bar must
      // carry that same id value to be found.
      id = br.com.gartetor.rqx.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // root of the bound tree is not a ConstraintLayout.
      return new FragmentGanheBinding((ConstraintLayout) rootView, awardLayout,
          binding_blankStateLayout, btnClaim, constraintLayout2, constraintLayout3,
          binding_errorLayout, labelCash, labelCashClaimed, progressBar, textView6, textView7);
    }
    // Converts the numeric id into its package:type/entry name for the message; getResourceName
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
