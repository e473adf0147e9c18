/*
 * Binds the activity_bonus layout: a CoordinatorLayout root with a toolbar, an app bar and a
 * RecyclerView. Both inflate methods end in bind, which looks up the three views in order and
 * builds the holder only when all are found, otherwise throwing with the name of the first missing
 * id. All three ids come from br.com.gartetor.rqx.R.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityBonusBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar animToolbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView recycler;

  private ActivityBonusBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar animToolbar, @NonNull AppBarLayout appbar,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.animToolbar = animToolbar;
    this.appbar = appbar;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment, when requested, is done by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBonusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order toolbar, app bar, recycler; the first absent one breaks out and
      // is the only one reported.
      id = br.com.gartetor.rqx.R.id.anim_toolbar;
      Toolbar animToolbar = ViewBindings.findChildViewById(rootView, id);
      if (animToolbar == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a CoordinatorLayout fails
      // this cast with ClassCastException.
      return new ActivityBonusBinding((CoordinatorLayout) rootView, animToolbar, appbar, recycler);
    }
    // id holds the id that broke out of the block: if the toolbar and app bar are present but the
    // recycler is not, the message ends with the recycler's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
