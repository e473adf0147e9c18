/*
 * Binds the view_download layout to typed fields. inflate creates the tree from
 * R.layout.view_download, optionally adds it to a parent and hands the root to bind. bind resolves
 * ten required children by id and wraps them, together with the ConstraintLayout root, in an
 * instance built by the private constructor. Each public field is final and refers to a view
 * inside that one tree, and getRoot returns the layout's top view. An absent child makes bind
 * throw instead of returning a partial binding.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDownloadBinding implements ViewBinding {
    public final ImageView deleteDownloadBtn;
    public final ImageView fileIcon;
    public final ImageView img;
    public final FrameLayout imgLayout;
    public final ImageView mask;
    public final ImageView playIcon;
    /**
     * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final ImageView seenIcon;
    public final LinearLayout seenLayout;
    public final TextView subtitle;
    public final TextView title;

    private ViewDownloadBinding(ConstraintLayout rootView, ImageView deleteDownloadBtn, ImageView fileIcon, ImageView img, FrameLayout imgLayout, ImageView mask, ImageView playIcon, ImageView seenIcon, LinearLayout seenLayout, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.deleteDownloadBtn = deleteDownloadBtn;
        this.fileIcon = fileIcon;
        this.img = img;
        this.imgLayout = imgLayout;
        this.mask = mask;
        this.playIcon = playIcon;
        this.seenIcon = seenIcon;
        this.seenLayout = seenLayout;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ViewDownloadBinding inflate(LayoutInflater layoutInflater) {
        // Same as calling the three-argument form with no parent and no attaching.
        return inflate(layoutInflater, null, false);
    }

    public static ViewDownloadBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root, so bind gets the right view;
        // with true the inflater would return viewGroup instead. Attaching is then done by
        // addView, so viewGroup must be non-null when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.view_download, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ViewDownloadBinding bind(View view) {
        // The ids are checked in a fixed order, and missingId is updated before each lookup so the
        // exception names the first one that returned null. For example, if the first four are
        // found and mask is not, the message uses the resource name of the mask id.
        int missingId = br.com.gartetor.rqx.R.id.deleteDownloadBtn;
        ImageView deleteDownloadBtn = (ImageView) ViewBindings.findChildViewById(view, br.com.gartetor.rqx.R.id.deleteDownloadBtn);
        if (deleteDownloadBtn != null) {
            missingId = br.com.gartetor.rqx.R.id.fileIcon;
            ImageView fileIcon = (ImageView) ViewBindings.findChildViewById(view, br.com.gartetor.rqx.R.id.fileIcon);
            if (fileIcon != null) {
                missingId = br.com.gartetor.rqx.R.id.img;
                ImageView img = (ImageView) ViewBindings.findChildViewById(view, br.com.gartetor.rqx.R.id.img);
                if (img != null) {
                    // Ids here come from three R classes: the app's, br.com.gartetor.rqx.R and
                    // com.facebook.R. findChildViewById compares only the integer, which must
                    // equal the id set on the view in view_download.
                    missingId = R.id.imgLayout;
                    FrameLayout imgLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.imgLayout);
                    if (imgLayout != null) {
                        missingId = br.com.gartetor.rqx.R.id.mask;
                        ImageView mask = (ImageView) ViewBindings.findChildViewById(view, br.com.gartetor.rqx.R.id.mask);
                        if (mask != null) {
                            missingId = br.com.gartetor.rqx.R.id.playIcon;
                            ImageView playIcon = (ImageView) ViewBindings.findChildViewById(view, br.com.gartetor.rqx.R.id.playIcon);
                            if (playIcon != null) {
                                missingId = R.id.seenIcon;
                                ImageView seenIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.seenIcon);
                                if (seenIcon != null) {
                                    missingId = br.com.gartetor.rqx.R.id.seenLayout;
                                    LinearLayout seenLayout = (LinearLayout) ViewBindings.findChildViewById(view, br.com.gartetor.rqx.R.id.seenLayout);
                                    if (seenLayout != null) {
                                        missingId = br.com.gartetor.rqx.R.id.subtitle;
                                        TextView subtitle = (TextView) ViewBindings.findChildViewById(view, br.com.gartetor.rqx.R.id.subtitle);
                                        if (subtitle != null) {
                                            missingId = com.facebook.R.id.title;
                                            TextView title = (TextView) ViewBindings.findChildViewById(view, com.facebook.R.id.title);
                                            if (title != null) {
                                                // The root cast throws ClassCastException if the
                                                // layout's top element is not a ConstraintLayout.
                                                // Each child cast likewise fails if a view with the
                                                // id has another type.
                                                return new ViewDownloadBinding((ConstraintLayout) view, deleteDownloadBtn, fileIcon, img, imgLayout, mask, playIcon, seenIcon, seenLayout, subtitle, title);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer id into a package:type/entry string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
