/*
 * Holds typed references to the views of one inflated layout, so calling code reaches them as
 * fields instead of looking each one up by id. Both inflate overloads build the view tree from the
 * layout resource and pass its root to bind. bind finds each required descendant by id in a fixed
 * order and hands them, with the root, to the private constructor. bind either returns a fully
 * populated binding or throws, so no field is ever left null. The root must be a NestedScrollView,
 * which getRoot returns, and every field is final and set once per binding object.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ViewBinding, whose contract is getRoot. Instances come only from inflate or bind,
 * because the constructor is private.
 */
public final class FragmentInitialMultiChoiceBinding implements ViewBinding {
  /**
   * The top of the bound tree, kept private and exposed only through getRoot. bind casts the view
   * it receives to this type, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below holds the view found under the id of the same name. bind returns only
   * after every lookup has succeeded, which is what makes the NonNull annotations hold.
   */
  @NonNull
  public final LinearLayout answersLL;

  /**
   * birthdayEdt and birthdayInput are separate fields with separate ids, as are the height,
   * measure and weight pairs, so each half of a pair must be present on its own for bind to
   * succeed.
   */
  @NonNull
  public final TextInputEditText birthdayEdt;

  @NonNull
  public final TextInputLayout birthdayInput;

  @NonNull
  public final ImageView eighthImgSelected;

  /**
   * Field names match the id names letter for letter, as bind reads R.id.eigthImg into eigthImg.
   * Renaming a field without renaming its id, or the reverse, breaks the lookup in bind.
   */
  @NonNull
  public final LinearLayout eigthImg;

  @NonNull
  public final ImageView eigthImgUnselected;

  @NonNull
  public final LinearLayout fifthImg;

  @NonNull
  public final TextView fifthImgLabel;

  @NonNull
  public final ImageView fifthImgUnselected;

  @NonNull
  public final ImageView fifthSelected;

  @NonNull
  public final TextView firsImgLabel;

  @NonNull
  public final LinearLayout firstImg;

  @NonNull
  public final ImageView firstImgSelected;

  @NonNull
  public final ImageView firstImgUnselected;

  @NonNull
  public final LinearLayout forthImg;

  @NonNull
  public final TextView fourthImgLabel;

  @NonNull
  public final ImageView fourthImgSelected;

  @NonNull
  public final ImageView fourthImgUnselected;

  @NonNull
  public final TextInputEditText heightEdt;

  @NonNull
  public final TextInputLayout heightInput;

  @NonNull
  public final LinearLayout imageGrid;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ProgressBar loadingUpload;

  @NonNull
  public final TextInputEditText measureEdt;

  @NonNull
  public final TextInputLayout measureInput;

  @NonNull
  public final LinearLayout ninethImg;

  @NonNull
  public final TextView ninethImgLabel;

  @NonNull
  public final ImageView ninethImgSelected;

  @NonNull
  public final ImageView ninethImgUnselected;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final FrameLayout photoFrame;

  @NonNull
  public final TextView photosBtn;

  @NonNull
  public final LinearLayout photosLayout;

  @NonNull
  public final TextView questionSubtitle;

  @NonNull
  public final TextView questionTxt;

  @NonNull
  public final ImageView secondImageUnselected;

  @NonNull
  public final LinearLayout secondImg;

  @NonNull
  public final TextView secondImgLabel;

  @NonNull
  public final ImageView secondImgSelected;

  @NonNull
  public final LinearLayout seventhImg;

  @NonNull
  public final TextView seventhImgLabel;

  @NonNull
  public final ImageView seventhImgSelected;

  @NonNull
  public final ImageView seventhImgUnselected;

  @NonNull
  public final LinearLayout sicthImg;

  @NonNull
  public final TextView sixthImgLabel;

  @NonNull
  public final ImageView sixthImgSelected;

  @NonNull
  public final ImageView sixthImgUnselected;

  @NonNull
  public final LinearLayout thirdImg;

  @NonNull
  public final TextView thirdImgLabel;

  @NonNull
  public final ImageView thirdImgSelected;

  @NonNull
  public final ImageView thirdImgUnselected;

  @NonNull
  public final TextInputEditText weightEdt;

  @NonNull
  public final TextInputLayout weightInput;

  @NonNull
  public final TextView wightImgLabel;

  /**
   * The constructor only stores references and checks nothing itself; it relies on bind having
   * already found every view. Many parameters share a type, so swapping two of the same type would
   * still compile and silently bind the wrong view. Its order must match the argument list at the
   * return in bind.
   */
  private FragmentInitialMultiChoiceBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout answersLL,
      @NonNull TextInputEditText birthdayEdt, @NonNull TextInputLayout birthdayInput,
      @NonNull ImageView eighthImgSelected, @NonNull LinearLayout eigthImg,
      @NonNull ImageView eigthImgUnselected, @NonNull LinearLayout fifthImg,
      @NonNull TextView fifthImgLabel, @NonNull ImageView fifthImgUnselected,
      @NonNull ImageView fifthSelected, @NonNull TextView firsImgLabel,
      @NonNull LinearLayout firstImg, @NonNull ImageView firstImgSelected,
      @NonNull ImageView firstImgUnselected, @NonNull LinearLayout forthImg,
      @NonNull TextView fourthImgLabel, @NonNull ImageView fourthImgSelected,
      @NonNull ImageView fourthImgUnselected, @NonNull TextInputEditText heightEdt,
      @NonNull TextInputLayout heightInput, @NonNull LinearLayout imageGrid, @NonNull ImageView img,
      @NonNull ProgressBar loadingUpload, @NonNull TextInputEditText measureEdt,
      @NonNull TextInputLayout measureInput, @NonNull LinearLayout ninethImg,
      @NonNull TextView ninethImgLabel, @NonNull ImageView ninethImgSelected,
      @NonNull ImageView ninethImgUnselected, @NonNull ImageView photo,
      @NonNull FrameLayout photoFrame, @NonNull TextView photosBtn,
      @NonNull LinearLayout photosLayout, @NonNull TextView questionSubtitle,
      @NonNull TextView questionTxt, @NonNull ImageView secondImageUnselected,
      @NonNull LinearLayout secondImg, @NonNull TextView secondImgLabel,
      @NonNull ImageView secondImgSelected, @NonNull LinearLayout seventhImg,
      @NonNull TextView seventhImgLabel, @NonNull ImageView seventhImgSelected,
      @NonNull ImageView seventhImgUnselected, @NonNull LinearLayout sicthImg,
      @NonNull TextView sixthImgLabel, @NonNull ImageView sixthImgSelected,
      @NonNull ImageView sixthImgUnselected, @NonNull LinearLayout thirdImg,
      @NonNull TextView thirdImgLabel, @NonNull ImageView thirdImgSelected,
      @NonNull ImageView thirdImgUnselected, @NonNull TextInputEditText weightEdt,
      @NonNull TextInputLayout weightInput, @NonNull TextView wightImgLabel) {
    // Each assignment keeps a reference into the live view tree. Later changes to those views show
    // through the binding, and the views stay reachable for as long as the binding object is held.
    this.rootView = rootView;
    this.answersLL = answersLL;
    this.birthdayEdt = birthdayEdt;
    this.birthdayInput = birthdayInput;
    this.eighthImgSelected = eighthImgSelected;
    this.eigthImg = eigthImg;
    this.eigthImgUnselected = eigthImgUnselected;
    this.fifthImg = fifthImg;
    this.fifthImgLabel = fifthImgLabel;
    this.fifthImgUnselected = fifthImgUnselected;
    this.fifthSelected = fifthSelected;
    this.firsImgLabel = firsImgLabel;
    this.firstImg = firstImg;
    this.firstImgSelected = firstImgSelected;
    this.firstImgUnselected = firstImgUnselected;
    this.forthImg = forthImg;
    this.fourthImgLabel = fourthImgLabel;
    this.fourthImgSelected = fourthImgSelected;
    this.fourthImgUnselected = fourthImgUnselected;
    this.heightEdt = heightEdt;
    this.heightInput = heightInput;
    this.imageGrid = imageGrid;
    this.img = img;
    this.loadingUpload = loadingUpload;
    this.measureEdt = measureEdt;
    this.measureInput = measureInput;
    this.ninethImg = ninethImg;
    this.ninethImgLabel = ninethImgLabel;
    this.ninethImgSelected = ninethImgSelected;
    this.ninethImgUnselected = ninethImgUnselected;
    this.photo = photo;
    this.photoFrame = photoFrame;
    this.photosBtn = photosBtn;
    this.photosLayout = photosLayout;
    this.questionSubtitle = questionSubtitle;
    this.questionTxt = questionTxt;
    this.secondImageUnselected = secondImageUnselected;
    this.secondImg = secondImg;
    this.secondImgLabel = secondImgLabel;
    this.secondImgSelected = secondImgSelected;
    this.seventhImg = seventhImg;
    this.seventhImgLabel = seventhImgLabel;
    this.seventhImgSelected = seventhImgSelected;
    this.seventhImgUnselected = seventhImgUnselected;
    this.sicthImg = sicthImg;
    this.sixthImgLabel = sixthImgLabel;
    this.sixthImgSelected = sixthImgSelected;
    this.sixthImgUnselected = sixthImgUnselected;
    this.thirdImg = thirdImg;
    this.thirdImgLabel = thirdImgLabel;
    this.thirdImgSelected = thirdImgSelected;
    this.thirdImgUnselected = thirdImgUnselected;
    this.weightEdt = weightEdt;
    this.weightInput = weightInput;
    this.wightImgLabel = wightImgLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same object that was passed to bind, so it can be compared by identity with the
    // inflated root.
    return rootView;
  }

  /**
   * Short form with no parent and no attaching. With a null parent the inflater has nothing to
   * build layout parameters from, so the root's own layout attributes take effect only once some
   * parent adds it.
   */
  @NonNull
  public static FragmentInitialMultiChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. The flag decides whether the new root is also
   * added to parent.
   */
  @NonNull
  public static FragmentInitialMultiChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the inflater returns the new root
    // rather than parent. parent is still given so the root gets layout parameters suited to that
    // parent's type; attaching is done separately on the next lines.
    View root = inflater.inflate(R.layout.fragment_initial_multi_choice, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from root whether or not it was attached, so attaching never changes
    // which views are found.
    return bind(root);
  }

  /**
   * Binds a view tree inflated elsewhere; rootView must be the root of this layout. Every call
   * creates a new binding with no caching, so binding the same tree twice gives two objects that
   * share the same views.
   */
  @NonNull
  public static FragmentInitialMultiChoiceBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is declared outside the labeled block so that
    // after a break it still names the view that was not found.
    int id;
    // The labeled block gives every failed lookup a single exit. Any break skips the remaining
    // lookups and the return, and lands on the error code after the block, so only a full pass
    // reaches the constructor.
    missingId: {
      // The IDs are read from br.com.gartetor.rqx.R, while the layout above comes from the R class
      // imported at the top. A view that is only in the layout, with no matching constant here, is
      // never looked up.
      id = br.com.gartetor.rqx.R.id.answersLL;
      // findChildViewById searches the views below rootView for the id, and its result is assigned
      // to the declared type. A view that exists under the id but has a different class fails with
      // ClassCastException instead of returning null.
      LinearLayout answersLL = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view under rootView carries this id. Control leaves the block with
      // id still set to that value.
      if (answersLL == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are absent only the first in this order
      // is reported. For example, if both birthdayEdt and weightEdt are missing, the message names
      // birthdayEdt, and weightEdt is never searched.
      id = br.com.gartetor.rqx.R.id.birthdayEdt;
      TextInputEditText birthdayEdt = ViewBindings.findChildViewById(rootView, id);
      if (birthdayEdt == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.birthdayInput;
      TextInputLayout birthdayInput = ViewBindings.findChildViewById(rootView, id);
      if (birthdayInput == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.eighthImgSelected;
      ImageView eighthImgSelected = ViewBindings.findChildViewById(rootView, id);
      if (eighthImgSelected == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.eigthImg;
      LinearLayout eigthImg = ViewBindings.findChildViewById(rootView, id);
      if (eigthImg == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.eigthImgUnselected;
      ImageView eigthImgUnselected = ViewBindings.findChildViewById(rootView, id);
      if (eigthImgUnselected == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.fifthImg;
      LinearLayout fifthImg = ViewBindings.findChildViewById(rootView, id);
      if (fifthImg == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.fifthImgLabel;
      TextView fifthImgLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthImgLabel == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.fifthImgUnselected;
      ImageView fifthImgUnselected = ViewBindings.findChildViewById(rootView, id);
      if (fifthImgUnselected == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.fifthSelected;
      ImageView fifthSelected = ViewBindings.findChildViewById(rootView, id);
      if (fifthSelected == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.firsImgLabel;
      TextView firsImgLabel = ViewBindings.findChildViewById(rootView, id);
      if (firsImgLabel == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.firstImg;
      LinearLayout firstImg = ViewBindings.findChildViewById(rootView, id);
      if (firstImg == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.firstImgSelected;
      ImageView firstImgSelected = ViewBindings.findChildViewById(rootView, id);
      if (firstImgSelected == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.firstImgUnselected;
      ImageView firstImgUnselected = ViewBindings.findChildViewById(rootView, id);
      if (firstImgUnselected == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.forthImg;
      LinearLayout forthImg = ViewBindings.findChildViewById(rootView, id);
      if (forthImg == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.fourthImgLabel;
      TextView fourthImgLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthImgLabel == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.fourthImgSelected;
      ImageView fourthImgSelected = ViewBindings.findChildViewById(rootView, id);
      if (fourthImgSelected == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.fourthImgUnselected;
      ImageView fourthImgUnselected = ViewBindings.findChildViewById(rootView, id);
      if (fourthImgUnselected == null) {
        break missingId;
      }

      // As with birthday, the edit text and its input layout are found by independent lookups.
      // Finding heightEdt says nothing about heightInput, which gets its own null check below.
      id = br.com.gartetor.rqx.R.id.heightEdt;
      TextInputEditText heightEdt = ViewBindings.findChildViewById(rootView, id);
      if (heightEdt == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.heightInput;
      TextInputLayout heightInput = ViewBindings.findChildViewById(rootView, id);
      if (heightInput == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.imageGrid;
      LinearLayout imageGrid = ViewBindings.findChildViewById(rootView, id);
      if (imageGrid == null) {
        break missingId;
      }

      // Each lookup searches the whole subtree independently, so the order of these checks does
      // not depend on where the views sit in the layout hierarchy.
      id = br.com.gartetor.rqx.R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The ProgressBar is only located here. Its visibility and progress are left as the layout
      // declares them, so any change to them belongs to the code that uses the binding.
      id = br.com.gartetor.rqx.R.id.loadingUpload;
      ProgressBar loadingUpload = ViewBindings.findChildViewById(rootView, id);
      if (loadingUpload == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.measureEdt;
      TextInputEditText measureEdt = ViewBindings.findChildViewById(rootView, id);
      if (measureEdt == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.measureInput;
      TextInputLayout measureInput = ViewBindings.findChildViewById(rootView, id);
      if (measureInput == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.ninethImg;
      LinearLayout ninethImg = ViewBindings.findChildViewById(rootView, id);
      if (ninethImg == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.ninethImgLabel;
      TextView ninethImgLabel = ViewBindings.findChildViewById(rootView, id);
      if (ninethImgLabel == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.ninethImgSelected;
      ImageView ninethImgSelected = ViewBindings.findChildViewById(rootView, id);
      if (ninethImgSelected == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.ninethImgUnselected;
      ImageView ninethImgUnselected = ViewBindings.findChildViewById(rootView, id);
      if (ninethImgUnselected == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.photoFrame;
      FrameLayout photoFrame = ViewBindings.findChildViewById(rootView, id);
      if (photoFrame == null) {
        break missingId;
      }

      // The view under photosBtn is bound as a TextView. Changing its tag in the layout to a type
      // that is not a TextView would make this assignment throw ClassCastException.
      id = br.com.gartetor.rqx.R.id.photosBtn;
      TextView photosBtn = ViewBindings.findChildViewById(rootView, id);
      if (photosBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.photosLayout;
      LinearLayout photosLayout = ViewBindings.findChildViewById(rootView, id);
      if (photosLayout == null) {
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

      id = br.com.gartetor.rqx.R.id.secondImageUnselected;
      ImageView secondImageUnselected = ViewBindings.findChildViewById(rootView, id);
      if (secondImageUnselected == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.secondImg;
      LinearLayout secondImg = ViewBindings.findChildViewById(rootView, id);
      if (secondImg == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.secondImgLabel;
      TextView secondImgLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondImgLabel == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.secondImgSelected;
      ImageView secondImgSelected = ViewBindings.findChildViewById(rootView, id);
      if (secondImgSelected == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.seventhImg;
      LinearLayout seventhImg = ViewBindings.findChildViewById(rootView, id);
      if (seventhImg == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.seventhImgLabel;
      TextView seventhImgLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventhImgLabel == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.seventhImgSelected;
      ImageView seventhImgSelected = ViewBindings.findChildViewById(rootView, id);
      if (seventhImgSelected == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.seventhImgUnselected;
      ImageView seventhImgUnselected = ViewBindings.findChildViewById(rootView, id);
      if (seventhImgUnselected == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.sicthImg;
      LinearLayout sicthImg = ViewBindings.findChildViewById(rootView, id);
      if (sicthImg == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.sixthImgLabel;
      TextView sixthImgLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthImgLabel == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.sixthImgSelected;
      ImageView sixthImgSelected = ViewBindings.findChildViewById(rootView, id);
      if (sixthImgSelected == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.sixthImgUnselected;
      ImageView sixthImgUnselected = ViewBindings.findChildViewById(rootView, id);
      if (sixthImgUnselected == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.thirdImg;
      LinearLayout thirdImg = ViewBindings.findChildViewById(rootView, id);
      if (thirdImg == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.thirdImgLabel;
      TextView thirdImgLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdImgLabel == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.thirdImgSelected;
      ImageView thirdImgSelected = ViewBindings.findChildViewById(rootView, id);
      if (thirdImgSelected == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.thirdImgUnselected;
      ImageView thirdImgUnselected = ViewBindings.findChildViewById(rootView, id);
      if (thirdImgUnselected == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.weightEdt;
      TextInputEditText weightEdt = ViewBindings.findChildViewById(rootView, id);
      if (weightEdt == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.weightInput;
      TextInputLayout weightInput = ViewBindings.findChildViewById(rootView, id);
      if (weightInput == null) {
        break missingId;
      }

      // Last lookup of the chain. Passing this check means every id was found; id then holds this
      // last value, which the success path does not use further.
      id = br.com.gartetor.rqx.R.id.wightImgLabel;
      TextView wightImgLabel = ViewBindings.findChildViewById(rootView, id);
      if (wightImgLabel == null) {
        break missingId;
      }

      // The cast depends on the layout root actually being a NestedScrollView. It runs after all
      // lookups have succeeded, so a wrong root type is reported only once every child id has been
      // found. Arguments follow the constructor's parameter order.
      return new FragmentInitialMultiChoiceBinding((NestedScrollView) rootView, answersLL,
          birthdayEdt, birthdayInput, eighthImgSelected, eigthImg, eigthImgUnselected, fifthImg,
          fifthImgLabel, fifthImgUnselected, fifthSelected, firsImgLabel, firstImg,
          firstImgSelected, firstImgUnselected, forthImg, fourthImgLabel, fourthImgSelected,
          fourthImgUnselected, heightEdt, heightInput, imageGrid, img, loadingUpload, measureEdt,
          measureInput, ninethImg, ninethImgLabel, ninethImgSelected, ninethImgUnselected, photo,
          photoFrame, photosBtn, photosLayout, questionSubtitle, questionTxt,
          secondImageUnselected, secondImg, secondImgLabel, secondImgSelected, seventhImg,
          seventhImgLabel, seventhImgSelected, seventhImgUnselected, sicthImg, sixthImgLabel,
          sixthImgSelected, sixthImgUnselected, thirdImg, thirdImgLabel, thirdImgSelected,
          thirdImgUnselected, weightEdt, weightInput, wightImgLabel);
    }
    // getResourceName turns the numeric id into a full resource name of the form
    // package:type/entry, so the message names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown to report the missing view. Callers can tell it apart from
    // other null failures only by this message prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
