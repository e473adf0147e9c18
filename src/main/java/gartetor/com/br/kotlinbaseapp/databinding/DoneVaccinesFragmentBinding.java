/*
 * Binds done_vaccines_fragment: a ConstraintLayout root holding an emptyLayout LinearLayout and a
 * RecyclerView. inflate creates the views from this package's layout resource. bind resolves the
 * two children by IDs from a different R class. It returns the holder or throws a
 * NullPointerException with the missing ID's resource name. Both fields are final, so each
 * inflated view tree needs its own binding.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DoneVaccinesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recycler;

  private DoneVaccinesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoneVaccinesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoneVaccinesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only provides layout params; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.done_vaccines_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoneVaccinesFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one leaves the block with its ID.
    int id;
    missingId: {
      // These IDs come from br.com.gartetor.rqx.R, not the R used to inflate the layout. The layout
      // must contain views with these IDs, or bind() throws.
      id = br.com.gartetor.rqx.R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // Reached only after emptyLayout was found, so an error from this lookup always names
      // recycler.
      id = br.com.gartetor.rqx.R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a ConstraintLayout, or a
      // ClassCastException is thrown.
      return new DoneVaccinesFragmentBinding((ConstraintLayout) rootView, emptyLayout, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
