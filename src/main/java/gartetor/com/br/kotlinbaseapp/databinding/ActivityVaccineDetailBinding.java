/*
 * Binds the vaccine detail layout to typed fields: nine child views under a ConstraintLayout root.
 * inflate builds the view tree from the layout resource and hands it to bind, and bind can also
 * run on a view inflated elsewhere. Lookups run in field order and stop at the first absent view.
 * bind then throws with that view's resource name instead of returning a partially filled object.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityVaccineDetailBinding implements ViewBinding {
  /**
   * Root given to bind, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView about;

  @NonNull
  public final TextInputEditText dateEdt;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextInputLayout inputDate;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView petName;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView progressMsg;

  /**
   * Called only from bind once every lookup has returned non-null, so callers can use each public
   * field without null checks.
   */
  private ActivityVaccineDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView about,
      @NonNull TextInputEditText dateEdt, @NonNull ImageView img,
      @NonNull TextInputLayout inputDate, @NonNull ProgressBar loginProgress, @NonNull TextView name,
      @NonNull TextView petName, @NonNull LinearLayout progressLayout,
      @NonNull TextView progressMsg) {
    this.rootView = rootView;
    this.about = about;
    this.dateEdt = dateEdt;
    this.img = img;
    this.inputDate = inputDate;
    this.loginProgress = loginProgress;
    this.name = name;
    this.petName = petName;
    this.progressLayout = progressLayout;
    this.progressMsg = progressMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVaccineDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVaccineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the inflated root itself; the optional
    // addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vaccine_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVaccineDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to report that id.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing:
      // the earliest in this sequence is the one named.
      id = R.id.about;
      TextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.dateEdt;
      TextInputEditText dateEdt = ViewBindings.findChildViewById(rootView, id);
      if (dateEdt == null) {
        break missingId;
      }

      // Ids are read from two different R classes as written; each lookup searches for whatever
      // integer its own class holds.
      id = br.com.gartetor.rqx.R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.inputDate;
      TextInputLayout inputDate = ViewBindings.findChildViewById(rootView, id);
      if (inputDate == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.petName;
      TextView petName = ViewBindings.findChildViewById(rootView, id);
      if (petName == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.progress_msg;
      TextView progressMsg = ViewBindings.findChildViewById(rootView, id);
      if (progressMsg == null) {
        break missingId;
      }

      // All nine views were found; the cast requires the root to be a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new ActivityVaccineDetailBinding((ConstraintLayout) rootView, about, dateEdt, img,
          inputDate, loginProgress, name, petName, progressLayout, progressMsg);
    }
    // Example: if about, dateEdt, img and inputDate are found but login_progress is not, the break
    // leaves id set to br.com.gartetor.rqx.R.id.login_progress, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
