/*
 * Holds typed references to the views of the buy_product_fragment layout, so callers reach them
 * without repeated lookups. Either inflate overload creates the view tree and passes its root to
 * bind. bind finds each child view by ID, takes the root itself as buyproduct and builds the
 * immutable holder. Every field is final and set once by the private constructor, so an instance
 * comes only from inflate or bind. bind throws a NullPointerException naming the first ID it
 * cannot find.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class BuyProductFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final TextView btnSkipAdvise;

  /**
   * Refers to the same object as rootView, because bind takes it from the root itself rather than
   * from a child lookup.
   */
  @NonNull
  public final ConstraintLayout buyproduct;

  @NonNull
  public final MaterialButton knowMoreBtn;

  @NonNull
  public final TextView knowMoreTxt;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView msgExpirated;

  @NonNull
  public final TextView productName;

  /**
   * Arguments must arrive in the order bind passes them; several neighbours share a type
   * (ImageView, TextView), so a misordered call would still compile.
   */
  private BuyProductFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull ImageView bgImg, @NonNull TextView btnSkipAdvise,
      @NonNull ConstraintLayout buyproduct, @NonNull MaterialButton knowMoreBtn,
      @NonNull TextView knowMoreTxt, @NonNull LinearLayout loginLayout, @NonNull ImageView logo,
      @NonNull TextView msg, @NonNull TextView msgExpirated, @NonNull TextView productName) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bgImg = bgImg;
    this.btnSkipAdvise = btnSkipAdvise;
    this.buyproduct = buyproduct;
    this.knowMoreBtn = knowMoreBtn;
    this.knowMoreTxt = knowMoreTxt;
    this.loginLayout = loginLayout;
    this.logo = logo;
    this.msg = msg;
    this.msgExpirated = msgExpirated;
    this.productName = productName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyProductFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyProductFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params;
    // the addView below attaches when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.buy_product_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyProductFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one leaves the block with its ID.
    int id;
    // The block ends either by returning the finished binding or by a break, so reaching the code
    // after it means id holds the lookup that failed.
    missingId: {
      // These IDs come from br.com.gartetor.rqx.R, while the layout is inflated from this
      // package's R; the inflated tree must contain views carrying these IDs or bind throws.
      id = br.com.gartetor.rqx.R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.bgImg;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.btnSkipAdvise;
      TextView btnSkipAdvise = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipAdvise == null) {
        break missingId;
      }

      // The root is not one of its own children, so it is cast rather than looked up; a root that
      // is not a ConstraintLayout throws ClassCastException here, before the later lookups run.
      ConstraintLayout buyproduct = (ConstraintLayout) rootView;

      id = br.com.gartetor.rqx.R.id.knowMoreBtn;
      MaterialButton knowMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (knowMoreBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.knowMoreTxt;
      TextView knowMoreTxt = ViewBindings.findChildViewById(rootView, id);
      if (knowMoreTxt == null) {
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

      id = br.com.gartetor.rqx.R.id.msgExpirated;
      TextView msgExpirated = ViewBindings.findChildViewById(rootView, id);
      if (msgExpirated == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so every @NonNull field receives a real view.
      return new BuyProductFragmentBinding((ConstraintLayout) rootView, backBtn, bgImg,
          btnSkipAdvise, buyproduct, knowMoreBtn, knowMoreTxt, loginLayout, logo, msg,
          msgExpirated, productName);
    }
    // For example, if msg is missing, the first seven lookups succeed, the eighth breaks, and the
    // message ends with the resource name of the msg ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
