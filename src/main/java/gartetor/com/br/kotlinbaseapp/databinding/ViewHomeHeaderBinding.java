/*
 * Binds the view_home_header layout, whose ConstraintLayout root holds a logo ImageView. inflate
 * builds the tree, and bind wraps the root and the logo, throwing when the logo is absent.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHomeHeaderBinding implements ViewBinding {
    public final ImageView logo;
    private final ConstraintLayout rootView;

    private ViewHomeHeaderBinding(ConstraintLayout rootView, ImageView logo) {
        this.rootView = rootView;
        this.logo = logo;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ViewHomeHeaderBinding inflate(LayoutInflater layoutInflater) {
        // Delegates with a null parent and attachToParent false, so nothing is added to any
        // container.
        return inflate(layoutInflater, null, false);
    }

    public static ViewHomeHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false makes the inflater return the layout root, which bind needs. When
        // attachToParent is true the root is added by addView, so viewGroup must then be non-null.
        View view = layoutInflater.inflate(R.layout.view_home_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * A single lookup below the root. The logo id comes from br.com.gartetor.rqx.R and must equal
     * the id used in view_home_header.
     */
    public static ViewHomeHeaderBinding bind(View view) {
        ImageView logo = (ImageView) ViewBindings.findChildViewById(view, br.com.gartetor.rqx.R.id.logo);
        if (logo != null) {
            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ViewHomeHeaderBinding((ConstraintLayout) view, logo);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(br.com.gartetor.rqx.R.id.logo)));
    }
}
