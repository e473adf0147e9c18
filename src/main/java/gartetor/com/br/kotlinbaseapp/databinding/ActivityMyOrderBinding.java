/*
 * Binds the activity_my_order layout, whose bound views include a RecyclerView, a
 * SwipeRefreshLayout, an AVLoadingIndicatorView and several layouts, images, texts and buttons.
 * inflate builds the tree from R.layout.activity_my_order and hands the root to bind. bind looks
 * up eighteen views by id in a fixed order, then calls the private constructor. If any lookup
 * returns null, bind throws with the name of the first id it could not find, so no partially
 * filled instance is ever returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * A view binding container for the activity_my_order layout file. Its name is based on the layout
 * file name, by converting it to CamelCase and appending
 * "Binding". Example, {@code my_view.xml} would map to {@code MyViewBinding}.
 */
@SuppressWarnings("unused")
public final class ActivityMyOrderBinding implements ViewBinding {
  /**
   * The root view that this binding contains, {@code <androidx.constraintlayout.widget.ConstraintLayout>}.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the AVLoadingIndicatorView class from com.wang.avi, so the view under id avi is
   * handed out as that type.
   */
  @NonNull
  public final AVLoadingIndicatorView avi;

  @NonNull
  public final ConstraintLayout constraintTop;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final ImageView errorImg;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final ProgressBar loginProgress;

  /**
   * progressBottom and progressLayout are both LinearLayouts but are found through different R
   * classes: R.id.progressBottom and br.com.gartetor.rqx.R.id.progressLayout.
   */
  @NonNull
  public final LinearLayout progressBottom;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView progressMsg;

  @NonNull
  public final ImageView qrCodeBtn;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView sairBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final MaterialButton tryAgainBtn;

  /**
   * Private; bind is the only caller and passes references it has already null-checked, so each
   * public field of a built instance is non-null.
   */
  private ActivityMyOrderBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull AVLoadingIndicatorView avi,
                                 @NonNull ConstraintLayout constraintTop, @NonNull ImageView emptyImg,
                                 @NonNull ConstraintLayout emptyLayout, @NonNull TextView emptyTitle,
                                 @NonNull ImageView errorImg, @NonNull ConstraintLayout errorLayout,
                                 @NonNull TextView errorTitle, @NonNull ProgressBar loginProgress,
                                 @NonNull LinearLayout progressBottom, @NonNull LinearLayout progressLayout,
                                 @NonNull TextView progressMsg, @NonNull ImageView qrCodeBtn,
                                 @NonNull RecyclerView recycler, @NonNull TextView sairBtn,
                                 @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView titleTxt,
                                 @NonNull MaterialButton tryAgainBtn) {
    this.rootView = rootView;
    this.avi = avi;
    this.constraintTop = constraintTop;
    this.emptyImg = emptyImg;
    this.emptyLayout = emptyLayout;
    this.emptyTitle = emptyTitle;
    this.errorImg = errorImg;
    this.errorLayout = errorLayout;
    this.errorTitle = errorTitle;
    this.loginProgress = loginProgress;
    this.progressBottom = progressBottom;
    this.progressLayout = progressLayout;
    this.progressMsg = progressMsg;
    this.qrCodeBtn = qrCodeBtn;
    this.recycler = recycler;
    this.sairBtn = sairBtn;
    this.swipeRefresh = swipeRefresh;
    this.titleTxt = titleTxt;
    this.tryAgainBtn = tryAgainBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that was given to bind, the same object inflate attached when
    // asked to.
    return rootView;
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here. attachToParent true requires a non-null parent
    // because addView is called on it directly, and bind runs after the attach, so a failing bind
    // leaves the root already added.
    View root = inflater.inflate(R.layout.activity_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, and on null, break missingId skips the return with id
    // still naming that view. With errorLayout and recycler both missing, errorLayout is reported,
    // because it is checked seventh and recycler fourteenth.
    missingId: {
      id = R.id.avi;
      AVLoadingIndicatorView avi = ViewBindings.findChildViewById(rootView, id);
      if (avi == null) {
        break missingId;
      }

      id = R.id.constraintTop;
      ConstraintLayout constraintTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintTop == null) {
        break missingId;
      }

      id = R.id.emptyImg;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      // emptyLayout resolves through br.com.gartetor.rqx.R, while the other empty and error views
      // use the imported R.
      id = br.com.gartetor.rqx.R.id.emptyLayout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyTitle;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.errorImg;
      ImageView errorImg = ViewBindings.findChildViewById(rootView, id);
      if (errorImg == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // The ids login_progress and progress_msg are spelled with underscores while their fields
      // are camelCase; the lookups go by id only.
      id = br.com.gartetor.rqx.R.id.login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.progressBottom;
      LinearLayout progressBottom = ViewBindings.findChildViewById(rootView, id);
      if (progressBottom == null) {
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

      id = R.id.qrCodeBtn;
      ImageView qrCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.sairBtn;
      TextView sairBtn = ViewBindings.findChildViewById(rootView, id);
      if (sairBtn == null) {
        break missingId;
      }

      // swipeRefresh is found as a separate view from recycler, and each needs its own id in the
      // tree for bind to succeed.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.tryAgainBtn;
      MaterialButton tryAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainBtn == null) {
        break missingId;
      }

      // The root is cast only after all eighteen lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException only once every child has been found.
      return new ActivityMyOrderBinding((ConstraintLayout) rootView, avi, constraintTop, emptyImg,
          emptyLayout, emptyTitle, errorImg, errorLayout, errorTitle, loginProgress, progressBottom,
          progressLayout, progressMsg, qrCodeBtn, recycler, sairBtn, swipeRefresh, titleTxt,
          tryAgainBtn);
    }
    // getResourceName converts the failing int id into package:id/entry text, such as a name
    // ending in id/avi when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so it propagates out of inflate as well unless
    // a caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
