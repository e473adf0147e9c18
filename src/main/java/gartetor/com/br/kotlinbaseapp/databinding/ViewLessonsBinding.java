/*
 * Binds the view_lessons layout: its root ConstraintLayout plus twenty typed child views are
 * exposed as final fields, so callers look each one up once rather than calling findViewById again
 * and again. A caller either uses an inflate overload, which inflates the layout and passes the
 * new root to bind, or calls bind directly on a root it already has. bind looks up every child by
 * id in a fixed order. It either builds the binding with all of them or throws, naming the first
 * id it could not find, so a constructed instance never holds a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewLessonsBinding implements ViewBinding {

  /**
   * Held privately and reached only through getRoot, while the children are public fields; it is
   * the same object bind received, cast to ConstraintLayout.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView cancelDownloadBtn;

  @NonNull public final ImageView deleteBtn;

  @NonNull public final ImageView downloadBtn;

  @NonNull public final LinearLayout downloadBtnLayout;

  @NonNull public final LinearLayout downloadLayout;

  @NonNull public final TextView downloadTxt;

  @NonNull public final ImageView fileIcon;

  @NonNull public final TextView freeLabel;

  @NonNull public final ImageView img;

  @NonNull public final FrameLayout imgLayout;

  @NonNull public final ImageView lessonLockerImg;

  @NonNull public final ImageView mask;

  @NonNull public final LinearLayout openMultipleLessonsBtn;

  @NonNull public final ImageView playIcon;

  /**
   * Typed TextView, so the view the layout puts under this id must be a TextView or a subclass;
   * otherwise the assignment in bind fails with a ClassCastException rather than returning null.
   */
  @NonNull public final TextView progressBar;

  @NonNull public final ImageView seenIcon;

  @NonNull public final LinearLayout seenLayout;

  @NonNull public final TextView seenText;

  @NonNull public final TextView subtitle;

  @NonNull public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null
   * before calling here.
   */
  private ViewLessonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelDownloadBtn, @NonNull ImageView deleteBtn,
      @NonNull ImageView downloadBtn, @NonNull LinearLayout downloadBtnLayout,
      @NonNull LinearLayout downloadLayout, @NonNull TextView downloadTxt,
      @NonNull ImageView fileIcon, @NonNull TextView freeLabel, @NonNull ImageView img,
      @NonNull FrameLayout imgLayout, @NonNull ImageView lessonLockerImg, @NonNull ImageView mask,
      @NonNull LinearLayout openMultipleLessonsBtn, @NonNull ImageView playIcon,
      @NonNull TextView progressBar, @NonNull ImageView seenIcon,
      @NonNull LinearLayout seenLayout, @NonNull TextView seenText, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelDownloadBtn = cancelDownloadBtn;
    this.deleteBtn = deleteBtn;
    this.downloadBtn = downloadBtn;
    this.downloadBtnLayout = downloadBtnLayout;
    this.downloadLayout = downloadLayout;
    this.downloadTxt = downloadTxt;
    this.fileIcon = fileIcon;
    this.freeLabel = freeLabel;
    this.img = img;
    this.imgLayout = imgLayout;
    this.lessonLockerImg = lessonLockerImg;
    this.mask = mask;
    this.openMultipleLessonsBtn = openMultipleLessonsBtn;
    this.playIcon = playIcon;
    this.progressBar = progressBar;
    this.seenIcon = seenIcon;
    this.seenLayout = seenLayout;
    this.seenText = seenText;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * Returns the layout root that bind was given; this is the view to add to a hierarchy or pass to
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes are not resolved
   * against any parent; the caller sets layout params when adding it.
   */
  @NonNull
  public static ViewLessonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates view_lessons and binds it, optionally adding the new root to parent.
   */
  @NonNull
  public static ViewLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below; with true the inflater would
    // return the parent, and bind would then search from the wrong root.
    View root = inflater.inflate(R.layout.view_lessons, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each child below rootView by id, stopping at the first id that has no view. If both
   * deleteBtn and title were absent, only deleteBtn would be named, because it is looked up first.
   */
  @NonNull
  public static ViewLessonsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the return and lands on the throw below; reaching
    // the end of the block only happens after all twenty lookups succeed.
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

      id = br.com.gartetor.rqx.R.id.downloadTxt;
      TextView downloadTxt = ViewBindings.findChildViewById(rootView, id);
      if (downloadTxt == null) {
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

      // This id is read from the app's own R, while most others come from br.com.gartetor.rqx.R.
      // Each one must match the id value the layout gives that view, or bind fails here.
      id = R.id.imgLayout;
      FrameLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.lessonLockerImg;
      ImageView lessonLockerImg = ViewBindings.findChildViewById(rootView, id);
      if (lessonLockerImg == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.mask;
      ImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.openMultipleLessonsBtn;
      LinearLayout openMultipleLessonsBtn = ViewBindings.findChildViewById(rootView, id);
      if (openMultipleLessonsBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.progressBar;
      TextView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seenIcon;
      ImageView seenIcon = ViewBindings.findChildViewById(rootView, id);
      if (seenIcon == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.seenLayout;
      LinearLayout seenLayout = ViewBindings.findChildViewById(rootView, id);
      if (seenLayout == null) {
        break missingId;
      }

      id = R.id.seenText;
      TextView seenText = ViewBindings.findChildViewById(rootView, id);
      if (seenText == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The title id comes from a third R class, com.facebook.R, so the view's id in the layout
      // must equal that class's title constant.
      id = com.facebook.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws a
      // ClassCastException here, even after every child was found.
      return new ViewLessonsBinding((ConstraintLayout) rootView, cancelDownloadBtn, deleteBtn,
          downloadBtn, downloadBtnLayout, downloadLayout, downloadTxt, fileIcon, freeLabel, img,
          imgLayout, lessonLockerImg, mask, openMultipleLessonsBtn, playIcon, progressBar, seenIcon,
          seenLayout, seenText, subtitle, title);
    }
    // getResourceName turns the int id into its "package:type/entry" name for the message; it
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
