/*
 * Binds the view_header layout, exposing its ConstraintLayout root and one title TextView; inflate
 * creates the tree and bind checks that the title child exists.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHeaderBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView title;

    private ViewHeaderBinding(ConstraintLayout rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ViewHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ViewHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root. When attachToParent
        // is true the root is added with addView, which needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.view_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ViewHeaderBinding bind(View view) {
        // The title's id comes from com.facebook.R; only its integer value has to match the id in
        // view_header. With a single lookup, no missingId variable is needed.
        TextView title = (TextView) ViewBindings.findChildViewById(view, com.facebook.R.id.title);
        if (title != null) {
            return new ViewHeaderBinding((ConstraintLayout) view, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(com.facebook.R.id.title)));
    }
}
