/*
 * Binds the vaccine layout: a ConstraintLayout root with an ImageView img and a FrameLayout
 * imgLayout. Both inflate overloads end in bind, which finds img first and then imgLayout. It
 * throws on the first one that is missing, so a built binding has both set.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewVaccineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final FrameLayout imgLayout;

  private ViewVaccineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull FrameLayout imgLayout) {
    this.rootView = rootView;
    this.img = img;
    this.imgLayout = imgLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVaccineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVaccineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with layout params from parent, and then adds the root by hand if asked;
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_vaccine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVaccineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup order decides the error message: if both views are missing, it names img.
      id = br.com.gartetor.rqx.R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgLayout;
      FrameLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new ViewVaccineBinding((ConstraintLayout) rootView, img, imgLayout);
    }
    // Converts the ID left in id into its resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
