/*
 * Gives typed access to the views of the fragment_game_question layout, whose root is a
 * NestedScrollView. inflate builds the tree and passes its root to bind. bind looks up six
 * required children and either builds the binding or throws, naming the first missing id. The
 * fields are final and set once in the private constructor.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class FragmentGameQuestionBinding implements ViewBinding {
  /**
   * Returned by getRoot, which narrows the ViewBinding return type to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout bottomLL;

  @NonNull
  public final MaterialButton confirmBtn;

  @NonNull
  public final RecyclerView optionsRecycler;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final LinearLayout topLL;

  /**
   * Argument order must match the call at the end of bind. Swapping bottomLL with topLL, or
   * questionTitle with titleTxt, compiles because each pair shares a type.
   */
  private FragmentGameQuestionBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout bottomLL, @NonNull MaterialButton confirmBtn,
      @NonNull RecyclerView optionsRecycler, @NonNull TextView questionTitle,
      @NonNull TextView titleTxt, @NonNull LinearLayout topLL) {
    this.rootView = rootView;
    this.bottomLL = bottomLL;
    this.confirmBtn = confirmBtn;
    this.optionsRecycler = optionsRecycler;
    this.questionTitle = questionTitle;
    this.titleTxt = titleTxt;
    this.topLL = topLL;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false, so the inflater returns the layout's own root, not parent, and
    // bind receives the right view.
    View root = inflater.inflate(R.layout.fragment_game_question, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameQuestionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first missing view. Every id except
    // topLL resolves from br.com.gartetor.rqx.R rather than this module's R.
    missingId: {
      id = br.com.gartetor.rqx.R.id.bottomLL;
      LinearLayout bottomLL = ViewBindings.findChildViewById(rootView, id);
      if (bottomLL == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.confirmBtn;
      MaterialButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.optionsRecycler;
      RecyclerView optionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecycler == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.questionTitle;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.topLL;
      LinearLayout topLL = ViewBindings.findChildViewById(rootView, id);
      if (topLL == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed. A root of any other type fails here with
      // ClassCastException.
      return new FragmentGameQuestionBinding((NestedScrollView) rootView, bottomLL, confirmBtn,
          optionsRecycler, questionTitle, titleTxt, topLL);
    }
    // If only the topLL view is absent, the message ends in id/topLL, the one id resolved from
    // this module's R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
