/*
 * Binds the view_game_option layout, whose root is a FrameLayout, to typed fields. inflate builds
 * the tree and passes its root to bind. bind finds the four required children by id, namely the
 * option card and three text views, and throws if any is absent.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class ViewGameOptionBinding implements ViewBinding {
    public final TextView errorText;
    public final MaterialCardView optionCard;
    public final TextView optionLetter;
    public final TextView optionText;
    /**
     * Unlike the other fields, this is the root itself, exposed through getRoot as a FrameLayout.
     */
    private final FrameLayout rootView;

    private ViewGameOptionBinding(FrameLayout rootView, TextView errorText, MaterialCardView optionCard, TextView optionLetter, TextView optionText) {
        this.rootView = rootView;
        this.errorText = errorText;
        this.optionCard = optionCard;
        this.optionLetter = optionLetter;
        this.optionText = optionText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ViewGameOptionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ViewGameOptionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false makes the inflater return the layout root, which bind needs. addView below
        // performs the optional attach, so viewGroup must be non-null when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.view_game_option, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ViewGameOptionBinding bind(View view) {
        // Each lookup first records its id in missingId. If optionLetter returns null, for
        // instance, the chain skips to the throw and the message names optionLetter.
        int missingId = br.com.gartetor.rqx.R.id.errorText;
        TextView errorText = (TextView) ViewBindings.findChildViewById(view, br.com.gartetor.rqx.R.id.errorText);
        if (errorText != null) {
            missingId = br.com.gartetor.rqx.R.id.optionCard;
            MaterialCardView optionCard = (MaterialCardView) ViewBindings.findChildViewById(view, br.com.gartetor.rqx.R.id.optionCard);
            if (optionCard != null) {
                missingId = br.com.gartetor.rqx.R.id.optionLetter;
                TextView optionLetter = (TextView) ViewBindings.findChildViewById(view, br.com.gartetor.rqx.R.id.optionLetter);
                if (optionLetter != null) {
                    missingId = br.com.gartetor.rqx.R.id.optionText;
                    TextView optionText = (TextView) ViewBindings.findChildViewById(view, br.com.gartetor.rqx.R.id.optionText);
                    if (optionText != null) {
                        // Reached only when all four lookups succeed; the root must be a
                        // FrameLayout or the cast throws.
                        return new ViewGameOptionBinding((FrameLayout) view, errorText, optionCard, optionLetter, optionText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
