/*
 * Gives typed access to the rview_affiliates layout: a ConstraintLayout root, two Guidelines and
 * six TextViews. inflate builds the layout and hands it to bind. bind finds each child by id,
 * throws a NullPointerException naming the first missing one, and only when all are found
 * constructs the binding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RviewAffiliatesBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete ConstraintLayout type; set from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are bound like any other child, so a layout without either guideline makes bind
   * throw just as a missing TextView would.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelStatus;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtStatus;

  /**
   * Private; reachable only from bind after all eight lookups have succeeded.
   */
  private RviewAffiliatesBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull TextView labelDate, @NonNull TextView labelName,
      @NonNull TextView labelStatus, @NonNull TextView txtDate, @NonNull TextView txtName,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.labelDate = labelDate;
    this.labelName = labelName;
    this.labelStatus = labelStatus;
    this.txtDate = txtDate;
    this.txtName = txtName;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RviewAffiliatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and is
    // not attached, so the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RviewAffiliatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching is done by addView below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.rview_affiliates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RviewAffiliatesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // All ids here come from this package's R, the same class that supplies the layout id, and
      // lookups run in constructor order, so the first missing view in that order is the one
      // reported.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, R.id.guideline2);
      if (guideline2 == null) {
        id = R.id.guideline2;
        break missingId;
      }

      Guideline guideline3 = ViewBindings.findChildViewById(rootView, R.id.guideline3);
      if (guideline3 == null) {
        id = R.id.guideline3;
        break missingId;
      }

      TextView labelDate = ViewBindings.findChildViewById(rootView, R.id.labelDate);
      if (labelDate == null) {
        id = R.id.labelDate;
        break missingId;
      }

      TextView labelName = ViewBindings.findChildViewById(rootView, R.id.labelName);
      if (labelName == null) {
        id = R.id.labelName;
        break missingId;
      }

      TextView labelStatus = ViewBindings.findChildViewById(rootView, R.id.labelStatus);
      if (labelStatus == null) {
        id = R.id.labelStatus;
        break missingId;
      }

      TextView txtDate = ViewBindings.findChildViewById(rootView, R.id.txtDate);
      if (txtDate == null) {
        id = R.id.txtDate;
        break missingId;
      }

      TextView txtName = ViewBindings.findChildViewById(rootView, R.id.txtName);
      if (txtName == null) {
        id = R.id.txtName;
        break missingId;
      }

      TextView txtStatus = ViewBindings.findChildViewById(rootView, R.id.txtStatus);
      if (txtStatus == null) {
        id = R.id.txtStatus;
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout; any other type fails with
      // ClassCastException after the child lookups have passed.
      return new RviewAffiliatesBinding((ConstraintLayout) rootView, guideline2, guideline3,
          labelDate, labelName, labelStatus, txtDate, txtName, txtStatus);
    }
    // Converts the stored id to its resource name, for example one ending in :id/txtStatus, so the
    // exception identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
