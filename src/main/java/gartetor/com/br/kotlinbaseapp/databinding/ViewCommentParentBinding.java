/*
 * Holds typed references to the views of the view_comment_parent layout, whose root is a
 * ConstraintLayout. Callers either call one of the two inflate methods or pass an already inflated
 * root to bind. Both paths end in bind, which looks up each required child by id and builds the
 * instance through the private constructor. The fields are final and set once, so a binding keeps
 * pointing at the same view tree it was built from.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCommentParentBinding implements ViewBinding {
    public final TextView comment;
    public final ImageView commentUserAvatar;
    /**
     * This is not a child lookup: bind fills it with the root view itself, so it and getRoot()
     * return the same object.
     */
    public final ConstraintLayout lastCommentLayout;
    public final LinearLayout repliesLayout;
    public final TextView replyBtn;
    private final ConstraintLayout rootView;
    public final TextView timeAgo;
    public final TextView userName;

    private ViewCommentParentBinding(ConstraintLayout rootView, TextView comment, ImageView commentUserAvatar, ConstraintLayout lastCommentLayout, LinearLayout repliesLayout, TextView replyBtn, TextView timeAgo, TextView userName) {
        this.rootView = rootView;
        this.comment = comment;
        this.commentUserAvatar = commentUserAvatar;
        this.lastCommentLayout = lastCommentLayout;
        this.repliesLayout = repliesLayout;
        this.replyBtn = replyBtn;
        this.timeAgo = timeAgo;
        this.userName = userName;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ViewCommentParentBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    public static ViewCommentParentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false makes the inflater return the new root rather than viewGroup, so bind
        // receives the layout's own root. The attach, if asked for, is done by addView below, so
        // viewGroup must be non-null when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.view_comment_parent, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ViewCommentParentBinding bind(View view) {
        // missingId is set to each id just before that id is looked up. When a lookup returns
        // null, control drops to the throw carrying that id. For example, if comment is found but
        // commentUserAvatar is not, the message names commentUserAvatar.
        int missingId = br.com.gartetor.rqx.R.id.comment;
        TextView comment = (TextView) ViewBindings.findChildViewById(view, br.com.gartetor.rqx.R.id.comment);
        if (comment != null) {
            missingId = br.com.gartetor.rqx.R.id.commentUserAvatar;
            ImageView commentUserAvatar = (ImageView) ViewBindings.findChildViewById(view, br.com.gartetor.rqx.R.id.commentUserAvatar);
            if (commentUserAvatar != null) {
                // Casting the root throws ClassCastException if view is not a ConstraintLayout,
                // even when every child lookup would succeed.
                ConstraintLayout lastCommentLayout = (ConstraintLayout) view;
                missingId = br.com.gartetor.rqx.R.id.repliesLayout;
                LinearLayout repliesLayout = (LinearLayout) ViewBindings.findChildViewById(view, br.com.gartetor.rqx.R.id.repliesLayout);
                if (repliesLayout != null) {
                    missingId = br.com.gartetor.rqx.R.id.replyBtn;
                    TextView replyBtn = (TextView) ViewBindings.findChildViewById(view, br.com.gartetor.rqx.R.id.replyBtn);
                    if (replyBtn != null) {
                        missingId = br.com.gartetor.rqx.R.id.timeAgo;
                        TextView timeAgo = (TextView) ViewBindings.findChildViewById(view, br.com.gartetor.rqx.R.id.timeAgo);
                        if (timeAgo != null) {
                            missingId = br.com.gartetor.rqx.R.id.userName;
                            TextView userName = (TextView) ViewBindings.findChildViewById(view, br.com.gartetor.rqx.R.id.userName);
                            if (userName != null) {
                                return new ViewCommentParentBinding(lastCommentLayout, comment, commentUserAvatar, lastCommentLayout, repliesLayout, replyBtn, timeAgo, userName);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
