/*
 * Binds the view_lessons_game layout: its root ConstraintLayout plus twenty-four typed child views
 * become final fields. It is built like the plain lesson row but holds its own set of children,
 * such as point, time and status views, and a CardView where the other row has a FrameLayout. The
 * inflate overloads inflate the layout and forward the root to bind; bind resolves each id in
 * order and either returns a complete binding or throws, naming the first id it could not find.
 * Every field of a built instance is therefore non-null.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewLessonsGameBinding implements ViewBinding {

  /**
   * Kept private and returned by getRoot; it is the rootView given to bind after the
   * ConstraintLayout cast.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView cancelDownloadBtn;

  @NonNull public final ImageView deleteBtn;

  @NonNull public final ImageView downloadBtn;

  @NonNull public final LinearLayout downloadBtnLayout;

  @NonNull public final LinearLayout downloadLayout;

  @NonNull public final ImageView fileIcon;

  @NonNull public final TextView freeLabel;

  @NonNull public final ImageView img;

  /**
   * Typed CardView, so the view found under imgLayout's id in this layout must be a CardView;
   * binding a layout that uses a plain FrameLayout there would fail at the assignment in bind.
   */
  @NonNull public final CardView imgLayout;

  @NonNull public final LinearLayout infoLL;

  @NonNull public final ImageView mainIcon;

  @NonNull public final ImageView mask;

  @NonNull public final ImageView nextBtn;

  @NonNull public final LinearLayout pointsLL;

  @NonNull public final TextView pointsTxt;

  /**
   * A TextView despite the name; bind's assignment requires the layout to hold a TextView or
   * subclass under this id.
   */
  @NonNull public final TextView progressBar;

  @NonNull public final ImageView statusIcon;

  @NonNull public final LinearLayout statusLayout;

  @NonNull public final TextView statusTxt;

  @NonNull public final TextView subtitle;

  @NonNull public final LinearLayout timeLL;

  @NonNull public final TextView timeTxt;

  @NonNull public final TextView title;

  @NonNull public final FrameLayout whiteDisabledLL;

  /**
   * Private constructor, reached only from bind after all twenty-four views were found, so none of
   * the arguments is null.
   */
  private ViewLessonsGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelDownloadBtn, @NonNull ImageView deleteBtn,
      @NonNull ImageView downloadBtn, @NonNull LinearLayout downloadBtnLayout,
      @NonNull LinearLayout downloadLayout, @NonNull ImageView fileIcon,
      @NonNull TextView freeLabel, @NonNull ImageView img, @NonNull CardView imgLayout,
      @NonNull LinearLayout infoLL, @NonNull ImageView mainIcon, @NonNull ImageView mask,
      @NonNull ImageView nextBtn, @NonNull LinearLayout pointsLL, @NonNull TextView pointsTxt,
      @NonNull TextView progressBar, @NonNull ImageView statusIcon,
      @NonNull LinearLayout statusLayout, @NonNull TextView statusTxt, @NonNull TextView subtitle,
      @NonNull LinearLayout timeLL, @NonNull TextView timeTxt, @NonNull TextView title,
      @NonNull FrameLayout whiteDisabledLL) {
    this.rootView = rootView;
    this.cancelDownloadBtn = cancelDownloadBtn;
    this.deleteBtn = deleteBtn;
    this.downloadBtn = downloadBtn;
    this.downloadBtnLayout = downloadBtnLayout;
    this.downloadLayout = downloadLayout;
    this.fileIcon = fileIcon;
    this.freeLabel = freeLabel;
    this.img = img;
    this.imgLayout = imgLayout;
    this.infoLL = infoLL;
    this.mainIcon = mainIcon;
    this.mask = mask;
    this.nextBtn = nextBtn;
    this.pointsLL = pointsLL;
    this.pointsTxt = pointsTxt;
    this.progressBar = progressBar;
    this.statusIcon = statusIcon;
    this.statusLayout = statusLayout;
    this.statusTxt = statusTxt;
    this.subtitle = subtitle;
    this.timeLL = timeLL;
    this.timeTxt = timeTxt;
    this.title = title;
    this.whiteDisabledLL = whiteDisabledLL;
  }

  /**
   * Gives back the layout root, the view a caller attaches to a parent or uses as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root's layout_ attributes are dropped
   * until the caller supplies layout params.
   */
  @NonNull
  public static ViewLessonsGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates view_lessons_game and binds it; the parent is used only for adding the root, after
   * inflation.
   */
  @NonNull
  public static ViewLessonsGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told false so it returns the layout root, not the parent, which is what bind
    // must search from; the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.view_lessons_game, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every child below rootView through ViewBindings.findChildViewById and exits to the
   * throw at the first absent one, so the order here decides which id is reported. If nextBtn and
   * timeTxt were both absent, only nextBtn would be named.
   */
  @NonNull
  public static ViewLessonsGameBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Breaking out of this block is the only way to reach the error path; completing every lookup
    // returns from inside it.
    missingId: {
      id = br.com.gartetor.rqx.R.id.cancelDownloadBtn;
      TextView cancelDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelDownloadBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.deleteBtn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.downloadBtn;
      ImageView downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.downloadBtnLayout;
      LinearLayout downloadBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtnLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.downloadLayout;
      LinearLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.fileIcon;
      ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.freeLabel;
      TextView freeLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeLabel == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // imgLayout is also read from the app's own R, as infoLL below is, so its value must match
      // the id the layout assigns.
      id = R.id.imgLayout;
      CardView imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      // infoLL's id comes from the app's own R, while its neighbours use br.com.gartetor.rqx.R. Each
      // must equal the id value stored in the layout.
      id = R.id.infoLL;
      LinearLayout infoLL = ViewBindings.findChildViewById(rootView, id);
      if (infoLL == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.mainIcon;
      ImageView mainIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainIcon == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.mask;
      ImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.nextBtn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.pointsLL;
      LinearLayout pointsLL = ViewBindings.findChildViewById(rootView, id);
      if (pointsLL == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.pointsTxt;
      TextView pointsTxt = ViewBindings.findChildViewById(rootView, id);
      if (pointsTxt == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.progressBar;
      TextView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.statusTxt;
      TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.timeLL;
      LinearLayout timeLL = ViewBindings.findChildViewById(rootView, id);
      if (timeLL == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.timeTxt;
      TextView timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      // As in the other lesson row, title's id is read from com.facebook.R, so the layout must use
      // that same id value for the view.
      id = com.facebook.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.whiteDisabledLL;
      FrameLayout whiteDisabledLL = ViewBindings.findChildViewById(rootView, id);
      if (whiteDisabledLL == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws a ClassCastException
      // here after all children were found.
      return new ViewLessonsGameBinding((ConstraintLayout) rootView, cancelDownloadBtn, deleteBtn,
          downloadBtn, downloadBtnLayout, downloadLayout, fileIcon, freeLabel, img, imgLayout,
          infoLL, mainIcon, mask, nextBtn, pointsLL, pointsTxt, progressBar, statusIcon,
          statusLayout, statusTxt, subtitle, timeLL, timeTxt, title, whiteDisabledLL);
    }
    // Converts the last id looked up into its full resource name for the message; an id with no
    // resource entry makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
