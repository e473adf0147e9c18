/*
 * Binds the dialog_npv layout: a RelativeLayout root holding a button_get_info TextView and a
 * NumberPickerView named picker. Both inflate overloads end in bind, which looks up the two
 * children in that order. It then either returns the holder or throws a NullPointerException
 * naming the first missing ID.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

public final class DialogNpvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonGetInfo;

  @NonNull
  public final NumberPickerView picker;

  private DialogNpvBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonGetInfo,
      @NonNull NumberPickerView picker) {
    this.rootView = rootView;
    this.buttonGetInfo = buttonGetInfo;
    this.picker = picker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNpvBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root stays detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNpvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows parent for layout params; attaching,
    // if requested, happens through addView.
    View root = inflater.inflate(R.layout.dialog_npv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNpvBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one leaves the block with its ID.
    int id;
    missingId: {
      // If both views are missing, only button_get_info is reported, because the block breaks on
      // the first failed lookup.
      id = R.id.button_get_info;
      TextView buttonGetInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetInfo == null) {
        break missingId;
      }

      id = R.id.picker;
      NumberPickerView picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      // The RelativeLayout cast assumes the layout's root type; a different root throws
      // ClassCastException.
      return new DialogNpvBinding((RelativeLayout) rootView, buttonGetInfo, picker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
