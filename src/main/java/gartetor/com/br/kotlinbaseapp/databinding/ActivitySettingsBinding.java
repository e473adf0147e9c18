/*
 * Binds the activity_settings layout: inflate loads it under an optional parent and calls bind,
 * which finds ten child views by ID under a NestedScrollView root and passes them to the private
 * constructor. Eight of the ten are LinearLayouts, with one ImageView and one TextView. bind
 * checks IDs in field order and, at the first one not found, throws a NullPointerException that
 * names it; otherwise the caller gets a binding whose root is reached through getRoot.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to NestedScrollView and exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout changePasswordBtn;

  @NonNull
  public final LinearLayout contactBtn;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout emailBtn;

  @NonNull
  public final LinearLayout faqBtn;

  @NonNull
  public final LinearLayout faqTvBtn;

  @NonNull
  public final LinearLayout logoutBtn;

  @NonNull
  public final LinearLayout privacyBtn;

  @NonNull
  public final LinearLayout termsBtn;

  /**
   * Stores what bind found with no checks of its own. Nine parameters are views of the same few
   * types, so the argument order in bind must match this order exactly.
   */
  private ActivitySettingsBinding(@NonNull NestedScrollView rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout changePasswordBtn, @NonNull LinearLayout contactBtn,
      @NonNull TextView email, @NonNull LinearLayout emailBtn, @NonNull LinearLayout faqBtn,
      @NonNull LinearLayout faqTvBtn, @NonNull LinearLayout logoutBtn,
      @NonNull LinearLayout privacyBtn, @NonNull LinearLayout termsBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.changePasswordBtn = changePasswordBtn;
    this.contactBtn = contactBtn;
    this.email = email;
    this.emailBtn = emailBtn;
    this.faqBtn = faqBtn;
    this.faqTvBtn = faqTvBtn;
    this.logoutBtn = logoutBtn;
    this.privacyBtn = privacyBtn;
    this.termsBtn = termsBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the lines after this block with id set to the missing ID; the
    // block's final return is reached only when all ten lookups succeed.
    missingId: {
      // Most IDs here come from br.com.gartetor.rqx.R, and emailBtn comes from this package's R.
      // Each must match the ID in the layout.
      id = br.com.gartetor.rqx.R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.changePasswordBtn;
      LinearLayout changePasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.contactBtn;
      LinearLayout contactBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // Unlike its neighbours, this ID is read from this package's R, so it must match the
      // layout's ID through that class.
      id = R.id.emailBtn;
      LinearLayout emailBtn = ViewBindings.findChildViewById(rootView, id);
      if (emailBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.faqBtn;
      LinearLayout faqBtn = ViewBindings.findChildViewById(rootView, id);
      if (faqBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.faqTvBtn;
      LinearLayout faqTvBtn = ViewBindings.findChildViewById(rootView, id);
      if (faqTvBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.logoutBtn;
      LinearLayout logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.privacyBtn;
      LinearLayout privacyBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.termsBtn;
      LinearLayout termsBtn = ViewBindings.findChildViewById(rootView, id);
      if (termsBtn == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a NestedScrollView; any other root type
      // throws ClassCastException even after all ten lookups succeed.
      return new ActivitySettingsBinding((NestedScrollView) rootView, backBtn, changePasswordBtn,
          contactBtn, email, emailBtn, faqBtn, faqTvBtn, logoutBtn, privacyBtn, termsBtn);
    }
    // For example, if backBtn through contactBtn are found but email is not, id still holds that
    // ID, and getResourceName yields its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
