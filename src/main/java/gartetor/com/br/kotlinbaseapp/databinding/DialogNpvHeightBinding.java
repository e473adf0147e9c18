/*
 * Binds dialog_npv_height, whose RelativeLayout root holds a button_get_info TextView, a pickers
 * LinearLayout and two NumberPickerViews, pickerMeters and pickerCentimeters. inflate builds the
 * tree detached, adds it to the parent only on request, and delegates to bind. bind looks up the
 * four children and builds the final holder. It throws a NullPointerException with the resource
 * name of the first ID it cannot find.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

public final class DialogNpvHeightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonGetInfo;

  @NonNull
  public final NumberPickerView pickerCentimeters;

  @NonNull
  public final NumberPickerView pickerMeters;

  @NonNull
  public final LinearLayout pickers;

  /**
   * pickerCentimeters and pickerMeters share a type, so their positions must match the call in
   * bind; a swap would still compile and mix up the two pickers.
   */
  private DialogNpvHeightBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonGetInfo,
      @NonNull NumberPickerView pickerCentimeters, @NonNull NumberPickerView pickerMeters,
      @NonNull LinearLayout pickers) {
    this.rootView = rootView;
    this.buttonGetInfo = buttonGetInfo;
    this.pickerCentimeters = pickerCentimeters;
    this.pickerMeters = pickerMeters;
    this.pickers = pickers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNpvHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNpvHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since the addView call below
    // dereferences it.
    View root = inflater.inflate(R.layout.dialog_npv_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNpvHeightBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.button_get_info;
      TextView buttonGetInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetInfo == null) {
        break missingId;
      }

      // Lookups run in a fixed order: button_get_info, pickerCentimeters, pickerMeters, then
      // pickers. That order decides which ID the error reports when several are missing.
      id = R.id.pickerCentimeters;
      NumberPickerView pickerCentimeters = ViewBindings.findChildViewById(rootView, id);
      if (pickerCentimeters == null) {
        break missingId;
      }

      id = R.id.pickerMeters;
      NumberPickerView pickerMeters = ViewBindings.findChildViewById(rootView, id);
      if (pickerMeters == null) {
        break missingId;
      }

      id = R.id.pickers;
      LinearLayout pickers = ViewBindings.findChildViewById(rootView, id);
      if (pickers == null) {
        break missingId;
      }

      // The argument order puts pickerCentimeters before pickerMeters, matching the constructor
      // signature.
      return new DialogNpvHeightBinding((RelativeLayout) rootView, buttonGetInfo, pickerCentimeters,
          pickerMeters, pickers);
    }
    // For example, with only pickerMeters absent, two lookups succeed, the third breaks, and the
    // message names the pickerMeters ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
