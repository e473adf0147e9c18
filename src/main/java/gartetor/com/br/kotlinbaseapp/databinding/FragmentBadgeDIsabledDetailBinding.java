/*
 * Gives typed access to the views of the fragment_badge_d_isabled_detail layout, so callers need
 * no repeated id lookups. Both inflate overloads build the view tree and hand its root to bind.
 * bind looks up each required child by id and then either builds the binding or throws, naming the
 * first id it could not find. The fields are final and set once in the private constructor, so
 * each binding stays tied to the tree it was bound to.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * The constructor is private, so instances come only from bind, called directly or through
 * inflate.
 */
public final class FragmentBadgeDIsabledDetailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeImg;

  @NonNull
  public final FrameLayout badgeLayout;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final MaterialButton shareBtn;

  @NonNull
  public final TextView subtitleTxt;

  @NonNull
  public final LinearLayoutCompat texts;

  @NonNull
  public final TextView titleTxt;

  /**
   * Argument order must match the call at the end of bind. Swapping badgeImg with closeBtn, or
   * subtitleTxt with titleTxt, would still compile because each pair shares a type.
   */
  private FragmentBadgeDIsabledDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeImg, @NonNull FrameLayout badgeLayout, @NonNull ImageView closeBtn,
      @NonNull FrameLayout loadingLayout, @NonNull MaterialButton shareBtn,
      @NonNull TextView subtitleTxt, @NonNull LinearLayoutCompat texts,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.badgeImg = badgeImg;
    this.badgeLayout = badgeLayout;
    this.closeBtn = closeBtn;
    this.loadingLayout = loadingLayout;
    this.shareBtn = shareBtn;
    this.subtitleTxt = subtitleTxt;
    this.texts = texts;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBadgeDIsabledDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBadgeDIsabledDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater size the root from parent's
    // layout params. It also returns the layout's own root rather than parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_badge_d_isabled_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBadgeDIsabledDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Most ids here resolve from br.com.gartetor.rqx.R; only badgeLayout and texts come from this
      // module's R. Renaming either resource set changes these lookups.
      id = br.com.gartetor.rqx.R.id.badgeImg;
      ImageView badgeImg = ViewBindings.findChildViewById(rootView, id);
      if (badgeImg == null) {
        break missingId;
      }

      id = R.id.badgeLayout;
      FrameLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.shareBtn;
      MaterialButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.subtitleTxt;
      TextView subtitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTxt == null) {
        break missingId;
      }

      id = R.id.texts;
      LinearLayoutCompat texts = ViewBindings.findChildViewById(rootView, id);
      if (texts == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeed. The cast comes after them, so a root
      // that is not a ConstraintLayout fails here with ClassCastException, not the missing-view
      // error.
      return new FragmentBadgeDIsabledDetailBinding((ConstraintLayout) rootView, badgeImg,
          badgeLayout, closeBtn, loadingLayout, shareBtn, subtitleTxt, texts, titleTxt);
    }
    // getResourceName yields a name of the form package:id/entry. If only the title view is
    // absent, the message ends in id/titleTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
