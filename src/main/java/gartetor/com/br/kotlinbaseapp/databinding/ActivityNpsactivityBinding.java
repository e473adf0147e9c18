/*
 * Gives field access to the views of the activity_npsactivity layout, whose root is a ScrollView:
 * a back button, an icon, ten option images, row containers, a text input, a send button and a
 * loading overlay. inflate builds the tree and passes its root to bind, or a caller hands an
 * existing tree to bind directly. bind must find all twenty-one child views before the private
 * constructor runs, so any binding it returns has every field set, and on the first missing view
 * it throws instead of returning.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityNpsactivityBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayoutCompat firstRow;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final ImageView mainIcon;

  @NonNull
  public final ImageView option1;

  @NonNull
  public final ImageView option10;

  @NonNull
  public final ImageView option2;

  @NonNull
  public final ImageView option3;

  @NonNull
  public final ImageView option4;

  @NonNull
  public final ImageView option5;

  @NonNull
  public final ImageView option6;

  @NonNull
  public final ImageView option7;

  @NonNull
  public final ImageView option8;

  @NonNull
  public final ImageView option9;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final LinearLayoutCompat secondRow;

  @NonNull
  public final MaterialButton sendBtn;

  @NonNull
  public final LinearLayoutCompat subtitleLayout;

  @NonNull
  public final TextInputEditText textEdt;

  @NonNull
  public final TextInputLayout textInput;

  @NonNull
  public final TextView titleTxt;

  /**
   * Parameters follow the order of bind's lookups, with option10 right after option1; bind passes
   * them by position and ten of them are ImageView, so swapping two would still compile but put
   * the wrong view in a field.
   */
  private ActivityNpsactivityBinding(@NonNull ScrollView rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayoutCompat firstRow, @NonNull FrameLayout loadingLayout,
      @NonNull ImageView mainIcon, @NonNull ImageView option1, @NonNull ImageView option10,
      @NonNull ImageView option2, @NonNull ImageView option3, @NonNull ImageView option4,
      @NonNull ImageView option5, @NonNull ImageView option6, @NonNull ImageView option7,
      @NonNull ImageView option8, @NonNull ImageView option9, @NonNull LinearLayout optionsLayout,
      @NonNull LinearLayoutCompat secondRow, @NonNull MaterialButton sendBtn,
      @NonNull LinearLayoutCompat subtitleLayout, @NonNull TextInputEditText textEdt,
      @NonNull TextInputLayout textInput, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.firstRow = firstRow;
    this.loadingLayout = loadingLayout;
    this.mainIcon = mainIcon;
    this.option1 = option1;
    this.option10 = option10;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.option5 = option5;
    this.option6 = option6;
    this.option7 = option7;
    this.option8 = option8;
    this.option9 = option9;
    this.optionsLayout = optionsLayout;
    this.secondRow = secondRow;
    this.sendBtn = sendBtn;
    this.subtitleLayout = subtitleLayout;
    this.textEdt = textEdt;
    this.textInput = textInput;
    this.titleTxt = titleTxt;
  }

  /**
   * Returns the ScrollView root, a narrower type than ViewBinding's getRoot declares.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the root's layout_ attributes
   * unapplied.
   */
  @NonNull
  public static ActivityNpsactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNpsactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, because with true the inflater would
    // return the parent rather than the layout's root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.activity_npsactivity, parent, false);
    // A null parent with attachToParent true reaches addView and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNpsactivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A break skips the return at the end of this labeled block and lands on the error path below;
    // leaving the block any other way means returning a finished binding.
    missingId: {
      // The ID is recorded before each search, so after a break id names the view that failed.
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.firstRow;
      LinearLayoutCompat firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.mainIcon;
      ImageView mainIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainIcon == null) {
        break missingId;
      }

      // The options are searched in name order, in which option10 sorts between option1 and
      // option2; so if option10 and option2 are both absent, the exception names option10, the
      // first one reached.
      id = R.id.option1;
      ImageView option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option10;
      ImageView option10 = ViewBindings.findChildViewById(rootView, id);
      if (option10 == null) {
        break missingId;
      }

      id = R.id.option2;
      ImageView option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option3;
      ImageView option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.option4;
      ImageView option4 = ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      id = R.id.option5;
      ImageView option5 = ViewBindings.findChildViewById(rootView, id);
      if (option5 == null) {
        break missingId;
      }

      id = R.id.option6;
      ImageView option6 = ViewBindings.findChildViewById(rootView, id);
      if (option6 == null) {
        break missingId;
      }

      id = R.id.option7;
      ImageView option7 = ViewBindings.findChildViewById(rootView, id);
      if (option7 == null) {
        break missingId;
      }

      id = R.id.option8;
      ImageView option8 = ViewBindings.findChildViewById(rootView, id);
      if (option8 == null) {
        break missingId;
      }

      id = R.id.option9;
      ImageView option9 = ViewBindings.findChildViewById(rootView, id);
      if (option9 == null) {
        break missingId;
      }

      id = R.id.optionsLayout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.secondRow;
      LinearLayoutCompat secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      MaterialButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.subtitleLayout;
      LinearLayoutCompat subtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLayout == null) {
        break missingId;
      }

      id = R.id.textEdt;
      TextInputEditText textEdt = ViewBindings.findChildViewById(rootView, id);
      if (textEdt == null) {
        break missingId;
      }

      id = R.id.textInput;
      TextInputLayout textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // Casting to ScrollView throws ClassCastException when the given root is another view type,
      // and this happens only after all twenty-one children were found.
      return new ActivityNpsactivityBinding((ScrollView) rootView, backBtn, firstRow, loadingLayout,
          mainIcon, option1, option10, option2, option3, option4, option5, option6, option7, option8,
          option9, optionsLayout, secondRow, sendBtn, subtitleLayout, textEdt, textInput, titleTxt);
    }
    // For a missing textEdt, for instance, id holds R.id.textEdt here and the message ends with
    // id/textEdt; this path always ends in the throw, so bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
