/*
 * Binds the view_comment_child layout: an avatar image, text views for user name, comment, time
 * and reply action, and a LinearLayout for replies, all under a ConstraintLayout root. inflate
 * builds the tree and calls bind. bind finds six children by id and fails on the first one that is
 * missing. lastCommentLayout is not a separate child: bind gives it the root itself, so it and
 * getRoot return the same ConstraintLayout.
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

public final class ViewCommentChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final ImageView commentUserAvatar;

  /**
   * Same object as rootView, so changes made through this field apply to the whole comment view.
   */
  @NonNull
  public final ConstraintLayout lastCommentLayout;

  @NonNull
  public final LinearLayout repliesLayout;

  @NonNull
  public final TextView replyBtn;

  @NonNull
  public final TextView timeAgo;

  @NonNull
  public final TextView userName;

  private ViewCommentChildBinding(@NonNull ConstraintLayout rootView, @NonNull TextView comment,
      @NonNull ImageView commentUserAvatar, @NonNull ConstraintLayout lastCommentLayout,
      @NonNull LinearLayout repliesLayout, @NonNull TextView replyBtn, @NonNull TextView timeAgo,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.comment = comment;
    this.commentUserAvatar = commentUserAvatar;
    this.lastCommentLayout = lastCommentLayout;
    this.repliesLayout = repliesLayout;
    this.replyBtn = replyBtn;
    this.timeAgo = timeAgo;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root; attaching follows only when requested, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.view_comment_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentChildBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The comment text is the first child checked, so it is the one named when several children
      // are absent.
      id = br.com.gartetor.rqx.R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.commentUserAvatar;
      ImageView commentUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commentUserAvatar == null) {
        break missingId;
      }

      // The root is used directly, with no lookup and no missing check. The cast throws
      // ClassCastException before any later lookup if the root is not a ConstraintLayout.
      ConstraintLayout lastCommentLayout = (ConstraintLayout) rootView;

      id = br.com.gartetor.rqx.R.id.repliesLayout;
      LinearLayout repliesLayout = ViewBindings.findChildViewById(rootView, id);
      if (repliesLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.replyBtn;
      TextView replyBtn = ViewBindings.findChildViewById(rootView, id);
      if (replyBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.timeAgo;
      TextView timeAgo = ViewBindings.findChildViewById(rootView, id);
      if (timeAgo == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after the five id lookups after the avatar check all succeed; the root is
      // passed both as rootView and as lastCommentLayout.
      return new ViewCommentChildBinding((ConstraintLayout) rootView, comment, commentUserAvatar,
          lastCommentLayout, repliesLayout, replyBtn, timeAgo, userName);
    }
    // Example: if replyBtn is absent, id still holds replyBtn's id, and the message ends with its
    // resource name; timeAgo and userName are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
