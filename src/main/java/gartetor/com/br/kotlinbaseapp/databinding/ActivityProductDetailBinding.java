/*
 * Binds the views of the product-detail layout to typed fields, including an app bar with a
 * toolbar, loading, empty and error containers, a retry button and a VerticalRecyclerView. inflate
 * builds the tree from R.layout.activity_product_detail and passes its root to bind. bind looks up
 * the fifteen required children in a fixed order and returns a new holder only if all are found.
 * Otherwise it throws, naming the first missing ID. Instances come only from bind, since the
 * constructor is private, and every field is final.
 */
package gartetor.com.br.kotlinbaseapp.databinding;

import gartetor.com.br.kotlinbaseapp.R;
import gartetor.com.br.kotlinbaseapp.utils.VerticalRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class ActivityProductDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot, which narrows the ViewBinding return type to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public view field is non-null once an instance exists, because a null lookup in bind
   * aborts before construction.
   */
  @NonNull
  public final Toolbar animToolbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ConstraintLayout coverLayout;

  @NonNull
  public final LinearLayout emptyLL;

  @NonNull
  public final LinearLayout errorLL;

  @NonNull
  public final ImageView imgMask;

  @NonNull
  public final ImageView infoBtn;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final VerticalRecyclerView recyclerCategories;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final MaterialButton tryAgainBtn;

  @NonNull
  public final ImageView typeImg;

  /**
   * Several parameters share a type, such as the three LinearLayouts or the four ImageViews.
   * Swapping two of them in the call at the end of bind would still compile but bind the wrong
   * views, so the argument order there must follow this list.
   */
  private ActivityProductDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar animToolbar, @NonNull AppBarLayout appbar, @NonNull ImageView cover,
      @NonNull ConstraintLayout coverLayout, @NonNull LinearLayout emptyLL,
      @NonNull LinearLayout errorLL, @NonNull ImageView imgMask, @NonNull ImageView infoBtn,
      @NonNull LinearLayout loadingLayout, @NonNull VerticalRecyclerView recyclerCategories,
      @NonNull TextView subtitle, @NonNull TextView titleTxt, @NonNull ConstraintLayout topLayout,
      @NonNull MaterialButton tryAgainBtn, @NonNull ImageView typeImg) {
    this.rootView = rootView;
    this.animToolbar = animToolbar;
    this.appbar = appbar;
    this.cover = cover;
    this.coverLayout = coverLayout;
    this.emptyLL = emptyLL;
    this.errorLL = errorLL;
    this.imgMask = imgMask;
    this.infoBtn = infoBtn;
    this.loadingLayout = loadingLayout;
    this.recyclerCategories = recyclerCategories;
    this.subtitle = subtitle;
    this.titleTxt = titleTxt;
    this.topLayout = topLayout;
    this.tryAgainBtn = tryAgainBtn;
    this.typeImg = typeImg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, inflate returns the inflated root rather than parent, which is what bind
    // needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // A failed lookup breaks to the throw after this block, leaving id set to the ID just tried.
    // The only normal exit is the return at the end of the block.
    missingId: {
      id = br.com.gartetor.rqx.R.id.anim_toolbar;
      // findChildViewById is generic, so the assignment casts to the declared type. A view with
      // this ID but another class throws ClassCastException rather than returning null.
      Toolbar animToolbar = ViewBindings.findChildViewById(rootView, id);
      if (animToolbar == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.coverLayout;
      ConstraintLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.emptyLL;
      LinearLayout emptyLL = ViewBindings.findChildViewById(rootView, id);
      if (emptyLL == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.errorLL;
      LinearLayout errorLL = ViewBindings.findChildViewById(rootView, id);
      if (errorLL == null) {
        break missingId;
      }

      // This ID comes from gartetor.com.br.kotlinbaseapp.R, not from br.com.gartetor.rqx.R like the
      // others. It must still match a view inside the inflated tree, or the lookup fails.
      id = R.id.imgMask;
      ImageView imgMask = ViewBindings.findChildViewById(rootView, id);
      if (imgMask == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.infoBtn;
      ImageView infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.recyclerCategories;
      // The custom VerticalRecyclerView type is checked by the same implicit cast, so the layout
      // must declare this exact class or a subclass.
      VerticalRecyclerView recyclerCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategories == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.tryAgainBtn;
      MaterialButton tryAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainBtn == null) {
        break missingId;
      }

      id = br.com.gartetor.rqx.R.id.typeImg;
      ImageView typeImg = ViewBindings.findChildViewById(rootView, id);
      if (typeImg == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a CoordinatorLayout, or this throws
      // ClassCastException even after all child lookups succeed.
      return new ActivityProductDetailBinding((CoordinatorLayout) rootView, animToolbar, appbar,
          cover, coverLayout, emptyLL, errorLL, imgMask, infoBtn, loadingLayout, recyclerCategories,
          subtitle, titleTxt, topLayout, tryAgainBtn, typeImg);
    }
    // Resolving the failed id to a name depends on it existing in the resources, which holds for
    // every ID used above. The message then ends with the full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
