/*
 * Binds the lesson screen that combines a toolbar, a title text, a media area with a thumbnail and
 * a YouTube player view, and a WebView. inflate builds R.layout.activity_lesson_html and passes
 * the root to bind. bind looks up seven required children in a fixed order and stops at the first
 * one it cannot find. Only a complete set reaches the private constructor, so every public final
 * field refers to a real view once a binding exists. getRoot returns the LinearLayoutCompat root.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class ActivityLessonHtmlBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the root to LinearLayoutCompat before storing
   * it here.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Toolbar animToolbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView lessonName;

  @NonNull
  public final ConstraintLayout media;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final WebView webview;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Private, so the only instances are the ones bind builds after all seven lookups succeed; the
   * argument order must match the new call in bind.
   */
  private ActivityLessonHtmlBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Toolbar animToolbar, @NonNull AppBarLayout appbar, @NonNull TextView lessonName,
      @NonNull ConstraintLayout media, @NonNull ImageView thumb, @NonNull WebView webview,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.animToolbar = animToolbar;
    this.appbar = appbar;
    this.lessonName = lessonName;
    this.media = media;
    this.thumb = thumb;
    this.webview = webview;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, with attaching left to addView below; parent is
    // used directly only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lesson_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonHtmlBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the view that
    // was not found.
    missingId: {
      id = br.com.gartetor.rqx.R.id.anim_toolbar;
      Toolbar animToolbar = ViewBindings.findChildViewById(rootView, id);
      if (animToolbar == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.lessonName;
      TextView lessonName = ViewBindings.findChildViewById(rootView, id);
      if (lessonName == null) {
        break missingId;
      }

      // This id comes from this module's R, while the others use br.com.gartetor.rqx.R. Either way
      // it must equal the id actually set in the inflated layout.
      id = R.id.media;
      ConstraintLayout media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The player view is looked up like any other child; bind checks only that it exists and
      // does not set it up.
      id = br.com.gartetor.rqx.R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayoutCompat, even when every
      // child was found.
      return new ActivityLessonHtmlBinding((LinearLayoutCompat) rootView, animToolbar, appbar,
          lessonName, media, thumb, webview, youtubePlayerView);
    }
    // For example, if the toolbar, appbar, lessonName and media are present but thumb is missing,
    // id holds thumb's id and the message names it in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
