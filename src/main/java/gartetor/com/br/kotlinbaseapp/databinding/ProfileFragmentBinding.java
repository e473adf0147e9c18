/*
 * Gives typed, non-null access to the profile_fragment layout: its root LinearLayout plus eighteen
 * child views. Callers either use inflate, which inflates the layout and passes the new view to
 * bind, or call bind directly on a view inflated elsewhere. bind looks up every child by id in a
 * fixed order. It stops at the first one it cannot find and throws a NullPointerException naming
 * it, so the private constructor only ever receives found views. Every field is final and assigned
 * once, so a binding object refers to one view hierarchy for its whole life.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout; bind fills it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null by construction, because bind throws before reaching the
   * constructor if any lookup returns null.
   */
  @NonNull
  public final LinearLayout changePasswordBtn;

  @NonNull
  public final LinearLayout daysLL;

  @NonNull
  public final TextView daysStats;

  @NonNull
  public final LinearLayout downloadsBtn;

  @NonNull
  public final LinearLayout editProfile;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout indiqueGanhheBtn;

  @NonNull
  public final LinearLayout logoutBtn;

  @NonNull
  public final LinearLayout myActivitiesBtn;

  @NonNull
  public final LinearLayout myResultsBtn;

  @NonNull
  public final LinearLayout quizBehaviourBtn;

  @NonNull
  public final LinearLayout quizMeasurementsBtn;

  @NonNull
  public final TextView screenTitle;

  /**
   * Unlike the other fields ending in Btn, this one is a TextView rather than a LinearLayout, so
   * code handling it gets TextView methods such as setText.
   */
  @NonNull
  public final TextView settingsBtn;

  @NonNull
  public final LinearLayout timeLL;

  @NonNull
  public final TextView timeStats;

  @NonNull
  public final LinearLayout weightLL;

  @NonNull
  public final TextView weightStats;

  /**
   * Private, so instances come only from bind, whose lookups ensure that no argument is null.
   */
  private ProfileFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout changePasswordBtn, @NonNull LinearLayout daysLL,
      @NonNull TextView daysStats, @NonNull LinearLayout downloadsBtn,
      @NonNull LinearLayout editProfile, @NonNull TextView email,
      @NonNull LinearLayout indiqueGanhheBtn, @NonNull LinearLayout logoutBtn,
      @NonNull LinearLayout myActivitiesBtn, @NonNull LinearLayout myResultsBtn,
      @NonNull LinearLayout quizBehaviourBtn, @NonNull LinearLayout quizMeasurementsBtn,
      @NonNull TextView screenTitle, @NonNull TextView settingsBtn, @NonNull LinearLayout timeLL,
      @NonNull TextView timeStats, @NonNull LinearLayout weightLL, @NonNull TextView weightStats) {
    this.rootView = rootView;
    this.changePasswordBtn = changePasswordBtn;
    this.daysLL = daysLL;
    this.daysStats = daysStats;
    this.downloadsBtn = downloadsBtn;
    this.editProfile = editProfile;
    this.email = email;
    this.indiqueGanhheBtn = indiqueGanhheBtn;
    this.logoutBtn = logoutBtn;
    this.myActivitiesBtn = myActivitiesBtn;
    this.myResultsBtn = myResultsBtn;
    this.quizBehaviourBtn = quizBehaviourBtn;
    this.quizMeasurementsBtn = quizMeasurementsBtn;
    this.screenTitle = screenTitle;
    this.settingsBtn = settingsBtn;
    this.timeLL = timeLL;
    this.timeStats = timeStats;
    this.weightLL = weightLL;
    this.weightStats = weightStats;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is inflated without layout parameters
    // from any parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // root from parent while keeping the attach step separate; parent must be non-null whenever
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, but the root must itself be a LinearLayout
   * because it is cast when the binding is built. Checks run in constructor order and the first
   * failure wins: if both daysStats and weightStats are absent, the exception names daysStats
   * only.
   */
  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed check stores its id and breaks out of this block to the single throw below; the
    // block can only be left by such a break or by the return at its end.
    missingId: {
      // These ids come from br.com.gartetor.rqx.R while the layout comes from this package's R. Each
      // must equal the id used in the inflated layout, otherwise the lookup returns null and bind
      // throws.
      LinearLayout changePasswordBtn = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.changePasswordBtn);
      // This check repeats for each child, so adding a view to the binding means adding a lookup
      // here, a field, a constructor parameter and a matching argument in the constructor call
      // below.
      if (changePasswordBtn == null) {
        id = br.com.gartetor.rqx.R.id.changePasswordBtn;
        break missingId;
      }

      LinearLayout daysLL = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.daysLL);
      if (daysLL == null) {
        id = br.com.gartetor.rqx.R.id.daysLL;
        break missingId;
      }

      TextView daysStats = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.daysStats);
      if (daysStats == null) {
        id = br.com.gartetor.rqx.R.id.daysStats;
        break missingId;
      }

      LinearLayout downloadsBtn = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.downloadsBtn);
      if (downloadsBtn == null) {
        id = br.com.gartetor.rqx.R.id.downloadsBtn;
        break missingId;
      }

      LinearLayout editProfile = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.editProfile);
      if (editProfile == null) {
        id = br.com.gartetor.rqx.R.id.editProfile;
        break missingId;
      }

      TextView email = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.email);
      if (email == null) {
        id = br.com.gartetor.rqx.R.id.email;
        break missingId;
      }

      LinearLayout indiqueGanhheBtn = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.indiqueGanhheBtn);
      if (indiqueGanhheBtn == null) {
        id = br.com.gartetor.rqx.R.id.indiqueGanhheBtn;
        break missingId;
      }

      LinearLayout logoutBtn = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.logoutBtn);
      if (logoutBtn == null) {
        id = br.com.gartetor.rqx.R.id.logoutBtn;
        break missingId;
      }

      LinearLayout myActivitiesBtn = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.myActivitiesBtn);
      if (myActivitiesBtn == null) {
        id = br.com.gartetor.rqx.R.id.myActivitiesBtn;
        break missingId;
      }

      LinearLayout myResultsBtn = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.myResultsBtn);
      if (myResultsBtn == null) {
        id = br.com.gartetor.rqx.R.id.myResultsBtn;
        break missingId;
      }

      LinearLayout quizBehaviourBtn = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.quizBehaviourBtn);
      if (quizBehaviourBtn == null) {
        id = br.com.gartetor.rqx.R.id.quizBehaviourBtn;
        break missingId;
      }

      LinearLayout quizMeasurementsBtn = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.quizMeasurementsBtn);
      if (quizMeasurementsBtn == null) {
        id = br.com.gartetor.rqx.R.id.quizMeasurementsBtn;
        break missingId;
      }

      TextView screenTitle = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.screenTitle);
      if (screenTitle == null) {
        id = br.com.gartetor.rqx.R.id.screenTitle;
        break missingId;
      }

      TextView settingsBtn = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.settingsBtn);
      if (settingsBtn == null) {
        id = br.com.gartetor.rqx.R.id.settingsBtn;
        break missingId;
      }

      LinearLayout timeLL = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.timeLL);
      if (timeLL == null) {
        id = br.com.gartetor.rqx.R.id.timeLL;
        break missingId;
      }

      TextView timeStats = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.timeStats);
      if (timeStats == null) {
        id = br.com.gartetor.rqx.R.id.timeStats;
        break missingId;
      }

      LinearLayout weightLL = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.weightLL);
      if (weightLL == null) {
        id = br.com.gartetor.rqx.R.id.weightLL;
        break missingId;
      }

      TextView weightStats = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.weightStats);
      if (weightStats == null) {
        id = br.com.gartetor.rqx.R.id.weightStats;
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the root cast throws ClassCastException if
      // the given view is not a LinearLayout.
      return new ProfileFragmentBinding((LinearLayout) rootView, changePasswordBtn, daysLL,
          daysStats, downloadsBtn, editProfile, email, indiqueGanhheBtn, logoutBtn, myActivitiesBtn,
          myResultsBtn, quizBehaviourBtn, quizMeasurementsBtn, screenTitle, settingsBtn, timeLL,
          timeStats, weightLL, weightStats);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // this local String may share the label's name because Java keeps labels and variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child therefore surfaces as a NullPointerException whose message ends with a name
    // such as :id/logoutBtn rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
