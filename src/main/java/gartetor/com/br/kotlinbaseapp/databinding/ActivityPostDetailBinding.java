/*
 * Binds the views of the activity_post_detail layout to typed final fields so callers reach them
 * without repeated lookups. The inflate overloads inflate the layout and hand its root to bind.
 * bind looks up each required child by id, in the order the fields are declared, and either builds
 * the binding from all of them or throws an exception naming the first absent id. An instance is
 * only created after every lookup succeeds, so each field is non-null for the binding's whole
 * lifetime. getRoot returns the layout's top-level FrameLayout, which is also exposed as
 * rootNested.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;
import gartetor.com.br.kotlinbaseapp.utils.VerticalRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.stfalcon.chatkit.messages.MessageInput;

/**
 * Implements ViewBinding so that generic code can take any binding and reach its root through
 * getRoot. All state is set once in the private constructor and never changed afterwards.
 */
public final class ActivityPostDetailBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout, kept private and exposed through getRoot; it is the
   * same object as the public rootNested field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton actionBtn;

  @NonNull
  public final MaterialButton actionBtnTextPost;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final LinearLayout bottomBtns;

  @NonNull
  public final LinearLayout bottomBtnsTextPost;

  @NonNull
  public final ImageView closeReply;

  @NonNull
  public final CardView commentsCard;

  @NonNull
  public final TextView commentsCount;

  @NonNull
  public final ImageView commentsIcon;

  @NonNull
  public final LinearLayout commentsLayout;

  /**
   * Typed as the project's VerticalRecyclerView rather than a plain RecyclerView, so the layout
   * must declare that class or a subclass for this id, or the typed assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final VerticalRecyclerView commentsRecycler;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView exclusiveTxt;

  /**
   * Typed as the chat library's MessageInput; as with the other library views, bind assigns the
   * found view to this type, so a layout element of an unrelated class fails with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final MessageInput input;

  @NonNull
  public final LinearLayout inputLayout;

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

  @NonNull
  public final TextView liveLabel;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final FrameLayout maskExclusive;

  @NonNull
  public final ConstraintLayout mediaLayout;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final ImageView optionsMenuBtn;

  @NonNull
  public final CardView postCard;

  @NonNull
  public final ConstraintLayout postConstraint;

  @NonNull
  public final ImageView postImage;

  @NonNull
  public final ProgressBar progressTop;

  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final TextView replyTxt;

  /**
   * Not looked up by id in bind; it is the root view cast to FrameLayout, so it and getRoot()
   * return the same instance.
   */
  @NonNull
  public final FrameLayout rootNested;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final ImageView shareBtnTextPost0;

  @NonNull
  public final LinearLayout subtitleLayout;

  @NonNull
  public final TextView timeAgo;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final ConstraintLayout userHeader;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final TextView viewsCount;

  @NonNull
  public final ImageView writeCommentBtn;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Private so that bind is the only way to build an instance, and bind calls it only after every
   * lookup returned a non-null view. The argument order must match the field list exactly, since
   * many neighbouring parameters share a type and a swap would still compile while wiring the
   * wrong views.
   */
  private ActivityPostDetailBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton actionBtn,
      @NonNull MaterialButton actionBtnTextPost, @NonNull ImageView bg,
      @NonNull LinearLayout bottomBtns, @NonNull LinearLayout bottomBtnsTextPost,
      @NonNull ImageView closeReply, @NonNull CardView commentsCard, @NonNull TextView commentsCount,
      @NonNull ImageView commentsIcon, @NonNull LinearLayout commentsLayout,
      @NonNull VerticalRecyclerView commentsRecycler, @NonNull TextView description,
      @NonNull TextView exclusiveTxt, @NonNull MessageInput input, @NonNull LinearLayout inputLayout,
      @NonNull ImageView likeIcon, @NonNull ImageView likeIconTextPost,
      @NonNull TextView likesCount, @NonNull TextView likesCountTextPost,
      @NonNull LinearLayout likesLayout, @NonNull LinearLayout likesLayoutTextPost,
      @NonNull TextView liveLabel, @NonNull FrameLayout loadingLayout,
      @NonNull LinearLayout mainLinearLayout, @NonNull FrameLayout maskExclusive,
      @NonNull ConstraintLayout mediaLayout, @NonNull NestedScrollView nested,
      @NonNull ImageView optionsMenuBtn, @NonNull CardView postCard,
      @NonNull ConstraintLayout postConstraint, @NonNull ImageView postImage,
      @NonNull ProgressBar progressTop, @NonNull LinearLayout replyLayout,
      @NonNull TextView replyTxt, @NonNull FrameLayout rootNested, @NonNull ImageView shareBtn,
      @NonNull ImageView shareBtnTextPost0, @NonNull LinearLayout subtitleLayout,
      @NonNull TextView timeAgo, @NonNull ImageView userAvatar,
      @NonNull ConstraintLayout userHeader, @NonNull TextView userName,
      @NonNull ImageView viewIcon, @NonNull TextView viewsCount, @NonNull ImageView writeCommentBtn,
      @NonNull YouTubePlayerView youtubePlayerView) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from bind, not from
    // this constructor.
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.actionBtnTextPost = actionBtnTextPost;
    this.bg = bg;
    this.bottomBtns = bottomBtns;
    this.bottomBtnsTextPost = bottomBtnsTextPost;
    this.closeReply = closeReply;
    this.commentsCard = commentsCard;
    this.commentsCount = commentsCount;
    this.commentsIcon = commentsIcon;
    this.commentsLayout = commentsLayout;
    this.commentsRecycler = commentsRecycler;
    this.description = description;
    this.exclusiveTxt = exclusiveTxt;
    this.input = input;
    this.inputLayout = inputLayout;
    this.likeIcon = likeIcon;
    this.likeIconTextPost = likeIconTextPost;
    this.likesCount = likesCount;
    this.likesCountTextPost = likesCountTextPost;
    this.likesLayout = likesLayout;
    this.likesLayoutTextPost = likesLayoutTextPost;
    this.liveLabel = liveLabel;
    this.loadingLayout = loadingLayout;
    this.mainLinearLayout = mainLinearLayout;
    this.maskExclusive = maskExclusive;
    this.mediaLayout = mediaLayout;
    this.nested = nested;
    this.optionsMenuBtn = optionsMenuBtn;
    this.postCard = postCard;
    this.postConstraint = postConstraint;
    this.postImage = postImage;
    this.progressTop = progressTop;
    this.replyLayout = replyLayout;
    this.replyTxt = replyTxt;
    this.rootNested = rootNested;
    this.shareBtn = shareBtn;
    this.shareBtnTextPost0 = shareBtnTextPost0;
    this.subtitleLayout = subtitleLayout;
    this.timeAgo = timeAgo;
    this.userAvatar = userAvatar;
    this.userHeader = userHeader;
    this.userName = userName;
    this.viewIcon = viewIcon;
    this.viewsCount = viewsCount;
    this.writeCommentBtn = writeCommentBtn;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // No lookup happens here; the same FrameLayout is returned on every call.
    return rootView;
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout_* attributes on the XML root are not resolved
    // against any container and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so LayoutInflater returns the layout root
    // itself rather than the parent. The parent is still passed so that the root's layout
    // parameters are generated for that container, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_post_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; with a null parent and false this branch is skipped.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup throws while the root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPostDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still holds the failing id, which
    // is what the error message after the block reports.
    int id;
    // Labeled block used as a forward jump: every failed lookup breaks out to the throw below,
    // while full success returns from inside the block, so the code after the block runs only on
    // failure.
    missingId: {
      id = br.com.gartetor.rqx.R.id.actionBtn;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches, which is the only failure signal checked here.
      MaterialButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.actionBtnTextPost;
      MaterialButton actionBtnTextPost = ViewBindings.findChildViewById(rootView, id);
      if (actionBtnTextPost == null) {
        break missingId;
      }

      // This id, like several below, comes from the app's own R, while most come from
      // br.com.gartetor.rqx.R. Each constant must equal the id that the inflated layout gives the
      // view, or the lookup returns null and binding fails.
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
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

      id = br.com.gartetor.rqx.R.id.closeReply;
      ImageView closeReply = ViewBindings.findChildViewById(rootView, id);
      if (closeReply == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss. If both commentsCard and input are
      // absent, the exception names commentsCard, and input is never searched.
      id = R.id.commentsCard;
      CardView commentsCard = ViewBindings.findChildViewById(rootView, id);
      if (commentsCard == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.commentsCount;
      TextView commentsCount = ViewBindings.findChildViewById(rootView, id);
      if (commentsCount == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.commentsIcon;
      ImageView commentsIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentsIcon == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.commentsLayout;
      LinearLayout commentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.commentsRecycler;
      VerticalRecyclerView commentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commentsRecycler == null) {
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

      id = br.com.gartetor.rqx.R.id.input;
      MessageInput input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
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

      id = br.com.gartetor.rqx.R.id.liveLabel;
      TextView liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.mainLinearLayout;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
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

      id = br.com.gartetor.rqx.R.id.nested;
      NestedScrollView nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.optionsMenuBtn;
      ImageView optionsMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsMenuBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.postCard;
      CardView postCard = ViewBindings.findChildViewById(rootView, id);
      if (postCard == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.postConstraint;
      ConstraintLayout postConstraint = ViewBindings.findChildViewById(rootView, id);
      if (postConstraint == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.postImage;
      ImageView postImage = ViewBindings.findChildViewById(rootView, id);
      if (postImage == null) {
        break missingId;
      }

      // The resource is named progress_top, so a failure here reports that resource name, not the
      // field name progressTop.
      id = br.com.gartetor.rqx.R.id.progress_top;
      ProgressBar progressTop = ViewBindings.findChildViewById(rootView, id);
      if (progressTop == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.replyLayout;
      LinearLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.replyTxt;
      TextView replyTxt = ViewBindings.findChildViewById(rootView, id);
      if (replyTxt == null) {
        break missingId;
      }

      // No lookup and no null check here. The id variable keeps replyTxt's id, which does not
      // matter because nothing between here and the next assignment can break out of the block.
      FrameLayout rootNested = (FrameLayout) rootView;

      id = br.com.gartetor.rqx.R.id.shareBtn;
      ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.shareBtnTextPost0;
      ImageView shareBtnTextPost0 = ViewBindings.findChildViewById(rootView, id);
      if (shareBtnTextPost0 == null) {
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

      id = R.id.userHeader;
      ConstraintLayout userHeader = ViewBindings.findChildViewById(rootView, id);
      if (userHeader == null) {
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

      id = br.com.gartetor.rqx.R.id.writeCommentBtn;
      ImageView writeCommentBtn = ViewBindings.findChildViewById(rootView, id);
      if (writeCommentBtn == null) {
        break missingId;
      }

      // Last required lookup; only after it succeeds does control reach the return, so a binding
      // never exists with any field null.
      id = br.com.gartetor.rqx.R.id.youtubePlayerView;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The cast for rootNested has already run on the same object, so this cast cannot fail once
      // it is reached.
      return new ActivityPostDetailBinding((FrameLayout) rootView, actionBtn, actionBtnTextPost, bg,
          bottomBtns, bottomBtnsTextPost, closeReply, commentsCard, commentsCount, commentsIcon,
          commentsLayout, commentsRecycler, description, exclusiveTxt, input, inputLayout, likeIcon,
          likeIconTextPost, likesCount, likesCountTextPost, likesLayout, likesLayoutTextPost,
          liveLabel, loadingLayout, mainLinearLayout, maskExclusive, mediaLayout, nested,
          optionsMenuBtn, postCard, postConstraint, postImage, progressTop, replyLayout, replyTxt,
          rootNested, shareBtn, shareBtnTextPost0, subtitleLayout, timeAgo, userAvatar, userHeader,
          userName, viewIcon, viewsCount, writeCommentBtn, youtubePlayerView);
    }
    // getResourceName turns the numeric id into a package:type/entry string; for example, a
    // missing shareBtn yields a name ending in id/shareBtn. If the id is unknown to these
    // resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no throws clause. The message carries the
    // resource name, which can differ from the field name, as with progress_top.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
