package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding container for the activity_multiple_lessons layout file. Its name is based on the layout
 * file name, by converting it to CamelCase and appending
 * "Binding". Example, {@code my_view.xml} would map to {@code MyViewBinding}.
 */
@SuppressWarnings("unused")
public final class ActivityMultipleLessonsBinding implements ViewBinding {
  /**
   * The root view that this binding contains, {@code <androidx.constraintlayout.widget.ConstraintLayout>}.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This layout exposes no child views, so the root is the only field.
   */
  private ActivityMultipleLessonsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultipleLessonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultipleLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_multiple_lessons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child lookups, the only failures are a null root or a root that is not a
   * ConstraintLayout.
   */
  @NonNull
  public static ActivityMultipleLessonsBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so null is rejected explicitly. The message
    // names the parameter rather than a view id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMultipleLessonsBinding((ConstraintLayout) rootView);
  }
}
