/*
 * Binds the view_live layout, exposing its ConstraintLayout root and four child views, two images
 * and two texts, as final fields. The inflate overloads inflate the layout and pass the root to
 * bind. bind finds each child by id in order and either returns a full binding or throws with the
 * first id that had no view.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewLiveBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView backgroundImg;

  @NonNull public final ImageView img;

  @NonNull public final TextView liveLabel;

  @NonNull public final TextView liveName;

  /**
   * Private; bind calls it only after every lookup returned non-null.
   */
  private ViewLiveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backgroundImg,
      @NonNull ImageView img, @NonNull TextView liveLabel, @NonNull TextView liveName) {
    this.rootView = rootView;
    this.backgroundImg = backgroundImg;
    this.img = img;
    this.liveLabel = liveLabel;
    this.liveName = liveName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating without attaching lets the inflater return the layout root for bind; the root is
   * added to parent afterward, only when attachToParent is true, which then needs a non-null
   * parent.
   */
  @NonNull
  public static ViewLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's subtree for backgroundImg, img, liveLabel and liveName in that order; the
   * first one absent is the one named in the exception.
   */
  @NonNull
  public static ViewLiveBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = br.com.gartetor.rqx.R.id.backgroundImg;
      ImageView backgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImg == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.liveLabel;
      TextView liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.liveName;
      TextView liveName = ViewBindings.findChildViewById(rootView, id);
      if (liveName == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a different root type fails here with a
      // ClassCastException.
      return new ViewLiveBinding((ConstraintLayout) rootView, backgroundImg, img, liveLabel,
          liveName);
    }
    // The resource name of the failed id is used in the message; an id unknown to the resources
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
