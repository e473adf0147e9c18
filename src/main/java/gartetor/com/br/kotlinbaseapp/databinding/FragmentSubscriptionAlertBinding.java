/*
 * inflate always inflates the layout unattached, adds it to the parent itself when asked, and then
 * hands the root to bind. bind finds the four children by id, and only when all four exist does it
 * build the binding around the root. A missing child ends in a NullPointerException naming that
 * id, so a layout edit that drops or renames one fails on the first bind rather than later on a
 * null field.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * Binds the fragment_subscription_alert layout: the title and message texts, the know-more
 * button and the skip text.
 */
public final class FragmentSubscriptionAlertBinding implements ViewBinding {
  /**
   * The root is cast to LinearLayout in bind, so the layout's root element must stay a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSkipAdvise;

  @NonNull
  public final MaterialButton knowMoreBtn;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView productName;

  private FragmentSubscriptionAlertBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSkipAdvise, @NonNull MaterialButton knowMoreBtn,
      @NonNull TextView msg, @NonNull TextView productName) {
    this.rootView = rootView;
    this.btnSkipAdvise = btnSkipAdvise;
    this.knowMoreBtn = knowMoreBtn;
    this.msg = msg;
    this.productName = productName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied when it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the view can be returned before it is added. Passing
    // parent still lets the inflater create LayoutParams from it. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_subscription_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionAlertBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so after a break the message names the view that was
    // missing.
    int id;
    // Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.btnSkipAdvise;
      TextView btnSkipAdvise = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipAdvise == null) {
        break missingId;
      }

      id = R.id.knowMoreBtn;
      MaterialButton knowMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (knowMoreBtn == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // Reached only if all four lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentSubscriptionAlertBinding((LinearLayout) rootView, btnSkipAdvise,
          knowMoreBtn, msg, productName);
    }
    // getResourceName gives the full name, for example gartetor.com.br.kotlinbaseapp:id/msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
