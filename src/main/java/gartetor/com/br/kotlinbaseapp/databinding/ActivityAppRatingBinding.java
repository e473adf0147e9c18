/*
 * Binds the activity_app_rating layout: a ScrollView root holding a back button, a main icon, five
 * option images, texts, a send button and a loading frame. The inflate methods inflate the layout
 * and hand the root to bind, which resolves fourteen views in a fixed order and builds the holder
 * only when all are present. The first missing view stops the lookups and is the only one reported
 * in the thrown exception, even if later views are absent too. After construction the fields never
 * change.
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

public final class ActivityAppRatingBinding implements ViewBinding {
  /**
   * Root of the bound tree, a ScrollView, returned by getRoot.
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

  /**
   * First of the five option images, option1 through option5, each bound to its own id; bind
   * requires all five, so a layout with fewer options cannot be bound.
   */
  @NonNull
  public final ImageView option1;

  @NonNull
  public final ImageView option2;

  @NonNull
  public final ImageView option3;

  @NonNull
  public final ImageView option4;

  @NonNull
  public final ImageView option5;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextView question1;

  @NonNull
  public final MaterialButton sendBtn;

  @NonNull
  public final LinearLayoutCompat subtitleLayout;

  @NonNull
  public final TextView titleTxt;

  private ActivityAppRatingBinding(@NonNull ScrollView rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayoutCompat firstRow, @NonNull FrameLayout loadingLayout,
      @NonNull ImageView mainIcon, @NonNull ImageView option1, @NonNull ImageView option2,
      @NonNull ImageView option3, @NonNull ImageView option4, @NonNull ImageView option5,
      @NonNull LinearLayout optionsLayout, @NonNull TextView question1,
      @NonNull MaterialButton sendBtn, @NonNull LinearLayoutCompat subtitleLayout,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.firstRow = firstRow;
    this.loadingLayout = loadingLayout;
    this.mainIcon = mainIcon;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.option5 = option5;
    this.optionsLayout = optionsLayout;
    this.question1 = question1;
    this.sendBtn = sendBtn;
    this.subtitleLayout = subtitleLayout;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below when asked, so bind
    // gets the inflated root itself, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppRatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump to the error path with break; the successful
    // path returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = br.com.gartetor.rqx.R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.firstRow;
      LinearLayoutCompat firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.mainIcon;
      ImageView mainIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainIcon == null) {
        break missingId;
      }

      // The option images are checked one after another: if option3 is absent, option4 and option5
      // are never looked up and the message names option3.
      id = br.com.gartetor.rqx.R.id.option1;
      ImageView option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.option2;
      ImageView option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.option3;
      ImageView option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.option4;
      ImageView option4 = ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.option5;
      ImageView option5 = ViewBindings.findChildViewById(rootView, id);
      if (option5 == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.optionsLayout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.question1;
      TextView question1 = ViewBindings.findChildViewById(rootView, id);
      if (question1 == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.sendBtn;
      MaterialButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.subtitleLayout;
      LinearLayoutCompat subtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; a root that is not a ScrollView fails
      // this cast with ClassCastException.
      return new ActivityAppRatingBinding((ScrollView) rootView, backBtn, firstRow, loadingLayout,
          mainIcon, option1, option2, option3, option4, option5, optionsLayout, question1, sendBtn,
          subtitleLayout, titleTxt);
    }
    // id still holds the id of the view that broke out of the block; getResourceName turns it into
    // its package:type/name form, which becomes the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
