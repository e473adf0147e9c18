/*
 * Gives typed access to the views of the fragment_bank_account_setup layout. One nested binding,
 * errorLayout, covers an included layout. inflate builds the tree and passes its root to bind.
 * bind checks 29 required ids in a fixed sequence and builds the binding only if every one
 * resolves. Otherwise it throws, naming the id that failed first. The fields are final and set
 * once in the private constructor.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The constructor is private, so instances come only from bind, called directly or through
 * inflate.
 */
public final class FragmentBankAccountSetupBinding implements ViewBinding {
  /**
   * Returned by getRoot, which narrows the ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText accountDigitEdt;

  @NonNull
  public final TextInputLayout accountDigitInput;

  @NonNull
  public final TextInputEditText accountNumberEdt;

  @NonNull
  public final TextInputLayout accountNumberInput;

  @NonNull
  public final TextInputEditText accountOwnerNameEdt;

  @NonNull
  public final TextInputLayout accountOwnerNameInput;

  @NonNull
  public final TextView accountTypeTxt;

  @NonNull
  public final TextInputEditText agencyDigitEdt;

  @NonNull
  public final TextInputLayout agencyDigitInput;

  @NonNull
  public final TextInputEditText agencyNumberEdt;

  @NonNull
  public final TextInputLayout agencyNumberInput;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextInputLayout bankInput;

  /**
   * A second ConstraintLayout found below the root by its own id, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout bankSetupLayout;

  /**
   * Typed as AutoCompleteTextView, unlike the other Edt fields, which are TextInputEditText.
   */
  @NonNull
  public final AutoCompleteTextView bankTypeEdt;

  @NonNull
  public final MaterialButton btn;

  @NonNull
  public final TextInputEditText cpfCnpjEdt;

  @NonNull
  public final TextInputLayout cpfCnpjInput;

  /**
   * This is a nested binding rather than a View. It is built by LayoutResponseErrorBinding.bind
   * from the view found under the errorLayout id, and that layout's own views are reached through
   * it.
   */
  @NonNull
  public final LayoutResponseErrorBinding errorLayout;

  /**
   * Guidelines are required like any other view here, so removing one from the layout makes bind
   * throw even though a guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ProgressBar layoutProgress;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  /**
   * Both radio buttons are looked up by their own ids. bind does not check that they sit inside
   * radioGroup.
   */
  @NonNull
  public final RadioButton radioContaCorrente;

  @NonNull
  public final RadioButton radioContaPoupanca;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView titleInstructions;

  /**
   * Argument order must match the single call at the end of bind. There are five TextInputEditText
   * and seven TextInputLayout parameters, so swapping two of the same type compiles and silently
   * wires the wrong view to a field.
   */
  private FragmentBankAccountSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText accountDigitEdt,
      @NonNull TextInputLayout accountDigitInput,
      @NonNull TextInputEditText accountNumberEdt,
      @NonNull TextInputLayout accountNumberInput,
      @NonNull TextInputEditText accountOwnerNameEdt,
      @NonNull TextInputLayout accountOwnerNameInput,
      @NonNull TextView accountTypeTxt,
      @NonNull TextInputEditText agencyDigitEdt,
      @NonNull TextInputLayout agencyDigitInput,
      @NonNull TextInputEditText agencyNumberEdt,
      @NonNull TextInputLayout agencyNumberInput,
      @NonNull ImageView backBtn,
      @NonNull TextInputLayout bankInput,
      @NonNull ConstraintLayout bankSetupLayout,
      @NonNull AutoCompleteTextView bankTypeEdt,
      @NonNull MaterialButton btn,
      @NonNull TextInputEditText cpfCnpjEdt,
      @NonNull TextInputLayout cpfCnpjInput,
      @NonNull LayoutResponseErrorBinding errorLayout,
      @NonNull Guideline guideline4,
      @NonNull Guideline guideline5,
      @NonNull ProgressBar layoutProgress,
      @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull RadioButton radioContaCorrente,
      @NonNull RadioButton radioContaPoupanca,
      @NonNull RadioGroup radioGroup,
      @NonNull TextView screenTitle,
      @NonNull TextView textView8,
      @NonNull TextView titleInstructions) {
    this.rootView = rootView;
    this.accountDigitEdt = accountDigitEdt;
    this.accountDigitInput = accountDigitInput;
    this.accountNumberEdt = accountNumberEdt;
    this.accountNumberInput = accountNumberInput;
    this.accountOwnerNameEdt = accountOwnerNameEdt;
    this.accountOwnerNameInput = accountOwnerNameInput;
    this.accountTypeTxt = accountTypeTxt;
    this.agencyDigitEdt = agencyDigitEdt;
    this.agencyDigitInput = agencyDigitInput;
    this.agencyNumberEdt = agencyNumberEdt;
    this.agencyNumberInput = agencyNumberInput;
    this.backBtn = backBtn;
    this.bankInput = bankInput;
    this.bankSetupLayout = bankSetupLayout;
    this.bankTypeEdt = bankTypeEdt;
    this.btn = btn;
    this.cpfCnpjEdt = cpfCnpjEdt;
    this.cpfCnpjInput = cpfCnpjInput;
    this.errorLayout = errorLayout;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.layoutProgress = layoutProgress;
    this.linearLayoutCompat = linearLayoutCompat;
    this.radioContaCorrente = radioContaCorrente;
    this.radioContaPoupanca = radioContaPoupanca;
    this.radioGroup = radioGroup;
    this.screenTitle = screenTitle;
    this.textView8 = textView8;
    this.titleInstructions = titleInstructions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankAccountSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankAccountSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach forced to false, the inflater uses parent only for layout params and returns the
    // layout's own root. That root is what bind requires.
    View root = inflater.inflate(R.layout.fragment_bank_account_setup, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankAccountSetupBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break, the code below the block uses it to
    // name the missing view.
    int id;
    missingId: {
      // Lookups follow the field names' alphabetical order. If accountDigitEdt and
      // titleInstructions are both missing, the error names accountDigitEdt and the later lookups
      // never run.
      id = R.id.accountDigitEdt;
      TextInputEditText accountDigitEdt = ViewBindings.findChildViewById(rootView, id);
      if (accountDigitEdt == null) {
        break missingId;
      }

      id = R.id.accountDigitInput;
      TextInputLayout accountDigitInput = ViewBindings.findChildViewById(rootView, id);
      if (accountDigitInput == null) {
        break missingId;
      }

      id = R.id.accountNumberEdt;
      TextInputEditText accountNumberEdt = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberEdt == null) {
        break missingId;
      }

      id = R.id.accountNumberInput;
      TextInputLayout accountNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberInput == null) {
        break missingId;
      }

      id = R.id.accountOwnerNameEdt;
      TextInputEditText accountOwnerNameEdt = ViewBindings.findChildViewById(rootView, id);
      if (accountOwnerNameEdt == null) {
        break missingId;
      }

      id = R.id.accountOwnerNameInput;
      TextInputLayout accountOwnerNameInput = ViewBindings.findChildViewById(rootView, id);
      if (accountOwnerNameInput == null) {
        break missingId;
      }

      id = R.id.accountTypeTxt;
      TextView accountTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeTxt == null) {
        break missingId;
      }

      id = R.id.agencyDigitEdt;
      TextInputEditText agencyDigitEdt = ViewBindings.findChildViewById(rootView, id);
      if (agencyDigitEdt == null) {
        break missingId;
      }

      id = R.id.agencyDigitInput;
      TextInputLayout agencyDigitInput = ViewBindings.findChildViewById(rootView, id);
      if (agencyDigitInput == null) {
        break missingId;
      }

      id = R.id.agencyNumberEdt;
      TextInputEditText agencyNumberEdt = ViewBindings.findChildViewById(rootView, id);
      if (agencyNumberEdt == null) {
        break missingId;
      }

      id = R.id.agencyNumberInput;
      TextInputLayout agencyNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (agencyNumberInput == null) {
        break missingId;
      }

      // backBtn and screenTitle resolve from br.com.gartetor.rqx.R, while the other ids here come
      // from this module's R.
      id = br.com.gartetor.rqx.R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bankInput;
      TextInputLayout bankInput = ViewBindings.findChildViewById(rootView, id);
      if (bankInput == null) {
        break missingId;
      }

      id = R.id.bankSetupLayout;
      ConstraintLayout bankSetupLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankSetupLayout == null) {
        break missingId;
      }

      id = R.id.bankTypeEdt;
      AutoCompleteTextView bankTypeEdt = ViewBindings.findChildViewById(rootView, id);
      if (bankTypeEdt == null) {
        break missingId;
      }

      id = R.id.btn;
      MaterialButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.cpfCnpjEdt;
      TextInputEditText cpfCnpjEdt = ViewBindings.findChildViewById(rootView, id);
      if (cpfCnpjEdt == null) {
        break missingId;
      }

      id = R.id.cpfCnpjInput;
      TextInputLayout cpfCnpjInput = ViewBindings.findChildViewById(rootView, id);
      if (cpfCnpjInput == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // Kept as a plain View because only its wrapper binding is stored, not the view itself.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The include is bound in the middle of the sequence. Any exception from
      // LayoutResponseErrorBinding.bind therefore surfaces before guideline4 and the later ids are
      // checked.
      LayoutResponseErrorBinding binding_errorLayout = LayoutResponseErrorBinding.bind(errorLayout);

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      ProgressBar layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.radioContaCorrente;
      RadioButton radioContaCorrente = ViewBindings.findChildViewById(rootView, id);
      if (radioContaCorrente == null) {
        break missingId;
      }

      id = R.id.radioContaPoupanca;
      RadioButton radioContaPoupanca = ViewBindings.findChildViewById(rootView, id);
      if (radioContaPoupanca == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.screenTitle;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.titleInstructions;
      TextView titleInstructions = ViewBindings.findChildViewById(rootView, id);
      if (titleInstructions == null) {
        break missingId;
      }

      // This is reached only when all 29 lookups succeed. rootView is cast only here, so a root
      // that is not a ConstraintLayout passes every lookup and then fails with ClassCastException.
      return new FragmentBankAccountSetupBinding((ConstraintLayout) rootView, accountDigitEdt,
          accountDigitInput, accountNumberEdt, accountNumberInput, accountOwnerNameEdt,
          accountOwnerNameInput, accountTypeTxt, agencyDigitEdt, agencyDigitInput, agencyNumberEdt,
          agencyNumberInput, backBtn, bankInput, bankSetupLayout, bankTypeEdt, btn, cpfCnpjEdt,
          cpfCnpjInput, binding_errorLayout, guideline4, guideline5, layoutProgress,
          linearLayoutCompat, radioContaCorrente, radioContaPoupanca, radioGroup, screenTitle,
          textView8, titleInstructions);
    }
    // The name has the form package:id/entry. A layout without the cpfCnpjInput view, but with
    // every view checked before it, yields a message ending in id/cpfCnpjInput.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException, since no
    // dedicated exception type is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
