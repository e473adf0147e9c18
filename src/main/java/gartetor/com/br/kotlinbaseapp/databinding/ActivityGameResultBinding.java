/*
 * Binds seven views of the activity_game_result layout, with a ConstraintLayout root, to typed
 * public final fields. inflate creates the tree and calls bind, and bind looks each view up in a
 * fixed order and returns an instance only when all of them exist. Otherwise bind throws
 * NullPointerException naming the first absent ID, so a binding never holds a null field.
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

public final class ActivityGameResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirmBtn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout pointsLL;

  @NonNull
  public final TextView pointsLabel;

  @NonNull
  public final TextView pointsTxt;

  @NonNull
  public final TextView titleTxt;

  private ActivityGameResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton confirmBtn, @NonNull ImageView icon, @NonNull ProgressBar loading,
      @NonNull LinearLayout pointsLL, @NonNull TextView pointsLabel, @NonNull TextView pointsTxt,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.icon = icon;
    this.loading = loading;
    this.pointsLL = pointsLL;
    this.pointsLabel = pointsLabel;
    this.pointsTxt = pointsTxt;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off in this call so that the returned view is the layout root, which
    // bind casts to ConstraintLayout; attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.activity_game_result, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the view that was not found.
    // For example, a missing pointsLL stops the block at the fourth lookup, after confirmBtn, icon
    // and loading were found.
    missingId: {
      id = br.com.gartetor.rqx.R.id.confirmBtn;
      MaterialButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // The icon ID constant is read from the com.facebook R class; findChildViewById matches only
      // on the integer it holds.
      id = com.facebook.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      id = br.com.gartetor.rqx.R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // All seven lookups have succeeded here; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ActivityGameResultBinding((ConstraintLayout) rootView, confirmBtn, icon, loading,
          pointsLL, pointsLabel, pointsTxt, titleTxt);
    }
    // The message uses the resource name, not the raw integer, and getResourceName throws
    // Resources.NotFoundException for an ID these resources cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
