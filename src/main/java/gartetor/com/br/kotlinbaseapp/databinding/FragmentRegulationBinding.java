/*
 * Binds the fragment_regulation layout into typed references to a back button, three image views,
 * a LinearLayoutCompat and two text views. The inflate overloads build the tree from the layout
 * and delegate to bind, which resolves each required child by id, stops at the first one absent,
 * and only then calls the private constructor. Callers get either a fully populated binding or a
 * NullPointerException naming the missing id. getRoot returns the ConstraintLayout root.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRegulationBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot as the ConstraintLayout type the layout root must
   * have.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final TextView textView;

  private FragmentRegulationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull TextView screenTitle,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.linearLayoutCompat = linearLayoutCompat;
    this.screenTitle = screenTitle;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegulationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the result is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params; attaching afterwards instead of
    // through the inflater keeps root pointing at the inflated view, which bind requires to be the
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_regulation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegulationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // backBtn and screenTitle take their ids from br.com.gartetor.rqx.R while the other lookups
      // here use this app's R; a lookup succeeds only when the constant equals the id used in the
      // inflated layout.
      id = br.com.gartetor.rqx.R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // A null from findChildViewById means no view under rootView carries that id; the break
      // leaves id set to it for the error below.
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.screenTitle;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the cast requires the bound root to be
      // a ConstraintLayout.
      return new FragmentRegulationBinding((ConstraintLayout) rootView, backBtn, imageView2,
          imageView3, imageView4, linearLayoutCompat, screenTitle, textView);
    }
    // Example: with imageView2 and imageView3 present but imageView4 absent, id holds
    // R.id.imageView4 here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
