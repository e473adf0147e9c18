/*
 * Binds the view_home_category layout, exposing its ConstraintLayout root, a logo ImageView and a
 * RecyclerView. inflate builds the tree, and bind finds both children by id and throws if either
 * is absent.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHomeCategoryBinding implements ViewBinding {
    public final ImageView logo;
    public final RecyclerView recyclerItems;
    private final ConstraintLayout rootView;

    private ViewHomeCategoryBinding(ConstraintLayout rootView, ImageView logo, RecyclerView recyclerItems) {
        this.rootView = rootView;
        this.logo = logo;
        this.recyclerItems = recyclerItems;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ViewHomeCategoryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ViewHomeCategoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root for bind. addView handles
        // attaching, so viewGroup must be non-null when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.view_home_category, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ViewHomeCategoryBinding bind(View view) {
        // The logo id comes from br.com.gartetor.rqx.R and the recyclerItems id from the app's R.
        // missingId holds whichever was tried last, so a null RecyclerView lookup yields a message
        // naming recyclerItems.
        int missingId = br.com.gartetor.rqx.R.id.logo;
        ImageView logo = (ImageView) ViewBindings.findChildViewById(view, br.com.gartetor.rqx.R.id.logo);
        if (logo != null) {
            missingId = R.id.recyclerItems;
            RecyclerView recyclerItems = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerItems);
            if (recyclerItems != null) {
                // The root cast throws ClassCastException if the layout's top view is not a
                // ConstraintLayout.
                return new ViewHomeCategoryBinding((ConstraintLayout) view, logo, recyclerItems);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
