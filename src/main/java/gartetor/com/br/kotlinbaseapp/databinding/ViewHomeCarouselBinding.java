/*
 * Binds the view_home_carousel layout to typed fields. inflate creates the tree from the layout
 * resource and hands the root to bind, which looks up six required children by id and throws
 * naming the first one that is absent. The ConstraintLayout root is stored twice, as rootView for
 * getRoot and as the public constraint field, so both refer to the same view. The cover image is
 * typed as GlideImageView from the app's utils package rather than a plain ImageView.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;
import gartetor.com.br.kotlinbaseapp.utils.GlideImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ViewHomeCarouselBinding implements ViewBinding {
    /**
     * Same object as rootView; bind passes the root for both constructor arguments.
     */
    public final ConstraintLayout constraint;
    public final GlideImageView coverImg;
    public final ImageView coverMask;
    public final TextView programName;
    private final ConstraintLayout rootView;
    public final ConstraintLayout topLayout;
    public final MaterialButton workoutBtn;
    public final TextView workoutName;

    private ViewHomeCarouselBinding(ConstraintLayout rootView, ConstraintLayout constraint, GlideImageView coverImg, ImageView coverMask, TextView programName, ConstraintLayout topLayout, MaterialButton workoutBtn, TextView workoutName) {
        this.rootView = rootView;
        this.constraint = constraint;
        this.coverImg = coverImg;
        this.coverMask = coverMask;
        this.programName = programName;
        this.topLayout = topLayout;
        this.workoutBtn = workoutBtn;
        this.workoutName = workoutName;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ViewHomeCarouselBinding inflate(LayoutInflater layoutInflater) {
        // Shortcut for inflating with no parent and no attach.
        return inflate(layoutInflater, null, false);
    }

    public static ViewHomeCarouselBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with false returns the layout root itself, which bind expects. The optional
        // attach then goes through addView and so requires a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.view_home_carousel, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ViewHomeCarouselBinding bind(View view) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when all children are present.
        ConstraintLayout constraint = (ConstraintLayout) view;
        // missingId tracks the id being tried. If coverImg and coverMask are found but programName
        // is not, the throw reports programName's resource name.
        int missingId = R.id.coverImg;
        GlideImageView coverImg = (GlideImageView) ViewBindings.findChildViewById(view, R.id.coverImg);
        if (coverImg != null) {
            missingId = R.id.coverMask;
            ImageView coverMask = (ImageView) ViewBindings.findChildViewById(view, R.id.coverMask);
            if (coverMask != null) {
                // programName and topLayout take ids from br.com.gartetor.rqx.R, the rest from the
                // app's R. Only the integer values matter for the lookup.
                missingId = br.com.gartetor.rqx.R.id.programName;
                TextView programName = (TextView) ViewBindings.findChildViewById(view, br.com.gartetor.rqx.R.id.programName);
                if (programName != null) {
                    missingId = br.com.gartetor.rqx.R.id.topLayout;
                    ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, br.com.gartetor.rqx.R.id.topLayout);
                    if (topLayout != null) {
                        missingId = R.id.workoutBtn;
                        MaterialButton workoutBtn = (MaterialButton) ViewBindings.findChildViewById(view, R.id.workoutBtn);
                        if (workoutBtn != null) {
                            missingId = R.id.workoutName;
                            TextView workoutName = (TextView) ViewBindings.findChildViewById(view, R.id.workoutName);
                            if (workoutName != null) {
                                return new ViewHomeCarouselBinding(constraint, constraint, coverImg, coverMask, programName, topLayout, workoutBtn, workoutName);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives a package:type/entry string, so the message shows both the id's
        // package and its name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
