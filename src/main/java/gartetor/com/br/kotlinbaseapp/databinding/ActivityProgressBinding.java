/*
 * Binds the views of the progress layout to typed fields, including label and value text views for
 * several measurements, photo and share controls, loading and empty frames, and a
 * CustomRecyclerView. inflate builds the tree from R.layout.activity_progress and passes its root
 * to bind. bind looks up all twenty-seven children in the order written, stops at the first absent
 * one and throws with its resource name. When every lookup succeeds, it hands them to the private
 * constructor. The fields are final and public, and the root stays private behind getRoot.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;
import gartetor.com.br.kotlinbaseapp.utils.CustomRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityProgressBinding implements ViewBinding {
  /**
   * The layout's top element, returned as a ConstraintLayout by getRoot and cast to that type in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is non-null once an instance exists, because bind constructs only after
   * every lookup has returned a view.
   */
  @NonNull
  public final LinearLayout abdomenLL;

  @NonNull
  public final TextView abdomenLabel;

  @NonNull
  public final TextView abdomenValue;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView changeView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView editBtn;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final LinearLayout hipLL;

  @NonNull
  public final TextView hipLabel;

  @NonNull
  public final TextView hipValue;

  @NonNull
  public final FrameLayout imageView1;

  @NonNull
  public final FrameLayout loadingFrame;

  @NonNull
  public final ImageView mImgView;

  @NonNull
  public final LinearLayout measurementsLL;

  /**
   * Held like every other field: bind only finds it, so its visibility and progress stay in
   * whatever state the layout declares until callers change them.
   */
  @NonNull
  public final ProgressBar progressShare;

  /**
   * Typed as the app's CustomRecyclerView, so the layout must declare that class or a subclass at
   * this ID, or the cast in bind throws.
   */
  @NonNull
  public final CustomRecyclerView recycler;

  @NonNull
  public final TextView shareBtn;

  @NonNull
  public final TextView takePhoto;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final LinearLayout waistLL;

  @NonNull
  public final TextView waistLabel;

  @NonNull
  public final TextView waistValue;

  @NonNull
  public final LinearLayout weightLL;

  @NonNull
  public final TextView weightLabel;

  @NonNull
  public final TextView weightTotalSign;

  @NonNull
  public final TextView weightValue;

  /**
   * Many adjacent parameters share a type, for example each Label and Value TextView pair.
   * Reordering arguments in bind's final call would still compile but swap views silently, so that
   * call must follow this parameter order exactly.
   */
  private ActivityProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout abdomenLL, @NonNull TextView abdomenLabel,
      @NonNull TextView abdomenValue, @NonNull ImageView backBtn, @NonNull ImageView changeView,
      @NonNull TextView date, @NonNull ImageView editBtn, @NonNull FrameLayout emptyLayout,
      @NonNull LinearLayout hipLL, @NonNull TextView hipLabel, @NonNull TextView hipValue,
      @NonNull FrameLayout imageView1, @NonNull FrameLayout loadingFrame,
      @NonNull ImageView mImgView, @NonNull LinearLayout measurementsLL,
      @NonNull ProgressBar progressShare, @NonNull CustomRecyclerView recycler,
      @NonNull TextView shareBtn, @NonNull TextView takePhoto, @NonNull TextView titleTxt,
      @NonNull LinearLayout waistLL, @NonNull TextView waistLabel, @NonNull TextView waistValue,
      @NonNull LinearLayout weightLL, @NonNull TextView weightLabel,
      @NonNull TextView weightTotalSign, @NonNull TextView weightValue) {
    this.rootView = rootView;
    this.abdomenLL = abdomenLL;
    this.abdomenLabel = abdomenLabel;
    this.abdomenValue = abdomenValue;
    this.backBtn = backBtn;
    this.changeView = changeView;
    this.date = date;
    this.editBtn = editBtn;
    this.emptyLayout = emptyLayout;
    this.hipLL = hipLL;
    this.hipLabel = hipLabel;
    this.hipValue = hipValue;
    this.imageView1 = imageView1;
    this.loadingFrame = loadingFrame;
    this.mImgView = mImgView;
    this.measurementsLL = measurementsLL;
    this.progressShare = progressShare;
    this.recycler = recycler;
    this.shareBtn = shareBtn;
    this.takePhoto = takePhoto;
    this.titleTxt = titleTxt;
    this.waistLL = waistLL;
    this.waistLabel = waistLabel;
    this.waistValue = waistValue;
    this.weightLL = weightLL;
    this.weightLabel = weightLabel;
    this.weightTotalSign = weightTotalSign;
    this.weightValue = weightValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container layout
    // params until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root instead of parent, so bind always receives the
    // layout's own top view.
    View root = inflater.inflate(R.layout.activity_progress, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; parent must then be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // Every failed lookup below breaks out of this labeled block. Control then skips the return
    // and reaches the throw, with id holding the ID that failed.
    missingId: {
      // The lookups run in this order, so with abdomenLL and weightValue both missing, the error
      // names abdomenLL.
      id = br.com.gartetor.rqx.R.id.abdomenLL;
      LinearLayout abdomenLL = ViewBindings.findChildViewById(rootView, id);
      if (abdomenLL == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.abdomenLabel;
      TextView abdomenLabel = ViewBindings.findChildViewById(rootView, id);
      if (abdomenLabel == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.abdomenValue;
      TextView abdomenValue = ViewBindings.findChildViewById(rootView, id);
      if (abdomenValue == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.changeView;
      ImageView changeView = ViewBindings.findChildViewById(rootView, id);
      if (changeView == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.editBtn;
      ImageView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      // findChildViewById casts the found view to the declared type. A view with this ID but
      // another class throws ClassCastException instead of taking the missing-view path.
      id = br.com.gartetor.rqx.R.id.emptyLayout;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.hipLL;
      LinearLayout hipLL = ViewBindings.findChildViewById(rootView, id);
      if (hipLL == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.hipLabel;
      TextView hipLabel = ViewBindings.findChildViewById(rootView, id);
      if (hipLabel == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.hipValue;
      TextView hipValue = ViewBindings.findChildViewById(rootView, id);
      if (hipValue == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.imageView1;
      FrameLayout imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.loadingFrame;
      FrameLayout loadingFrame = ViewBindings.findChildViewById(rootView, id);
      if (loadingFrame == null) {
        break missingId;
      }

      // This ID and takePhoto's come from gartetor.com.br.kotlinbaseapp.R, while the rest come from
      // br.com.gartetor.rqx.R. Each must still resolve to a view inside the inflated tree.
      id = R.id.mImgView;
      ImageView mImgView = ViewBindings.findChildViewById(rootView, id);
      if (mImgView == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.measurementsLL;
      LinearLayout measurementsLL = ViewBindings.findChildViewById(rootView, id);
      if (measurementsLL == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.progressShare;
      ProgressBar progressShare = ViewBindings.findChildViewById(rootView, id);
      if (progressShare == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.recycler;
      CustomRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.shareBtn;
      TextView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      // The second ID taken from gartetor.com.br.kotlinbaseapp.R. Like the others, it must resolve
      // to a TextView inside the inflated tree.
      id = R.id.takePhoto;
      TextView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.waistLL;
      LinearLayout waistLL = ViewBindings.findChildViewById(rootView, id);
      if (waistLL == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.waistLabel;
      TextView waistLabel = ViewBindings.findChildViewById(rootView, id);
      if (waistLabel == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.waistValue;
      TextView waistValue = ViewBindings.findChildViewById(rootView, id);
      if (waistValue == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.weightLL;
      LinearLayout weightLL = ViewBindings.findChildViewById(rootView, id);
      if (weightLL == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.weightLabel;
      TextView weightLabel = ViewBindings.findChildViewById(rootView, id);
      if (weightLabel == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.weightTotalSign;
      TextView weightTotalSign = ViewBindings.findChildViewById(rootView, id);
      if (weightTotalSign == null) {
        break missingId;
      }

      // The twenty-seventh and last lookup; reaching the return below means every required view
      // was found.
      id = br.com.gartetor.rqx.R.id.weightValue;
      TextView weightValue = ViewBindings.findChildViewById(rootView, id);
      if (weightValue == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; another type
      // throws ClassCastException after all child lookups have passed.
      return new ActivityProgressBinding((ConstraintLayout) rootView, abdomenLL, abdomenLabel,
          abdomenValue, backBtn, changeView, date, editBtn, emptyLayout, hipLL, hipLabel, hipValue,
          imageView1, loadingFrame, mImgView, measurementsLL, progressShare, recycler, shareBtn,
          takePhoto, titleTxt, waistLL, waistLabel, waistValue, weightLL, weightLabel,
          weightTotalSign, weightValue);
    }
    // Reached only through a break, so id is the first missing one. getResourceName turns it into
    // package:id/name for the message, for example ending in ":id/recycler" when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
