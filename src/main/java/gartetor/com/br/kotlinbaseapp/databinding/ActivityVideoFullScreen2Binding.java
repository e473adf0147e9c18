/*
 * Gives typed access to seven views of the full screen video layout under a ConstraintLayout root,
 * among them an ExoPlayer PlayerView and a WebView. Both inflate overloads route through bind,
 * which can also be used on its own with an existing view. bind either returns an instance with
 * every field set, or throws NullPointerException naming the first id it could not find.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;

public final class ActivityVideoFullScreen2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A PlayerView from ExoPlayer's UI module, found by id like the plain widgets; no player is
   * attached to it here.
   */
  @NonNull
  public final PlayerView exoplayer;

  @NonNull
  public final MaterialButton infoBtn;

  @NonNull
  public final FrameLayout mainMediaFrame;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A LinearLayout and separate from the ProgressBar field above; each is bound by its own id.
   */
  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final LinearLayout videoControl;

  @NonNull
  public final WebView webviewPlayer;

  /**
   * Only bind reaches this constructor, after all seven views have been found, so no field is ever
   * null.
   */
  private ActivityVideoFullScreen2Binding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView exoplayer, @NonNull MaterialButton infoBtn,
      @NonNull FrameLayout mainMediaFrame, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout progressLayout, @NonNull LinearLayout videoControl,
      @NonNull WebView webviewPlayer) {
    this.rootView = rootView;
    this.exoplayer = exoplayer;
    this.infoBtn = infoBtn;
    this.mainMediaFrame = mainMediaFrame;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.videoControl = videoControl;
    this.webviewPlayer = webviewPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFullScreen2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoFullScreen2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own top view. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_video_full_screen2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoFullScreen2Binding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to report that id.
    int id;
    missingId: {
      // Lookups go in this order, so when several views are absent the first one here is the one
      // reported.
      id = br.com.gartetor.rqx.R.id.exoplayer;
      PlayerView exoplayer = ViewBindings.findChildViewById(rootView, id);
      if (exoplayer == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.infoBtn;
      MaterialButton infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.main_media_frame;
      FrameLayout mainMediaFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainMediaFrame == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.video_control;
      LinearLayout videoControl = ViewBindings.findChildViewById(rootView, id);
      if (videoControl == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.webviewPlayer;
      WebView webviewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (webviewPlayer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a ConstraintLayout makes the
      // cast throw.
      return new ActivityVideoFullScreen2Binding((ConstraintLayout) rootView, exoplayer, infoBtn,
          mainMediaFrame, progressBar, progressLayout, videoControl, webviewPlayer);
    }
    // Example: with exoplayer, infoBtn and main_media_frame found but progressBar absent, id holds
    // the progressBar id and the exception message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
