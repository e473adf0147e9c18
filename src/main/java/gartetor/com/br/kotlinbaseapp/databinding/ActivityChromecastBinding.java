/*
 * Binds the chromecast playback layout, rooted in a ConstraintLayout, to typed references for
 * seventeen child views. These are control containers, time labels, images, two media-route
 * buttons, playback and next buttons, a progress bar, a seek bar, status and title texts, and a
 * player view. Both inflate methods end in bind, which resolves each child by id in a fixed order,
 * throws naming the first id it cannot find, and otherwise hands everything to the private
 * constructor. Ids come from three different R classes, and each must still match a view inside
 * this layout.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class ActivityChromecastBinding implements ViewBinding {
  /**
   * Distinct from chromecastControlsRoot, which is a ConstraintLayout found below this root rather
   * than the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout chromecastControlsLow;

  @NonNull
  public final ConstraintLayout chromecastControlsRoot;

  @NonNull
  public final TextView currentTimeTextView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final FrameLayout imgLayout;

  @NonNull
  public final ImageView mask;

  /**
   * This button and mediaRouteButton2 share a type but are separate views. Their ids come from
   * different R classes: br.com.gartetor.rqx.R here, the app's R for the second. The layout must
   * contain both.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final MediaRouteButton mediaRouteButton2;

  @NonNull
  public final Button nextVideoButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final FloatingActionButton togglePlaybackButton;

  @NonNull
  public final TextView totalTimeTextView;

  @NonNull
  public final ImageView youtubeButton;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Only reached from bind once all seventeen views are non-null and the root has been cast.
   */
  private ActivityChromecastBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout chromecastControlsLow,
      @NonNull ConstraintLayout chromecastControlsRoot, @NonNull TextView currentTimeTextView,
      @NonNull ImageView img, @NonNull FrameLayout imgLayout, @NonNull ImageView mask,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull MediaRouteButton mediaRouteButton2,
      @NonNull Button nextVideoButton, @NonNull ProgressBar progressBar, @NonNull SeekBar seekBar,
      @NonNull TextView status, @NonNull TextView title,
      @NonNull FloatingActionButton togglePlaybackButton, @NonNull TextView totalTimeTextView,
      @NonNull ImageView youtubeButton, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.chromecastControlsLow = chromecastControlsLow;
    this.chromecastControlsRoot = chromecastControlsRoot;
    this.currentTimeTextView = currentTimeTextView;
    this.img = img;
    this.imgLayout = imgLayout;
    this.mask = mask;
    this.mediaRouteButton = mediaRouteButton;
    this.mediaRouteButton2 = mediaRouteButton2;
    this.nextVideoButton = nextVideoButton;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.status = status;
    this.title = title;
    this.togglePlaybackButton = togglePlaybackButton;
    this.totalTimeTextView = totalTimeTextView;
    this.youtubeButton = youtubeButton;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChromecastBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller is left to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChromecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the following lines so the inflater returns the layout root itself;
    // attachToParent true with a null parent would call addView on null.
    View root = inflater.inflate(R.layout.activity_chromecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the root of this layout; the final cast to ConstraintLayout fails with a
   * ClassCastException for any other root type.
   */
  @NonNull
  public static ActivityChromecastBinding bind(@NonNull View rootView) {
    // Holds the last id tried, which is the one reported if the block is left by a break.
    int id;
    missingId: {
      // Lookups go in field order, from chromecastControlsLow to youtubePlayerView, so the first
      // missing one in that order is reported even if several are absent.
      id = R.id.chromecast_controls_low;
      LinearLayout chromecastControlsLow = ViewBindings.findChildViewById(rootView, id);
      if (chromecastControlsLow == null) {
        break missingId;
      }

      id = R.id.chromecast_controls_root;
      ConstraintLayout chromecastControlsRoot = ViewBindings.findChildViewById(rootView, id);
      if (chromecastControlsRoot == null) {
        break missingId;
      }

      id = R.id.current_time_text_view;
      TextView currentTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeTextView == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // imgLayout, like most ids in this layout, is taken from the app's R class, while img and
      // mask use br.com.gartetor.rqx.R.
      id = R.id.imgLayout;
      FrameLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.mask;
      ImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      // media_route_button comes from the second R class and media_route_button2 from the app's R.
      // A layout holding only one of them fails at one of these two lookups.
      id = br.com.gartetor.rqx.R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.media_route_button2;
      MediaRouteButton mediaRouteButton2 = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton2 == null) {
        break missingId;
      }

      id = R.id.next_video_button;
      Button nextVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (nextVideoButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // title is resolved through com.facebook.R, while status just above uses the app's R class;
      // a layout with no view under that id fails here.
      id = com.facebook.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle_playback_button;
      FloatingActionButton togglePlaybackButton = ViewBindings.findChildViewById(rootView, id);
      if (togglePlaybackButton == null) {
        break missingId;
      }

      id = R.id.total_time_text_view;
      TextView totalTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeTextView == null) {
        break missingId;
      }

      id = R.id.youtube_button;
      ImageView youtubeButton = ViewBindings.findChildViewById(rootView, id);
      if (youtubeButton == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // All seventeen views were found, so the root cast is the only step left that can fail.
      return new ActivityChromecastBinding((ConstraintLayout) rootView, chromecastControlsLow,
          chromecastControlsRoot, currentTimeTextView, img, imgLayout, mask, mediaRouteButton,
          mediaRouteButton2, nextVideoButton, progressBar, seekBar, status, title,
          togglePlaybackButton, totalTimeTextView, youtubeButton, youtubePlayerView);
    }
    // For example, with every view present except seek_bar, lookups stop at the eleventh id and
    // the message ends in the full id/seek_bar resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whichever view is absent; it carries only the resource
    // name, not the field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
