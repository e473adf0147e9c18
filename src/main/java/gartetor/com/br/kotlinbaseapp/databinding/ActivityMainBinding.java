package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * A view binding container for the activity_main layout file. Its name is based on the layout
 * file name, by converting it to CamelCase and appending
 * "Binding". Example, {@code my_view.xml} would map to {@code MyViewBinding}.
 */
@SuppressWarnings("unused")
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root view that this binding contains, {@code <androidx.constraintlayout.widget.ConstraintLayout>}.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final BottomNavigationView navigation;

  /**
   * Only bind calls this, after both child views have been found.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout content,
                              @NonNull BottomNavigationView navigation) {
    this.rootView = rootView;
    this.content = content;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the layout root, not parent, goes to bind. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both views must be found below the ConstraintLayout root. Otherwise a NullPointerException
   * names the first missing id.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id comes from com.facebook.R. Lookup is by value, so it matches whichever view in this
      // layout carries that integer.
      id = com.facebook.R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, and fails with ClassCastException if the
      // root is another type.
      return new ActivityMainBinding((ConstraintLayout) rootView, content, navigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
