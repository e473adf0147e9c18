/*
 * Binds the lesson rating screen: a title and main icon, two question texts, five difficulty
 * images, five option images with their containers, a send button, a back button and a loading
 * layout. inflate builds R.layout.activity_lesson_rating and passes the root to bind. bind
 * resolves twenty-two required children in the same order as the constructor's parameters and
 * stops at the first one missing. Only a full set reaches the private constructor, so a binding
 * never holds a null view. getRoot returns the ScrollView root that wraps the whole layout.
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

public final class ActivityLessonRatingBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind casts the root to ScrollView before it is stored
   * here.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * diff1 to diff5 are five separate fields, each bound to its own id; no array groups them, so
   * code that treats them as a row has to name all five.
   */
  @NonNull
  public final ImageView diff1;

  @NonNull
  public final ImageView diff2;

  @NonNull
  public final ImageView diff3;

  @NonNull
  public final ImageView diff4;

  @NonNull
  public final ImageView diff5;

  /**
   * Looked up on its own id, separately from diff1 to diff5; bind does not check whether those
   * images sit inside it.
   */
  @NonNull
  public final LinearLayout difficultyLayout;

  @NonNull
  public final LinearLayoutCompat firstRow;

  /**
   * A FrameLayout, unlike the LinearLayout loadingLL used by the game task and quiz bindings, so
   * code that shares loading logic across screens must allow for both types.
   */
  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final ImageView mainIcon;

  /**
   * option1 to option5 are bound one by one, just like the diff images, and keep no index of their
   * own.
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

  /**
   * The container for the option images, found by its own id; bind only requires that it exists.
   */
  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextView question1;

  @NonNull
  public final TextView question2;

  /**
   * Typed as MaterialButton, so the view carrying this id must be a MaterialButton or a subclass
   * for the typed lookup to hold.
   */
  @NonNull
  public final MaterialButton sendBtn;

  @NonNull
  public final LinearLayoutCompat subtitleLayout;

  @NonNull
  public final LinearLayoutCompat subtitleLayout2;

  @NonNull
  public final TextView titleTxt;

  /**
   * Twenty-three parameters: the root plus twenty-two children. bind passes them positionally, so
   * reordering either list assigns views to the wrong fields without any compile error when
   * neighbours share a type, such as diff1 and diff2.
   */
  private ActivityLessonRatingBinding(@NonNull ScrollView rootView, @NonNull ImageView backBtn,
      @NonNull ImageView diff1, @NonNull ImageView diff2, @NonNull ImageView diff3,
      @NonNull ImageView diff4, @NonNull ImageView diff5, @NonNull LinearLayout difficultyLayout,
      @NonNull LinearLayoutCompat firstRow, @NonNull FrameLayout loadingLayout,
      @NonNull ImageView mainIcon, @NonNull ImageView option1, @NonNull ImageView option2,
      @NonNull ImageView option3, @NonNull ImageView option4, @NonNull ImageView option5,
      @NonNull LinearLayout optionsLayout, @NonNull TextView question1,
      @NonNull TextView question2, @NonNull MaterialButton sendBtn,
      @NonNull LinearLayoutCompat subtitleLayout, @NonNull LinearLayoutCompat subtitleLayout2,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.diff1 = diff1;
    this.diff2 = diff2;
    this.diff3 = diff3;
    this.diff4 = diff4;
    this.diff5 = diff5;
    this.difficultyLayout = difficultyLayout;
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
    this.question2 = question2;
    this.sendBtn = sendBtn;
    this.subtitleLayout = subtitleLayout;
    this.subtitleLayout2 = subtitleLayout2;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no container, so the root is left detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching is done by addView below, and parent is used
    // directly only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lesson_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonRatingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Twenty-two checks follow, one per child, each storing its id before the lookup so a break
    // leaves id on the missing view.
    missingId: {
      // Checks run in field order, so when several views are missing, the error names the one that
      // comes first here.
      id = br.com.gartetor.rqx.R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.diff1;
      ImageView diff1 = ViewBindings.findChildViewById(rootView, id);
      if (diff1 == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.diff2;
      ImageView diff2 = ViewBindings.findChildViewById(rootView, id);
      if (diff2 == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.diff3;
      ImageView diff3 = ViewBindings.findChildViewById(rootView, id);
      if (diff3 == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.diff4;
      ImageView diff4 = ViewBindings.findChildViewById(rootView, id);
      if (diff4 == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.diff5;
      ImageView diff5 = ViewBindings.findChildViewById(rootView, id);
      if (diff5 == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.difficultyLayout;
      LinearLayout difficultyLayout = ViewBindings.findChildViewById(rootView, id);
      if (difficultyLayout == null) {
        break missingId;
      }

      // firstRow, question1 and subtitleLayout read their ids from this module's R. The rest use
      // br.com.gartetor.rqx.R. Each value must still equal the id carried by the inflated view.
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

      // The option lookups mirror the diff lookups above: five ids, five null checks, with no loop
      // to share them.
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

      // Uses this module's R, like firstRow; the lookup succeeds only if that value matches the id
      // set on the inflated question text.
      id = R.id.question1;
      TextView question1 = ViewBindings.findChildViewById(rootView, id);
      if (question1 == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.question2;
      TextView question2 = ViewBindings.findChildViewById(rootView, id);
      if (question2 == null) {
        break missingId;
      }

      // The lookup is typed to MaterialButton; a view with this id is returned as that type.
      id = br.com.gartetor.rqx.R.id.sendBtn;
      MaterialButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      // Uses this module's R, like firstRow and question1; the other lookups read
      // br.com.gartetor.rqx.R.
      id = R.id.subtitleLayout;
      LinearLayoutCompat subtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.subtitleLayout2;
      LinearLayoutCompat subtitleLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLayout2 == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView, even after all
      // twenty-two children were found.
      return new ActivityLessonRatingBinding((ScrollView) rootView, backBtn, diff1, diff2, diff3,
          diff4, diff5, difficultyLayout, firstRow, loadingLayout, mainIcon, option1, option2,
          option3, option4, option5, optionsLayout, question1, question2, sendBtn, subtitleLayout,
          subtitleLayout2, titleTxt);
    }
    // Reached only by a break. For example, with everything up to optionsLayout found and
    // question1 missing, id holds R.id.question1 and the message ends with its name in
    // package:id/entry form; getResourceName throws Resources.NotFoundException if the id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
