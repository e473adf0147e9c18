/*
 * Binds the views of the activity_game_completed layout to typed public final fields, so callers
 * use them without their own findViewById calls. An instance comes from one of the two inflate
 * methods, which build the view tree and pass its root to bind, or from calling bind on a tree
 * that is already inflated. bind looks up nine child views in a fixed order and calls the private
 * constructor only when every lookup succeeds, so each field of any instance is non-null. The root
 * has to be a ConstraintLayout, and getRoot returns that same object.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ActivityGameCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirmBtn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView journeyName;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout pointsLL;

  @NonNull
  public final TextView pointsLabel;

  @NonNull
  public final TextView pointsTxt;

  @NonNull
  public final TextView progressPercent;

  @NonNull
  public final TextView titleTxt;

  private ActivityGameCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton confirmBtn, @NonNull ImageView icon, @NonNull TextView journeyName,
      @NonNull ProgressBar loading, @NonNull LinearLayout pointsLL,
      @NonNull TextView pointsLabel, @NonNull TextView pointsTxt, @NonNull TextView progressPercent,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.icon = icon;
    this.journeyName = journeyName;
    this.loading = loading;
    this.pointsLL = pointsLL;
    this.pointsLabel = pointsLabel;
    this.pointsTxt = pointsTxt;
    this.progressPercent = progressPercent;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is not
    // attached to one; the caller places getRoot() wherever it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that suit it; attaching
    // is forced off here and done by addView below, so bind always receives the layout's own root
    // and not the parent.
    View root = inflater.inflate(R.layout.activity_game_completed, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameCompletedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the ID whose view was
    // absent. For example, if journeyName is missing, confirmBtn and icon are found, the third
    // lookup returns null, and id names journeyName.
    missingId: {
      id = br.com.gartetor.rqx.R.id.confirmBtn;
      MaterialButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // This ID constant comes from the com.facebook R class, while the others come from
      // br.com.gartetor.rqx.R or this module's R; the lookup compares only the integer, so the
      // layout must use the same value.
      id = com.facebook.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.journeyName;
      TextView journeyName = ViewBindings.findChildViewById(rootView, id);
      if (journeyName == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.pointsLL;
      LinearLayout pointsLL = ViewBindings.findChildViewById(rootView, id);
      if (pointsLL == null) {
        break missingId;
      }

      id = R.id.pointsLabel;
      TextView pointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (pointsLabel == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.pointsTxt;
      TextView pointsTxt = ViewBindings.findChildViewById(rootView, id);
      if (pointsTxt == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.progressPercent;
      TextView progressPercent = ViewBindings.findChildViewById(rootView, id);
      if (progressPercent == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // This is reached only after all nine lookups return non-null; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityGameCompletedBinding((ConstraintLayout) rootView, confirmBtn, icon,
          journeyName, loading, pointsLL, pointsLabel, pointsTxt, progressPercent, titleTxt);
    }
    // getResourceName turns the integer back into a readable package:type/entry name for the
    // message. It throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
