/*
 * Gives typed access to the to_do_vaccines_fragment layout: a ConstraintLayout root with seven
 * children, among them a RecyclerView, a MaterialButton and two TextViews. bind looks them up by
 * id in constructor order and throws a NullPointerException naming the first one not found.
 * inflate is inflation followed by bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ToDoVaccinesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contactBtn;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Typed as MaterialButton, so the view with this id must be that class or a subclass; a view of
   * another type makes bind fail with ClassCastException rather than the missing-id message.
   */
  @NonNull
  public final MaterialButton requestBtn;

  /**
   * Read from id schedule_date; the field name is the camelCase form of that id, as with
   * schedule_time below.
   */
  @NonNull
  public final TextView scheduleDate;

  @NonNull
  public final LinearLayout scheduleLayout;

  @NonNull
  public final TextView scheduleTime;

  private ToDoVaccinesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contactBtn, @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView recycler, @NonNull MaterialButton requestBtn,
      @NonNull TextView scheduleDate, @NonNull LinearLayout scheduleLayout,
      @NonNull TextView scheduleTime) {
    this.rootView = rootView;
    this.contactBtn = contactBtn;
    this.emptyLayout = emptyLayout;
    this.recycler = recycler;
    this.requestBtn = requestBtn;
    this.scheduleDate = scheduleDate;
    this.scheduleLayout = scheduleLayout;
    this.scheduleTime = scheduleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToDoVaccinesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToDoVaccinesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only consulted for layout params during inflation; when attachToParent is true it
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.to_do_vaccines_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, since it is cast after all lookups pass; a missing child
   * is reported before the cast is reached.
   */
  @NonNull
  public static ToDoVaccinesFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // contactBtn, emptyLayout and recycler use ids from br.com.gartetor.rqx.R, while the
      // remaining four use this package's R, the class that also supplies the layout id.
      ImageView contactBtn = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.contactBtn);
      if (contactBtn == null) {
        id = br.com.gartetor.rqx.R.id.contactBtn;
        break missingId;
      }

      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.emptyLayout);
      if (emptyLayout == null) {
        id = br.com.gartetor.rqx.R.id.emptyLayout;
        break missingId;
      }

      RecyclerView recycler = ViewBindings.findChildViewById(rootView, br.com.gartetor.rqx.R.id.recycler);
      if (recycler == null) {
        id = br.com.gartetor.rqx.R.id.recycler;
        break missingId;
      }

      MaterialButton requestBtn = ViewBindings.findChildViewById(rootView, R.id.requestBtn);
      if (requestBtn == null) {
        id = R.id.requestBtn;
        break missingId;
      }

      TextView scheduleDate = ViewBindings.findChildViewById(rootView, R.id.schedule_date);
      if (scheduleDate == null) {
        id = R.id.schedule_date;
        break missingId;
      }

      LinearLayout scheduleLayout = ViewBindings.findChildViewById(rootView, R.id.scheduleLayout);
      if (scheduleLayout == null) {
        id = R.id.scheduleLayout;
        break missingId;
      }

      TextView scheduleTime = ViewBindings.findChildViewById(rootView, R.id.schedule_time);
      if (scheduleTime == null) {
        id = R.id.schedule_time;
        break missingId;
      }

      return new ToDoVaccinesFragmentBinding((ConstraintLayout) rootView, contactBtn, emptyLayout,
          recycler, requestBtn, scheduleDate, scheduleLayout, scheduleTime);
    }
    // Turns the recorded id into a readable resource name, for example one ending in
    // :id/schedule_time, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
