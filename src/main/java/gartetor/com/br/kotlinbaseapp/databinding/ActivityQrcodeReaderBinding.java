/*
 * Wraps the QR-code reader screen layout in an object that holds its root ConstraintLayout and
 * five child views as final public fields, so callers reach them without repeated lookups. inflate
 * builds the tree from activity_qrcode_reader and hands it to bind, and bind also works on a tree
 * already inflated from that layout. bind resolves each view once and either returns a complete
 * instance or throws a NullPointerException naming the first id it could not find.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityQrcodeReaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ConstraintLayout constraintTop;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final TextView titleTxt;

  private ActivityQrcodeReaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addBtn,
      @NonNull ImageView backBtn, @NonNull ConstraintLayout constraintTop,
      @NonNull FrameLayout loadingLayout, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.backBtn = backBtn;
    this.constraintTop = constraintTop;
    this.loadingLayout = loadingLayout;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no layout params
    // taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // False is passed even when attachToRoot is true. With true, LayoutInflater would return the
    // parent instead of the layout's own root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_qrcode_reader, parent, false);
    if (attachToRoot) {
      // Precondition: parent must be non-null whenever attachToRoot is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeReaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so after a break the variable names exactly
    // the view that was not found. The checks run in field order and stop at the first miss.
    missingId: {
      id = R.id.addBtn;
      ImageView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.constraintTop;
      ConstraintLayout constraintTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintTop == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed view is not a ConstraintLayout, even when all five
      // children were found.
      return new ActivityQrcodeReaderBinding((ConstraintLayout) rootView, addBtn, backBtn,
          constraintTop, loadingLayout, titleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
