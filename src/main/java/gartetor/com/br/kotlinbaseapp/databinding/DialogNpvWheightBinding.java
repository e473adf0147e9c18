/*
 * Binds dialog_npv_wheight: a RelativeLayout root with a button_get_info TextView, two
 * NumberPickerViews called gpicker and kgpicker, and a LinearLayout named pickers. inflate builds
 * the view tree and delegates to bind. bind finds the four children, casts the root and returns
 * the holder. Otherwise it throws a NullPointerException naming the first ID it could not find.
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

public final class DialogNpvWheightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonGetInfo;

  @NonNull
  public final NumberPickerView gpicker;

  @NonNull
  public final NumberPickerView kgpicker;

  @NonNull
  public final LinearLayout pickers;

  /**
   * gpicker and kgpicker share a type, so their positions here must match the call in bind; a swap
   * would still compile.
   */
  private DialogNpvWheightBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonGetInfo,
      @NonNull NumberPickerView gpicker, @NonNull NumberPickerView kgpicker,
      @NonNull LinearLayout pickers) {
    this.rootView = rootView;
    this.buttonGetInfo = buttonGetInfo;
    this.gpicker = gpicker;
    this.kgpicker = kgpicker;
    this.pickers = pickers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNpvWheightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNpvWheightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation lets parent supply layout params without attaching; the explicit addView
    // attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_npv_wheight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNpvWheightBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one leaves the block with its ID.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that was
      // not found.
      id = R.id.button_get_info;
      TextView buttonGetInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetInfo == null) {
        break missingId;
      }

      id = R.id.gpicker;
      NumberPickerView gpicker = ViewBindings.findChildViewById(rootView, id);
      if (gpicker == null) {
        break missingId;
      }

      id = R.id.kgpicker;
      NumberPickerView kgpicker = ViewBindings.findChildViewById(rootView, id);
      if (kgpicker == null) {
        break missingId;
      }

      id = R.id.pickers;
      LinearLayout pickers = ViewBindings.findChildViewById(rootView, id);
      if (pickers == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a RelativeLayout still
      // throws ClassCastException here.
      return new DialogNpvWheightBinding((RelativeLayout) rootView, buttonGetInfo, gpicker, kgpicker,
          pickers);
    }
    // For example, if kgpicker is absent, the first two lookups succeed, the third breaks, and the
    // message carries the kgpicker ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
