/*
 * Gives typed access to the fragment_indicados layout, whose root is a ConstraintLayout holding a
 * RecyclerView, two ConstraintLayouts, a TextView and two included layouts. Both inflate overloads
 * feed the inflated root into bind, which looks up the six required children in order and throws
 * on the first one that is missing. The included layouts are bound by handing their root views to
 * their own binding classes, so callers reach the views inside them through those nested bindings.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the fragment_indicados layout. indicadosBlankState and errorLayout wrap included
 * layouts, and the other fields are direct views under the root.
 */
public final class FragmentIndicadosBinding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutAffiliateBlankStateBinding indicadosBlankState;

  @NonNull
  public final LayoutResponseErrorBinding errorLayout;

  @NonNull
  public final ConstraintLayout layoutAffiliatesList;

  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final RecyclerView rviewAffiliateList;

  @NonNull
  public final TextView textView4;

  /**
   * Private, so bind is the only way to build an instance, and it passes only references whose
   * lookups succeeded.
   */
  private FragmentIndicadosBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAffiliateBlankStateBinding indicadosBlankState,
      @NonNull LayoutResponseErrorBinding errorLayout, @NonNull ConstraintLayout layoutAffiliatesList, @NonNull ConstraintLayout layoutProgress,
      @NonNull RecyclerView rviewAffiliateList, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.indicadosBlankState = indicadosBlankState;
    this.errorLayout = errorLayout;
    this.layoutAffiliatesList = layoutAffiliatesList;
    this.layoutProgress = layoutProgress;
    this.rviewAffiliateList = rviewAffiliateList;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndicadosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndicadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root, which bind needs;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_indicados, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndicadosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup lets the code after the block report exactly which view broke
    // out, namely the first missing one in this order.
    missingId: {
      id = R.id.indicadosBlankState;
      // The include is found as a plain View and wrapped only after the null check, so the nested
      // bind never receives null.
      View indicadosBlankState = ViewBindings.findChildViewById(rootView, id);
      if (indicadosBlankState == null) {
        break missingId;
      }
      LayoutAffiliateBlankStateBinding binding_indicadosBlankState = LayoutAffiliateBlankStateBinding.bind(indicadosBlankState);

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Wrapped like the blank-state include; the resulting binding, not the raw view, is what the
      // errorLayout field holds.
      LayoutResponseErrorBinding binding_errorLayout = LayoutResponseErrorBinding.bind(errorLayout);

      id = R.id.layoutAffiliatesList;
      ConstraintLayout layoutAffiliatesList = ViewBindings.findChildViewById(rootView, id);
      if (layoutAffiliatesList == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      ConstraintLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.rviewAffiliateList;
      RecyclerView rviewAffiliateList = ViewBindings.findChildViewById(rootView, id);
      if (rviewAffiliateList == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached once all six lookups succeed; the cast throws ClassCastException if the bound root
      // is not a ConstraintLayout.
      return new FragmentIndicadosBinding((ConstraintLayout) rootView, binding_indicadosBlankState,
          binding_errorLayout, layoutAffiliatesList, layoutProgress, rviewAffiliateList, textView4);
    }
    // Turns the failing id into its resource name for the message; an id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
