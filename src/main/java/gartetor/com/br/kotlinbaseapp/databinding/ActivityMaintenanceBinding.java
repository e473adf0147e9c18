/*
 * Binds the activity_maintenance layout: inflate builds the view tree and passes its root to bind,
 * which looks up seven child views by id in order and throws with the name of the first one it
 * cannot find. One field, buyproduct, is not looked up; it is the root itself. A built instance
 * therefore holds nine references to eight distinct views.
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

/**
 * A view binding container for the activity_maintenance layout file. Its name is based on the layout
 * file name, by converting it to CamelCase and appending
 * "Binding". Example, {@code my_view.xml} would map to {@code MyViewBinding}.
 */
@SuppressWarnings("unused")
public final class ActivityMaintenanceBinding implements ViewBinding {
  /**
   * The root view that this binding contains, {@code <androidx.constraintlayout.widget.ConstraintLayout>}.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImg;

  /**
   * Holds the same object as rootView and getRoot(), taken from the root in bind rather than from
   * a child lookup.
   */
  @NonNull
  public final ConstraintLayout buyproduct;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView maintenanceTitle;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView msgMaintenance1;

  @NonNull
  public final TextView msgMaintenance2;

  @NonNull
  public final TextView msgMaintenance3;

  /**
   * Called only from bind, after all seven lookups succeed, with the root passed twice: once as
   * rootView and once as buyproduct.
   */
  private ActivityMaintenanceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImg,
                                     @NonNull ConstraintLayout buyproduct, @NonNull ImageView logo,
                                     @NonNull TextView maintenanceTitle, @NonNull TextView msg,
                                     @NonNull TextView msgMaintenance1, @NonNull TextView msgMaintenance2,
                                     @NonNull TextView msgMaintenance3) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.buyproduct = buyproduct;
    this.logo = logo;
    this.maintenanceTitle = maintenanceTitle;
    this.msg = msg;
    this.msgMaintenance1 = msgMaintenance1;
    this.msgMaintenance2 = msgMaintenance2;
    this.msgMaintenance3 = msgMaintenance3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. attachToParent true needs a non-null
    // parent, because addView is called on it directly before bind runs.
    View root = inflater.inflate(R.layout.activity_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id keeps the value of the last lookup tried, and break missingId leaves the block with it.
    // If only msg is absent, the message names msg and the three later views are never searched.
    missingId: {
      id = br.com.gartetor.rqx.R.id.bgImg;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      // The root is cast between the first and second lookups. A root that is not a
      // ConstraintLayout fails with ClassCastException only when bgImg was found; if bgImg is
      // missing, the missing-view error is thrown first.
      ConstraintLayout buyproduct = (ConstraintLayout) rootView;

      id = br.com.gartetor.rqx.R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // maintenanceTitle and the three msgMaintenance ids come from the imported R; the other
      // lookups use br.com.gartetor.rqx.R.
      id = R.id.maintenanceTitle;
      TextView maintenanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceTitle == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.msgMaintenance1;
      TextView msgMaintenance1 = ViewBindings.findChildViewById(rootView, id);
      if (msgMaintenance1 == null) {
        break missingId;
      }

      id = R.id.msgMaintenance2;
      TextView msgMaintenance2 = ViewBindings.findChildViewById(rootView, id);
      if (msgMaintenance2 == null) {
        break missingId;
      }

      id = R.id.msgMaintenance3;
      TextView msgMaintenance3 = ViewBindings.findChildViewById(rootView, id);
      if (msgMaintenance3 == null) {
        break missingId;
      }

      return new ActivityMaintenanceBinding((ConstraintLayout) rootView, bgImg, buyproduct, logo,
          maintenanceTitle, msg, msgMaintenance1, msgMaintenance2, msgMaintenance3);
    }
    // The int id of the failed lookup is turned into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
