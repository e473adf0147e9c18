/*
 * Exposes seventeen views of the fragment_intro_game layout as final typed fields, among them a
 * WebView and a YouTubePlayerView. Either inflate overload inflates the layout and passes the
 * resulting root to bind, and bind can also be called on a tree that already exists. bind resolves
 * the fields in a fixed order and throws a NullPointerException naming the first id it cannot
 * find, so a binding is returned only with every field set. The class configures no view; it only
 * holds references, and each view's state stays with the view tree.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class FragmentIntroGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLL;

  /**
   * Its TextView type is checked at lookup, so a view of another class carrying this id makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView pdfBtn;

  @NonNull
  public final CardView pdfCard;

  @NonNull
  public final ImageView pdfIcon;

  @NonNull
  public final FrameLayout playerLayer;

  @NonNull
  public final TextView points;

  @NonNull
  public final LinearLayout pointsLL;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton startBtn;

  @NonNull
  public final TextView subtitleTxt;

  @NonNull
  public final ImageView thumbPdf;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final LinearLayout topLL;

  @NonNull
  public final WebView webview;

  /**
   * The layout element must be this player class or a subclass; another view type with the same id
   * makes bind throw ClassCastException at its lookup.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private FragmentIntroGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLL, @NonNull TextView content, @NonNull TextView pdfBtn,
      @NonNull CardView pdfCard, @NonNull ImageView pdfIcon, @NonNull FrameLayout playerLayer,
      @NonNull TextView points, @NonNull LinearLayout pointsLL, @NonNull ScrollView scrollView,
      @NonNull MaterialButton startBtn, @NonNull TextView subtitleTxt, @NonNull ImageView thumbPdf,
      @NonNull TextView titleTxt, @NonNull FrameLayout topFrame, @NonNull LinearLayout topLL,
      @NonNull WebView webview, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.bottomLL = bottomLL;
    this.content = content;
    this.pdfBtn = pdfBtn;
    this.pdfCard = pdfCard;
    this.pdfIcon = pdfIcon;
    this.playerLayer = playerLayer;
    this.points = points;
    this.pointsLL = pointsLL;
    this.scrollView = scrollView;
    this.startBtn = startBtn;
    this.subtitleTxt = subtitleTxt;
    this.thumbPdf = thumbPdf;
    this.titleTxt = titleTxt;
    this.topFrame = topFrame;
    this.topLL = topLL;
    this.webview = webview;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root has no parent layout params until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; the
    // parent only informs layout params.
    View root = inflater.inflate(R.layout.fragment_intro_game, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id constants come from three R classes: this module's, br.com.gartetor.rqx and
    // com.facebook. A view is found only if its id in the layout has the same value as the
    // constant used here.
    missingId: {
      // The order of these lookups decides which id is reported when several views are absent,
      // since the first failed null check breaks out with id still set to that view.
      id = br.com.gartetor.rqx.R.id.bottomLL;
      LinearLayout bottomLL = ViewBindings.findChildViewById(rootView, id);
      if (bottomLL == null) {
        break missingId;
      }

      id = com.facebook.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.pdfBtn;
      TextView pdfBtn = ViewBindings.findChildViewById(rootView, id);
      if (pdfBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.pdfCard;
      CardView pdfCard = ViewBindings.findChildViewById(rootView, id);
      if (pdfCard == null) {
        break missingId;
      }

      id = R.id.pdfIcon;
      ImageView pdfIcon = ViewBindings.findChildViewById(rootView, id);
      if (pdfIcon == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.playerLayer;
      FrameLayout playerLayer = ViewBindings.findChildViewById(rootView, id);
      if (playerLayer == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.pointsLL;
      LinearLayout pointsLL = ViewBindings.findChildViewById(rootView, id);
      if (pointsLL == null) {
        break missingId;
      }

      id = com.facebook.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.startBtn;
      MaterialButton startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.subtitleTxt;
      TextView subtitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTxt == null) {
        break missingId;
      }

      id = R.id.thumbPdf;
      ImageView thumbPdf = ViewBindings.findChildViewById(rootView, id);
      if (thumbPdf == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.topFrame;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = R.id.topLL;
      LinearLayout topLL = ViewBindings.findChildViewById(rootView, id);
      if (topLL == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The field is named youtubePlayerView but the id is youtube_player_view; if this view is
      // missing, the message shows the id's resource name, not the field name.
      id = br.com.gartetor.rqx.R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast throws ClassCastException if
      // the bound root is not a ConstraintLayout.
      return new FragmentIntroGameBinding((ConstraintLayout) rootView, bottomLL, content, pdfBtn,
          pdfCard, pdfIcon, playerLayer, points, pointsLL, scrollView, startBtn, subtitleTxt,
          thumbPdf, titleTxt, topFrame, topLL, webview, youtubePlayerView);
    }
    // Turns the failing id into its package:type/entry name for the message; an id unknown to
    // these resources makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
