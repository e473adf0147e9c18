/*
 * Binds the view_badge layout, a ConstraintLayout root holding one image view and one text view,
 * to typed fields. Both inflate overloads inflate the layout and hand the root to bind. bind
 * checks the two children and only then builds the instance, so a returned binding always has
 * non-null badgeImg and badgeName.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeImg;

  @NonNull
  public final TextView badgeName;

  private ViewBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badgeImg,
      @NonNull TextView badgeName) {
    this.rootView = rootView;
    this.badgeImg = badgeImg;
    this.badgeName = badgeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so the inflated root itself is what gets bound;
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBadgeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // badgeImg is checked before badgeName, so when both are absent the error names badgeImg.
      id = br.com.gartetor.rqx.R.id.badgeImg;
      ImageView badgeImg = ViewBindings.findChildViewById(rootView, id);
      if (badgeImg == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.badgeName;
      TextView badgeName = ViewBindings.findChildViewById(rootView, id);
      if (badgeName == null) {
        break missingId;
      }

      return new ViewBadgeBinding((ConstraintLayout) rootView, badgeImg, badgeName);
    }
    // getResourceName turns the numeric id left by the failed lookup into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
