/*
 * Binds the fragment_result_recursive layout, rooted in a NestedScrollView, into typed references
 * for a result screen: groups of result, sign and total text views named for abdomen, hip, waist
 * and weight, plus date texts, image views, question texts, two LinearLayouts, a share button and
 * a finish control. The inflate overloads build the tree and pass it to bind, which looks up
 * thirty-six required children one by one and calls the private constructor only after every
 * lookup succeeds. A missing child stops the lookups and throws a NullPointerException naming its
 * resource id. getRoot returns the scroll view.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class FragmentResultRecursiveBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot can return that type directly, and bind's cast requires
   * the layout root to be one.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView abdomenIcon;

  @NonNull
  public final TextView abdomenResult;

  @NonNull
  public final TextView abdomenSign;

  @NonNull
  public final TextView abdomenTotalResult;

  @NonNull
  public final TextView abdomenTotalSign;

  @NonNull
  public final ImageView cinturaIcon;

  /**
   * Typed as TextView, so callers get TextView members without a cast.
   */
  @NonNull
  public final TextView finishBtn;

  @NonNull
  public final TextView hipInitial;

  @NonNull
  public final TextView hipInitialSign;

  @NonNull
  public final TextView hipResult;

  @NonNull
  public final TextView hipSign;

  @NonNull
  public final TextView hipTotalResult;

  @NonNull
  public final TextView hipTotalSign;

  @NonNull
  public final TextView initialAbdomen;

  @NonNull
  public final TextView initialAbdomenSign;

  @NonNull
  public final TextView initialDate;

  @NonNull
  public final TextView initialWaistSign;

  @NonNull
  public final TextView initialWeight;

  @NonNull
  public final TextView initialWeightSign;

  /**
   * Its name matches the id constant br.com.gartetor.rqx.R.id.initialwaist used in bind, lowercase
   * w included, unlike initialWaistSign.
   */
  @NonNull
  public final TextView initialwaist;

  @NonNull
  public final ImageView quadrilImg;

  @NonNull
  public final TextView questionSubtitle;

  @NonNull
  public final TextView questionTxt;

  @NonNull
  public final TextView resultDate;

  @NonNull
  public final LinearLayout resultLayout;

  /**
   * The only MaterialButton field; bind's assignment expects a view of that class at the shareBtn
   * id.
   */
  @NonNull
  public final MaterialButton shareBtn;

  @NonNull
  public final LinearLayout shareView;

  @NonNull
  public final TextView todayDate;

  @NonNull
  public final TextView waistResult;

  @NonNull
  public final TextView waistSign;

  @NonNull
  public final TextView waistTotalResult;

  @NonNull
  public final TextView waistTotalSign;

  @NonNull
  public final TextView weightResult;

  @NonNull
  public final TextView weightSign;

  @NonNull
  public final TextView weightTotalResult;

  @NonNull
  public final TextView weightTotalSign;

  /**
   * Private, so instances come only from bind; the 37 parameters, root first, are stored in the
   * order declared.
   */
  private FragmentResultRecursiveBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView abdomenIcon, @NonNull TextView abdomenResult,
      @NonNull TextView abdomenSign, @NonNull TextView abdomenTotalResult,
      @NonNull TextView abdomenTotalSign, @NonNull ImageView cinturaIcon,
      @NonNull TextView finishBtn, @NonNull TextView hipInitial, @NonNull TextView hipInitialSign,
      @NonNull TextView hipResult, @NonNull TextView hipSign, @NonNull TextView hipTotalResult,
      @NonNull TextView hipTotalSign, @NonNull TextView initialAbdomen,
      @NonNull TextView initialAbdomenSign, @NonNull TextView initialDate,
      @NonNull TextView initialWaistSign, @NonNull TextView initialWeight,
      @NonNull TextView initialWeightSign, @NonNull TextView initialwaist,
      @NonNull ImageView quadrilImg, @NonNull TextView questionSubtitle,
      @NonNull TextView questionTxt, @NonNull TextView resultDate,
      @NonNull LinearLayout resultLayout, @NonNull MaterialButton shareBtn,
      @NonNull LinearLayout shareView, @NonNull TextView todayDate,
      @NonNull TextView waistResult, @NonNull TextView waistSign,
      @NonNull TextView waistTotalResult, @NonNull TextView waistTotalSign,
      @NonNull TextView weightResult, @NonNull TextView weightSign,
      @NonNull TextView weightTotalResult, @NonNull TextView weightTotalSign) {
    this.rootView = rootView;
    this.abdomenIcon = abdomenIcon;
    this.abdomenResult = abdomenResult;
    this.abdomenSign = abdomenSign;
    this.abdomenTotalResult = abdomenTotalResult;
    this.abdomenTotalSign = abdomenTotalSign;
    this.cinturaIcon = cinturaIcon;
    this.finishBtn = finishBtn;
    this.hipInitial = hipInitial;
    this.hipInitialSign = hipInitialSign;
    this.hipResult = hipResult;
    this.hipSign = hipSign;
    this.hipTotalResult = hipTotalResult;
    this.hipTotalSign = hipTotalSign;
    this.initialAbdomen = initialAbdomen;
    this.initialAbdomenSign = initialAbdomenSign;
    this.initialDate = initialDate;
    this.initialWaistSign = initialWaistSign;
    this.initialWeight = initialWeight;
    this.initialWeightSign = initialWeightSign;
    this.initialwaist = initialwaist;
    this.quadrilImg = quadrilImg;
    this.questionSubtitle = questionSubtitle;
    this.questionTxt = questionTxt;
    this.resultDate = resultDate;
    this.resultLayout = resultLayout;
    this.shareBtn = shareBtn;
    this.shareView = shareView;
    this.todayDate = todayDate;
    this.waistResult = waistResult;
    this.waistSign = waistSign;
    this.waistTotalResult = waistTotalResult;
    this.waistTotalSign = waistTotalSign;
    this.weightResult = weightResult;
    this.weightSign = weightSign;
    this.weightTotalResult = weightTotalResult;
    this.weightTotalSign = weightTotalSign;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultRecursiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, leaving the scroll view detached with no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultRecursiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the scroll view rather than
    // parent; when attachToParent is true it is added afterwards, so bind sees the same root
    // either way.
    View root = inflater.inflate(R.layout.fragment_result_recursive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultRecursiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Each step writes id before its lookup, so at any break id holds exactly the id whose view
      // was not found; the order of these steps is the order in which missing views are reported.
      id = br.com.gartetor.rqx.R.id.abdomenIcon;
      ImageView abdomenIcon = ViewBindings.findChildViewById(rootView, id);
      if (abdomenIcon == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.abdomenResult;
      TextView abdomenResult = ViewBindings.findChildViewById(rootView, id);
      if (abdomenResult == null) {
        break missingId;
      }

      // abdomenSign, hipInitialSign, hipSign, initialAbdomenSign, initialWaistSign,
      // initialWeightSign, waistSign and weightSign use this app's R, the rest use
      // br.com.gartetor.rqx.R; a lookup succeeds only when the constant equals the id in the
      // inflated layout.
      id = R.id.abdomenSign;
      TextView abdomenSign = ViewBindings.findChildViewById(rootView, id);
      if (abdomenSign == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.abdomenTotalResult;
      TextView abdomenTotalResult = ViewBindings.findChildViewById(rootView, id);
      if (abdomenTotalResult == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.abdomenTotalSign;
      TextView abdomenTotalSign = ViewBindings.findChildViewById(rootView, id);
      if (abdomenTotalSign == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.cinturaIcon;
      ImageView cinturaIcon = ViewBindings.findChildViewById(rootView, id);
      if (cinturaIcon == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.finishBtn;
      TextView finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.hipInitial;
      TextView hipInitial = ViewBindings.findChildViewById(rootView, id);
      if (hipInitial == null) {
        break missingId;
      }

      id = R.id.hipInitialSign;
      TextView hipInitialSign = ViewBindings.findChildViewById(rootView, id);
      if (hipInitialSign == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.hipResult;
      TextView hipResult = ViewBindings.findChildViewById(rootView, id);
      if (hipResult == null) {
        break missingId;
      }

      id = R.id.hipSign;
      TextView hipSign = ViewBindings.findChildViewById(rootView, id);
      if (hipSign == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.hipTotalResult;
      TextView hipTotalResult = ViewBindings.findChildViewById(rootView, id);
      if (hipTotalResult == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.hipTotalSign;
      TextView hipTotalSign = ViewBindings.findChildViewById(rootView, id);
      if (hipTotalSign == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.initialAbdomen;
      TextView initialAbdomen = ViewBindings.findChildViewById(rootView, id);
      if (initialAbdomen == null) {
        break missingId;
      }

      id = R.id.initialAbdomenSign;
      TextView initialAbdomenSign = ViewBindings.findChildViewById(rootView, id);
      if (initialAbdomenSign == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.initialDate;
      TextView initialDate = ViewBindings.findChildViewById(rootView, id);
      if (initialDate == null) {
        break missingId;
      }

      id = R.id.initialWaistSign;
      TextView initialWaistSign = ViewBindings.findChildViewById(rootView, id);
      if (initialWaistSign == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.initialWeight;
      TextView initialWeight = ViewBindings.findChildViewById(rootView, id);
      if (initialWeight == null) {
        break missingId;
      }

      id = R.id.initialWeightSign;
      TextView initialWeightSign = ViewBindings.findChildViewById(rootView, id);
      if (initialWeightSign == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.initialwaist;
      TextView initialwaist = ViewBindings.findChildViewById(rootView, id);
      if (initialwaist == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.quadrilImg;
      ImageView quadrilImg = ViewBindings.findChildViewById(rootView, id);
      if (quadrilImg == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.questionSubtitle;
      TextView questionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (questionSubtitle == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.questionTxt;
      TextView questionTxt = ViewBindings.findChildViewById(rootView, id);
      if (questionTxt == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.resultDate;
      TextView resultDate = ViewBindings.findChildViewById(rootView, id);
      if (resultDate == null) {
        break missingId;
      }

      // Ordering example: if both resultLayout and shareView were absent, this lookup fails first
      // and the message names resultLayout; shareView is never searched.
      id = br.com.gartetor.rqx.R.id.resultLayout;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.shareBtn;
      // findChildViewById returns whatever view carries the id, so if that view is not a
      // MaterialButton the implicit cast on this assignment throws ClassCastException rather than
      // the missing-view error.
      MaterialButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.shareView;
      LinearLayout shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.todayDate;
      TextView todayDate = ViewBindings.findChildViewById(rootView, id);
      if (todayDate == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.waistResult;
      TextView waistResult = ViewBindings.findChildViewById(rootView, id);
      if (waistResult == null) {
        break missingId;
      }

      id = R.id.waistSign;
      TextView waistSign = ViewBindings.findChildViewById(rootView, id);
      if (waistSign == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.waistTotalResult;
      TextView waistTotalResult = ViewBindings.findChildViewById(rootView, id);
      if (waistTotalResult == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.waistTotalSign;
      TextView waistTotalSign = ViewBindings.findChildViewById(rootView, id);
      if (waistTotalSign == null) {
        break missingId;
      }

      // The weight group is looked up last, so a layout missing several weight views reports
      // weightResult before weightSign and the totals.
      id = br.com.gartetor.rqx.R.id.weightResult;
      TextView weightResult = ViewBindings.findChildViewById(rootView, id);
      if (weightResult == null) {
        break missingId;
      }

      id = R.id.weightSign;
      TextView weightSign = ViewBindings.findChildViewById(rootView, id);
      if (weightSign == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.weightTotalResult;
      TextView weightTotalResult = ViewBindings.findChildViewById(rootView, id);
      if (weightTotalResult == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.weightTotalSign;
      TextView weightTotalSign = ViewBindings.findChildViewById(rootView, id);
      if (weightTotalSign == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is alphabetical by
      // case-sensitive field name; adding a view means a new field, parameter, assignment and
      // lookup step in matching positions, and the cast requires the root to be a
      // NestedScrollView.
      return new FragmentResultRecursiveBinding((NestedScrollView) rootView, abdomenIcon,
          abdomenResult, abdomenSign, abdomenTotalResult, abdomenTotalSign, cinturaIcon, finishBtn,
          hipInitial, hipInitialSign, hipResult, hipSign, hipTotalResult, hipTotalSign,
          initialAbdomen, initialAbdomenSign, initialDate, initialWaistSign, initialWeight,
          initialWeightSign, initialwaist, quadrilImg, questionSubtitle, questionTxt, resultDate,
          resultLayout, shareBtn, shareView, todayDate, waistResult, waistSign, waistTotalResult,
          waistTotalSign, weightResult, weightSign, weightTotalResult, weightTotalSign);
    }
    // getResourceName returns the package:type/entry form, so the message shows which R class owns
    // the missing id; an id unknown to the resources makes it throw Resources.NotFoundException
    // before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
