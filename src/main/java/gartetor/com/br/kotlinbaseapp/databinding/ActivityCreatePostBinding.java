/*
 * Builds a typed holder for the post-creation screen layout, whose root must be a NestedScrollView
 * and which must contain eighteen named child views. Callers obtain an instance through inflate,
 * which inflates the layout and then delegates to bind, or through bind directly on an already
 * inflated root. bind looks up every child once, in a fixed order, and either returns a holder
 * whose fields are all non-null or throws. The holder shares no state beyond the view references
 * it is given.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every public field is final and set once by the constructor, so a holder keeps pointing at the
 * same views for its whole life even if the hierarchy is later changed.
 */
public final class ActivityCreatePostBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextInputEditText descEdt;

  @NonNull
  public final TextInputLayout descInput;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final LinearLayout loadingUpload;

  @NonNull
  public final MaterialCardView mediaCard;

  @NonNull
  public final ConstraintLayout mediaLayout;

  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final ImageView postImage;

  @NonNull
  public final MaterialButton publishBtn;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final LinearLayout subtitleLayout;

  @NonNull
  public final TextView timeAgo;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final TextView viewsCount;

  private ActivityCreatePostBinding(@NonNull NestedScrollView rootView, @NonNull ImageView backBtn,
      @NonNull TextInputEditText descEdt, @NonNull TextInputLayout descInput,
      @NonNull LinearLayout emptyLayout, @NonNull FrameLayout loadingLayout,
      @NonNull LinearLayout loadingUpload, @NonNull MaterialCardView mediaCard,
      @NonNull ConstraintLayout mediaLayout, @NonNull LinearLayout navBar,
      @NonNull ImageView postImage, @NonNull MaterialButton publishBtn,
      @NonNull TextView screenTitle, @NonNull LinearLayout subtitleLayout,
      @NonNull TextView timeAgo, @NonNull ImageView userAvatar, @NonNull TextView userName,
      @NonNull ImageView viewIcon, @NonNull TextView viewsCount) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.descEdt = descEdt;
    this.descInput = descInput;
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
    this.loadingUpload = loadingUpload;
    this.mediaCard = mediaCard;
    this.mediaLayout = mediaLayout;
    this.navBar = navBar;
    this.postImage = postImage;
    this.publishBtn = publishBtn;
    this.screenTitle = screenTitle;
    this.subtitleLayout = subtitleLayout;
    this.timeAgo = timeAgo;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.viewIcon = viewIcon;
    this.viewsCount = viewsCount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePostBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout root gets no layout params from a parent, and the
    // returned root is detached; the caller must place it in a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: with attach set to true it would return the
    // parent instead of the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_create_post, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the id of the first
    // view not found, which the code after the block reports; full success returns from inside the
    // block and never reaches that code.
    missingId: {
      // Ids are read from either br.com.gartetor.rqx.R or this package's R; a lookup only matches a
      // view whose id equals the value read here.
      id = br.com.gartetor.rqx.R.id.backBtn;
      // Example: if backBtn is found but descEdt is not, the break at the descEdt step leaves id
      // equal to that view's id, so the error names descEdt and the later lookups never run.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.descEdt;
      TextInputEditText descEdt = ViewBindings.findChildViewById(rootView, id);
      if (descEdt == null) {
        break missingId;
      }

      // The three ids read from this package's R, here and at mediaCard and viewIcon, must resolve
      // to the same numeric values used when the layout was inflated, or the lookup returns null
      // and bind throws.
      id = R.id.descInput;
      TextInputLayout descInput = ViewBindings.findChildViewById(rootView, id);
      if (descInput == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.loadingUpload;
      LinearLayout loadingUpload = ViewBindings.findChildViewById(rootView, id);
      if (loadingUpload == null) {
        break missingId;
      }

      id = R.id.mediaCard;
      MaterialCardView mediaCard = ViewBindings.findChildViewById(rootView, id);
      if (mediaCard == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.mediaLayout;
      ConstraintLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.navBar;
      LinearLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.postImage;
      ImageView postImage = ViewBindings.findChildViewById(rootView, id);
      if (postImage == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.publishBtn;
      MaterialButton publishBtn = ViewBindings.findChildViewById(rootView, id);
      if (publishBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.screenTitle;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.subtitleLayout;
      LinearLayout subtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.timeAgo;
      TextView timeAgo = ViewBindings.findChildViewById(rootView, id);
      if (timeAgo == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.userAvatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.viewIcon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.viewsCount;
      TextView viewsCount = ViewBindings.findChildViewById(rootView, id);
      if (viewsCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a NestedScrollView,
      // even when every child was found.
      return new ActivityCreatePostBinding((NestedScrollView) rootView, backBtn, descEdt, descInput,
          emptyLayout, loadingLayout, loadingUpload, mediaCard, mediaLayout, navBar, postImage,
          publishBtn, screenTitle, subtitleLayout, timeAgo, userAvatar, userName, viewIcon,
          viewsCount);
    }
    // getResourceName turns the numeric id into its "package:type/name" form for the message; an
    // id unknown to these Resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported by throwing rather than by returning null, so no caller can receive a
    // holder with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
