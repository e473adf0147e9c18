/*
 * Binds fragment_affiliate_link, giving typed access to fifteen views under a ConstraintLayout
 * root. Among them are a YouTubePlayerView, a ProgressBar, a MaterialButton and several text,
 * image and layout views. inflate creates the tree from this package's layout and passes its root
 * to bind, which resolves each child by ID in a fixed order. If every lookup succeeds, the private
 * constructor stores the views in final fields. Otherwise bind throws a NullPointerException
 * carrying the resource name of the first ID that failed.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class FragmentAffiliateLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout affiliateLayout;

  @NonNull
  public final TextView affiliateLink;

  @NonNull
  public final ConstraintLayout affiliateLinkLayout;

  @NonNull
  public final ProgressBar affiliateLinkLoading;

  /**
   * Although named like a button, this is a ConstraintLayout, so callers get only View and
   * ViewGroup methods on it.
   */
  @NonNull
  public final ConstraintLayout btnCopyLink;

  @NonNull
  public final ImageView btnWhatsapp;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout linkLayout;

  @NonNull
  public final MaterialButton registerBankAccountBtn;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView txtRegulation;

  @NonNull
  public final TextView txtWhatsapp;

  /**
   * Typed as plain View, so bind accepts any view class under this ID; callers that need a subtype
   * must cast.
   */
  @NonNull
  public final View view;

  /**
   * The binding only holds this player reference; nothing here starts, configures or releases it.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayer;

  /**
   * Arguments must follow the order bind passes them; several neighbours share a type
   * (ConstraintLayout, ImageView, TextView), so a misordered argument would still compile.
   */
  private FragmentAffiliateLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout affiliateLayout, @NonNull TextView affiliateLink,
      @NonNull ConstraintLayout affiliateLinkLayout, @NonNull ProgressBar affiliateLinkLoading,
      @NonNull ConstraintLayout btnCopyLink, @NonNull ImageView btnWhatsapp,
      @NonNull ImageView imageView, @NonNull ConstraintLayout linkLayout,
      @NonNull MaterialButton registerBankAccountBtn, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView txtRegulation, @NonNull TextView txtWhatsapp,
      @NonNull View view, @NonNull YouTubePlayerView youtubePlayer) {
    this.rootView = rootView;
    this.affiliateLayout = affiliateLayout;
    this.affiliateLink = affiliateLink;
    this.affiliateLinkLayout = affiliateLinkLayout;
    this.affiliateLinkLoading = affiliateLinkLoading;
    this.btnCopyLink = btnCopyLink;
    this.btnWhatsapp = btnWhatsapp;
    this.imageView = imageView;
    this.linkLayout = linkLayout;
    this.registerBankAccountBtn = registerBankAccountBtn;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.txtRegulation = txtRegulation;
    this.txtWhatsapp = txtWhatsapp;
    this.view = view;
    this.youtubePlayer = youtubePlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAffiliateLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAffiliateLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; the addView below attaches on
    // request and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_affiliate_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAffiliateLinkBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one leaves the block with its ID.
    int id;
    // id is rewritten before every lookup, so whichever break fires, id names the view that was
    // just not found.
    missingId: {
      // Unlike the lookups in BuyProductFragmentBinding and DoneVaccinesFragmentBinding, these IDs
      // come from this package's R, the same class used to inflate the layout.
      id = R.id.affiliateLayout;
      ConstraintLayout affiliateLayout = ViewBindings.findChildViewById(rootView, id);
      if (affiliateLayout == null) {
        break missingId;
      }

      id = R.id.affiliateLink;
      TextView affiliateLink = ViewBindings.findChildViewById(rootView, id);
      if (affiliateLink == null) {
        break missingId;
      }

      id = R.id.affiliateLinkLayout;
      ConstraintLayout affiliateLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (affiliateLinkLayout == null) {
        break missingId;
      }

      id = R.id.affiliateLinkLoading;
      ProgressBar affiliateLinkLoading = ViewBindings.findChildViewById(rootView, id);
      if (affiliateLinkLoading == null) {
        break missingId;
      }

      id = R.id.btnCopyLink;
      ConstraintLayout btnCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLink == null) {
        break missingId;
      }

      id = R.id.btnWhatsapp;
      ImageView btnWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsapp == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linkLayout;
      ConstraintLayout linkLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkLayout == null) {
        break missingId;
      }

      id = R.id.registerBankAccountBtn;
      MaterialButton registerBankAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBankAccountBtn == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.txtRegulation;
      TextView txtRegulation = ViewBindings.findChildViewById(rootView, id);
      if (txtRegulation == null) {
        break missingId;
      }

      id = R.id.txtWhatsapp;
      TextView txtWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (txtWhatsapp == null) {
        break missingId;
      }

      id = R.id.view;
      // findChildViewById is generic in its return type, so here it accepts whatever View carries
      // this ID.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Last lookup; youtubePlayer is reported missing only when all fourteen earlier views exist.
      id = R.id.youtubePlayer;
      YouTubePlayerView youtubePlayer = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayer == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout top view; any other root type throws
      // ClassCastException even when every child was found.
      return new FragmentAffiliateLinkBinding((ConstraintLayout) rootView, affiliateLayout,
          affiliateLink, affiliateLinkLayout, affiliateLinkLoading, btnCopyLink, btnWhatsapp,
          imageView, linkLayout, registerBankAccountBtn, textView2, textView3, txtRegulation,
          txtWhatsapp, view, youtubePlayer);
    }
    // For example, with txtRegulation absent, eleven lookups succeed, the twelfth breaks, and the
    // message ends with the resource name of the txtRegulation ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
