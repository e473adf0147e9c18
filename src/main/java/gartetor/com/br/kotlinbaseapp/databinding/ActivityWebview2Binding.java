/*
 * Binds the webview screen layout: a FrameLayout root with three looked-up views, a LinearLayout
 * named progressBar, a ProgressBar and a WebView. inflate creates the tree and defers to bind.
 * bind checks each id in turn and throws on the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWebview2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed LinearLayout; the ProgressBar widget is the next field.
   */
  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final ProgressBar progressBarWebview;

  @NonNull
  public final WebView webView;

  /**
   * Called only by bind after all three views were found non-null.
   */
  private ActivityWebview2Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout progressBar, @NonNull ProgressBar progressBarWebview,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressBarWebview = progressBarWebview;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebview2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attaching is done afterwards by hand, and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_webview2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebview2Binding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to report that id.
    int id;
    missingId: {
      // A progressBar id that is absent stops the lookups here, and the two views after it are
      // never searched.
      id = br.com.gartetor.rqx.R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarWebview;
      ProgressBar progressBarWebview = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWebview == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All three were found; the root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new ActivityWebview2Binding((FrameLayout) rootView, progressBar, progressBarWebview,
          webView);
    }
    // Names the first absent view, for example webView when only the two progress views resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
