/*
 * Wraps the view_base_horizontal_adapter layout, whose root is itself a RecyclerView, so there are
 * no child views to look up. getRoot and recyclerItems return the same view, and bind only checks
 * for null and casts.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ViewBaseHorizontalAdapterBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerItems;

  private ViewBaseHorizontalAdapterBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerItems) {
    this.rootView = rootView;
    this.recyclerItems = recyclerItems;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaseHorizontalAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBaseHorizontalAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_base_horizontal_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBaseHorizontalAdapterBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored in both fields. It fails
    // here instead, with the argument name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list itself, so no child lookup is needed. A root of any other type makes
    // this cast throw ClassCastException.
    RecyclerView recyclerItems = (RecyclerView) rootView;

    return new ViewBaseHorizontalAdapterBinding((RecyclerView) rootView, recyclerItems);
  }
}
