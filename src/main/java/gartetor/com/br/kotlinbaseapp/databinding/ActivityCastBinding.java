/*
 * Binds the activity_cast layout, a ConstraintLayout root that holds several media views side by
 * side: an ExoPlayer PlayerView, a WebView, a YouTubePlayerView, and a media route button, plus an
 * info button and a progress bar with its layout. The inflate methods inflate the layout and pass
 * its root to bind, which resolves all eight views in a fixed order from br.com.gartetor.rqx.R
 * ids. The holder is built only when every view is present; otherwise bind throws naming the first
 * missing id. All eight are required, so each must exist in the layout even if a screen uses only
 * one of the player views.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class ActivityCastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView exoplayer;

  @NonNull
  public final ImageView infoBtn;

  @NonNull
  public final FrameLayout mainMediaFrame;

  /**
   * Route selection button from the androidx mediarouter library.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final WebView webviewPlayer;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private ActivityCastBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView exoplayer, @NonNull ImageView infoBtn,
      @NonNull FrameLayout mainMediaFrame, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressLayout,
      @NonNull WebView webviewPlayer, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.exoplayer = exoplayer;
    this.infoBtn = infoBtn;
    this.mainMediaFrame = mainMediaFrame;
    this.mediaRouteButton = mediaRouteButton;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.webviewPlayer = webviewPlayer;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment, if asked for, happens through addView so
    // bind still receives the inflated root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCastBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error path; the successful path returns from
    // inside it.
    missingId: {
      id = br.com.gartetor.rqx.R.id.exoplayer;
      PlayerView exoplayer = ViewBindings.findChildViewById(rootView, id);
      if (exoplayer == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.infoBtn;
      ImageView infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.main_media_frame;
      FrameLayout mainMediaFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainMediaFrame == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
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

      id = br.com.gartetor.rqx.R.id.webviewPlayer;
      WebView webviewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (webviewPlayer == null) {
        break missingId;
      }

      // Last lookup: reaching it means the seven views before it were all found.
      id = br.com.gartetor.rqx.R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ActivityCastBinding((ConstraintLayout) rootView, exoplayer, infoBtn,
          mainMediaFrame, mediaRouteButton, progressBar, progressLayout, webviewPlayer,
          youtubePlayerView);
    }
    // id is the first id whose view was missing; getResourceName gives its package:type/name form
    // for the message, so for example a missing webviewPlayer is named even if youtube_player_view
    // is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
