/*
 * Gives typed access to the views of the activity_game_closed layout. inflate builds the tree and
 * passes it to bind; bind looks up each required child by id and constructs the binding only when
 * every lookup succeeds, otherwise it throws with the first missing id's name. Unlike the other
 * lookups, buyproduct is not searched for: it is the root view itself.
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

import com.google.android.material.button.MaterialButton;

public final class ActivityGameClosedBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ConstraintLayout buyproduct;

  @NonNull
  public final TextView datesTxt;

  @NonNull
  public final FrameLayout loadingLL;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView msg;

  @NonNull
  public final MaterialButton subscribeBtn;

  @NonNull
  public final TextView subscriptionDate;

  @NonNull
  public final TextView titleTxt;

  /**
   * Called only from bind with every view already found, so all fields are non-null; rootView and
   * buyproduct receive the same object.
   */
  private ActivityGameClosedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull ConstraintLayout buyproduct, @NonNull TextView datesTxt,
      @NonNull FrameLayout loadingLL, @NonNull LinearLayout loginLayout,
      @NonNull ImageView logo, @NonNull TextView msg, @NonNull MaterialButton subscribeBtn,
      @NonNull TextView subscriptionDate, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.buyproduct = buyproduct;
    this.datesTxt = datesTxt;
    this.loadingLL = loadingLL;
    this.loginLayout = loginLayout;
    this.logo = logo;
    this.msg = msg;
    this.subscribeBtn = subscribeBtn;
    this.subscriptionDate = subscriptionDate;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameClosedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is left to the next step so that the
    // inflated root, not the parent, is returned.
    View root = inflater.inflate(R.layout.activity_game_closed, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameClosedBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means the lookup just made returned null, and id still holds
    // that lookup's value for the message.
    missingId: {
      id = br.com.gartetor.rqx.R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // The root view itself is the buyproduct layout
      ConstraintLayout buyproduct = (ConstraintLayout) rootView;

      // The root cast to ConstraintLayout just above runs before this lookup, so a root of another
      // type throws ClassCastException before any of the remaining ids are checked.
      id = br.com.gartetor.rqx.R.id.datesTxt;
      TextView datesTxt = ViewBindings.findChildViewById(rootView, id);
      if (datesTxt == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.loadingLL;
      FrameLayout loadingLL = ViewBindings.findChildViewById(rootView, id);
      if (loadingLL == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.loginLayout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.subscribeBtn;
      MaterialButton subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.subscriptionDate;
      TextView subscriptionDate = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDate == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // Because buyproduct and rootView refer to the same object, getRoot() and buyproduct return
      // one view.
      return new ActivityGameClosedBinding((ConstraintLayout) rootView, backBtn, buyproduct,
          datesTxt, loadingLL, loginLayout, logo, msg, subscribeBtn, subscriptionDate, titleTxt);
    }
    // Builds the message from the resource name of the first id not found; an id unknown to these
    // resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
