/*
 * Wraps the view_post layout, a CardView root holding 33 named children, and exposes each child as
 * a final typed field. inflate builds the view tree, optionally attaches it to a parent, and hands
 * it to bind. bind may also be called on a tree inflated elsewhere. It resolves the children one
 * by one in a fixed order and returns a binding only when every one is present, so a caller never
 * gets a partly filled instance. The first missing id stops the search and is reported by name in
 * a NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Instances only hold references: nothing here reassigns a field or changes a view, so all text,
 * images, listeners and player setup are left to the code that holds the binding.
 */
public final class ViewPostBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton actionBtn;

  @NonNull
  public final LinearLayout bottomBtns;

  @NonNull
  public final LinearLayout bottomBtnsTextPost;

  @NonNull
  public final ImageView commentUserAvatar;

  @NonNull
  public final TextView commentsCount;

  @NonNull
  public final TextView commentsCountTextPost;

  @NonNull
  public final ImageView commentsIcon;

  @NonNull
  public final ImageView commentsIconTextPost;

  @NonNull
  public final LinearLayout commentsLayout;

  @NonNull
  public final LinearLayout commentsLayoutTextPost;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView exclusiveTxt;

  @NonNull
  public final TextView lastComment;

  @NonNull
  public final ConstraintLayout lastCommentLayout;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ImageView likeIconTextPost;

  @NonNull
  public final TextView likesCount;

  @NonNull
  public final TextView likesCountTextPost;

  @NonNull
  public final LinearLayout likesLayout;

  @NonNull
  public final LinearLayout likesLayoutTextPost;

  /**
   * Like every field here it is required, so the layout must keep this id even when the view is
   * not shown.
   */
  @NonNull
  public final FrameLayout maskExclusive;

  @NonNull
  public final ConstraintLayout mediaLayout;

  @NonNull
  public final ImageView optionsMenuBtn;

  @NonNull
  public final ImageView postImage;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final ImageView shareBtnTextPost;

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

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Parameters follow the order of the arguments in bind's final call. Many share a type (11
   * ImageViews, 10 TextViews, 7 LinearLayouts), so swapping two same-typed arguments still
   * compiles but binds each field to the other's view.
   */
  private ViewPostBinding(@NonNull CardView rootView, @NonNull MaterialButton actionBtn,
      @NonNull LinearLayout bottomBtns, @NonNull LinearLayout bottomBtnsTextPost,
      @NonNull ImageView commentUserAvatar, @NonNull TextView commentsCount,
      @NonNull TextView commentsCountTextPost, @NonNull ImageView commentsIcon,
      @NonNull ImageView commentsIconTextPost, @NonNull LinearLayout commentsLayout,
      @NonNull LinearLayout commentsLayoutTextPost, @NonNull TextView description,
      @NonNull TextView exclusiveTxt, @NonNull TextView lastComment,
      @NonNull ConstraintLayout lastCommentLayout, @NonNull ImageView likeIcon,
      @NonNull ImageView likeIconTextPost, @NonNull TextView likesCount,
      @NonNull TextView likesCountTextPost, @NonNull LinearLayout likesLayout,
      @NonNull LinearLayout likesLayoutTextPost, @NonNull FrameLayout maskExclusive,
      @NonNull ConstraintLayout mediaLayout, @NonNull ImageView optionsMenuBtn,
      @NonNull ImageView postImage, @NonNull ImageView shareBtn, @NonNull ImageView shareBtnTextPost,
      @NonNull LinearLayout subtitleLayout, @NonNull TextView timeAgo, @NonNull ImageView userAvatar,
      @NonNull TextView userName, @NonNull ImageView viewIcon, @NonNull TextView viewsCount,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.bottomBtns = bottomBtns;
    this.bottomBtnsTextPost = bottomBtnsTextPost;
    this.commentUserAvatar = commentUserAvatar;
    this.commentsCount = commentsCount;
    this.commentsCountTextPost = commentsCountTextPost;
    this.commentsIcon = commentsIcon;
    this.commentsIconTextPost = commentsIconTextPost;
    this.commentsLayout = commentsLayout;
    this.commentsLayoutTextPost = commentsLayoutTextPost;
    this.description = description;
    this.exclusiveTxt = exclusiveTxt;
    this.lastComment = lastComment;
    this.lastCommentLayout = lastCommentLayout;
    this.likeIcon = likeIcon;
    this.likeIconTextPost = likeIconTextPost;
    this.likesCount = likesCount;
    this.likesCountTextPost = likesCountTextPost;
    this.likesLayout = likesLayout;
    this.likesLayoutTextPost = likesLayoutTextPost;
    this.maskExclusive = maskExclusive;
    this.mediaLayout = mediaLayout;
    this.optionsMenuBtn = optionsMenuBtn;
    this.postImage = postImage;
    this.shareBtn = shareBtn;
    this.shareBtnTextPost = shareBtnTextPost;
    this.subtitleLayout = subtitleLayout;
    this.timeAgo = timeAgo;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.viewIcon = viewIcon;
    this.viewsCount = viewsCount;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the card itself rather than the
    // parent, which is what bind needs; parent still supplies layout params. Attaching is done by
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws while the card is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ViewPostBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a forward jump: any break leaves it with id holding the id that
    // failed. The label and the String missingId declared after the block are in separate
    // namespaces, so sharing a name causes no clash.
    missingId: {
      // Most ids here come from br.com.gartetor.rqx.R. A child is found only if the layout carries
      // that exact integer id.
      id = br.com.gartetor.rqx.R.id.actionBtn;
      // findChildViewById searches below rootView, skipping rootView itself, and returns null when
      // no descendant has the id. A descendant of the wrong type instead fails with
      // ClassCastException at this assignment.
      MaterialButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.bottomBtns;
      LinearLayout bottomBtns = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtns == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.bottomBtnsTextPost;
      LinearLayout bottomBtnsTextPost = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnsTextPost == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.commentUserAvatar;
      ImageView commentUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commentUserAvatar == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.commentsCount;
      TextView commentsCount = ViewBindings.findChildViewById(rootView, id);
      if (commentsCount == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.commentsCountTextPost;
      TextView commentsCountTextPost = ViewBindings.findChildViewById(rootView, id);
      if (commentsCountTextPost == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.commentsIcon;
      ImageView commentsIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentsIcon == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.commentsIconTextPost;
      ImageView commentsIconTextPost = ViewBindings.findChildViewById(rootView, id);
      if (commentsIconTextPost == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.commentsLayout;
      LinearLayout commentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.commentsLayoutTextPost;
      LinearLayout commentsLayoutTextPost = ViewBindings.findChildViewById(rootView, id);
      if (commentsLayoutTextPost == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.exclusiveTxt;
      TextView exclusiveTxt = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveTxt == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.lastComment;
      TextView lastComment = ViewBindings.findChildViewById(rootView, id);
      if (lastComment == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.lastCommentLayout;
      // Lookups search the whole tree under rootView, so a child is found whatever container it
      // sits in. A view can move between nested layouts with no change here as long as its id
      // stays the same.
      ConstraintLayout lastCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastCommentLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.likeIcon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.likeIconTextPost;
      ImageView likeIconTextPost = ViewBindings.findChildViewById(rootView, id);
      if (likeIconTextPost == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.likesCount;
      TextView likesCount = ViewBindings.findChildViewById(rootView, id);
      if (likesCount == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.likesCountTextPost;
      TextView likesCountTextPost = ViewBindings.findChildViewById(rootView, id);
      if (likesCountTextPost == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.likesLayout;
      LinearLayout likesLayout = ViewBindings.findChildViewById(rootView, id);
      if (likesLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.likesLayoutTextPost;
      LinearLayout likesLayoutTextPost = ViewBindings.findChildViewById(rootView, id);
      if (likesLayoutTextPost == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.maskExclusive;
      FrameLayout maskExclusive = ViewBindings.findChildViewById(rootView, id);
      if (maskExclusive == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.mediaLayout;
      ConstraintLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.optionsMenuBtn;
      ImageView optionsMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsMenuBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.postImage;
      ImageView postImage = ViewBindings.findChildViewById(rootView, id);
      if (postImage == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.shareBtn;
      ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.shareBtnTextPost;
      ImageView shareBtnTextPost = ViewBindings.findChildViewById(rootView, id);
      if (shareBtnTextPost == null) {
        break missingId;
      }

      // subtitleLayout and viewIcon are the only lookups using this app's R; the other 31 use
      // br.com.gartetor.rqx.R. Changing which R a lookup uses changes the integer searched for,
      // and a mismatch with the layout's id makes bind throw.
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

      // Resolved through the app's R like subtitleLayout, not the rqx R used by the lookups around
      // it.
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

      // Last of the 33 lookups. Because the search stops at the first null, a layout missing
      // several views reports only the earliest in this order. For example, if both actionBtn and
      // youtubePlayerView are absent, the message names actionBtn.
      id = br.com.gartetor.rqx.R.id.youtubePlayerView;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded; the cast requires the layout root to be a
      // CardView, or ClassCastException is thrown here.
      return new ViewPostBinding((CardView) rootView, actionBtn, bottomBtns, bottomBtnsTextPost,
          commentUserAvatar, commentsCount, commentsCountTextPost, commentsIcon,
          commentsIconTextPost, commentsLayout, commentsLayoutTextPost, description, exclusiveTxt,
          lastComment, lastCommentLayout, likeIcon, likeIconTextPost, likesCount,
          likesCountTextPost, likesLayout, likesLayoutTextPost, maskExclusive, mediaLayout,
          optionsMenuBtn, postImage, shareBtn, shareBtnTextPost, subtitleLayout, timeAgo, userAvatar,
          userName, viewIcon, viewsCount, youtubePlayerView);
    }
    // Runs only after a break. getResourceName turns the integer id into its full
    // package:type/entry name for the message, and itself throws Resources.NotFoundException if
    // rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
