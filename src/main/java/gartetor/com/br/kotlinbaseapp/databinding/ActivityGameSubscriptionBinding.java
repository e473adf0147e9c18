/*
 * Binds the views of the activity_game_subscription layout, with a ConstraintLayout root, to typed
 * public final fields. Calling inflate builds the tree and calls bind, and bind can also wrap an
 * existing tree. bind finds eight views by ID in a fixed order and builds the binding only when
 * all of them are present. The buyproduct field is not looked up: it is the root itself, so
 * buyproduct and getRoot() return the same object.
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

public final class ActivityGameSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * The same object as rootView, because bind assigns the root to it rather than searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout buyproduct;

  @NonNull
  public final TextView datesTxt;

  /**
   * loadingLL is a FrameLayout, unlike the LinearLayout loading containers of the other screens; a
   * view with this ID of another type fails the cast in bind.
   */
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

  private ActivityGameSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull ConstraintLayout buyproduct, @NonNull TextView datesTxt,
      @NonNull FrameLayout loadingLL, @NonNull LinearLayout loginLayout, @NonNull ImageView logo,
      @NonNull TextView msg, @NonNull MaterialButton subscribeBtn,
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
  public static ActivityGameSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor sized by a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own ConstraintLayout, which bind
    // and its casts require.
    View root = inflater.inflate(R.layout.activity_game_subscription, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameSubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its ID in id first, so a break leaves the missing view's ID for the
    // message below. For example, if logo is absent, backBtn, datesTxt, loadingLL and loginLayout
    // are found first, and the exception names logo.
    missingId: {
      id = br.com.gartetor.rqx.R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // The root is used directly, with no lookup or null check. The cast runs right after backBtn
      // is found, so a root of another type throws ClassCastException before the later lookups
      // run, or their missing-ID checks, and before the cast in the return statement.
      ConstraintLayout buyproduct = (ConstraintLayout) rootView;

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

      // rootView is passed twice, once as the root and once as buyproduct; all eight looked-up
      // views are non-null by this point.
      return new ActivityGameSubscriptionBinding((ConstraintLayout) rootView, backBtn, buyproduct,
          datesTxt, loadingLL, loginLayout, logo, msg, subscribeBtn, subscriptionDate, titleTxt);
    }
    // getResourceName turns the failing integer into its resource name for the exception text, and
    // throws Resources.NotFoundException if the ID is not defined in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
