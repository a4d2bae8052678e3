/*
 * Maps the fragment_task layout to typed fields for its twenty-five named children. inflate
 * creates the view tree without attaching it and passes its root to bind. bind resolves every
 * child by id and throws, naming the first one it cannot find. Eight children are included
 * layouts: seven are wrapped in SimpleStringLayoutBinding and one in
 * ProgressBarFullScreenLayoutBinding, so their inner views are reached through those nested
 * bindings. After construction the object only holds final references.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class FragmentTaskBinding implements ViewBinding {
  /**
   * This is the root of the layout, returned by getRoot; it is private so callers reach it only
   * through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included view with id address. contact, order, photos, remark,
   * shippingTime and windowTime follow the same pattern, each bound through
   * SimpleStringLayoutBinding.bind on the view with its id.
   */
  @NonNull
  public final SimpleStringLayoutBinding address;

  @NonNull
  public final FrameLayout barcodeCameraFragmentContainer;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final SimpleStringLayoutBinding contact;

  @NonNull
  public final LinearLayout fragmentContainerButtonPanel;

  @NonNull
  public final LinearLayout fragmentContainerFieldsView;

  @NonNull
  public final LinearLayout fragmentContainerWorksView;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView ivHaveCoordinaties;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final SimpleStringLayoutBinding order;

  @NonNull
  public final SimpleStringLayoutBinding photos;

  /**
   * Unlike the string rows, this included layout is wrapped by ProgressBarFullScreenLayoutBinding.
   */
  @NonNull
  public final ProgressBarFullScreenLayoutBinding progress;

  @NonNull
  public final SimpleStringLayoutBinding remark;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final LinearLayout shippingLayout;

  @NonNull
  public final SimpleStringLayoutBinding shippingTime;

  @NonNull
  public final ScrollView taskScroll;

  @NonNull
  public final ImageView taskStatusColor;

  @NonNull
  public final LinearLayout taskStatusLayout;

  @NonNull
  public final TextView taskStatusText;

  @NonNull
  public final SimpleStringLayoutBinding windowTime;

  @NonNull
  public final TextView workCaption;

  /**
   * The constructor is private, so instances come only from bind, where every argument has already
   * passed a null check. The parameters follow the alphabetical order of the field names, which
   * helps when matching positions in the call at the end of bind.
   */
  private FragmentTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleStringLayoutBinding address,
      @NonNull FrameLayout barcodeCameraFragmentContainer, @NonNull ConstraintLayout buttonLayout,
      @NonNull SimpleStringLayoutBinding contact, @NonNull LinearLayout fragmentContainerButtonPanel,
      @NonNull LinearLayout fragmentContainerFieldsView,
      @NonNull LinearLayout fragmentContainerWorksView, @NonNull Guideline guideline4,
      @NonNull ImageView ivHaveCoordinaties, @NonNull ImageView ivVip, @NonNull Button leftButton,
      @NonNull LinearLayout linearLayout3, @NonNull SimpleStringLayoutBinding order,
      @NonNull SimpleStringLayoutBinding photos, @NonNull ProgressBarFullScreenLayoutBinding progress,
      @NonNull SimpleStringLayoutBinding remark, @NonNull Button rightButton,
      @NonNull LinearLayout shippingLayout, @NonNull SimpleStringLayoutBinding shippingTime,
      @NonNull ScrollView taskScroll, @NonNull ImageView taskStatusColor,
      @NonNull LinearLayout taskStatusLayout, @NonNull TextView taskStatusText,
      @NonNull SimpleStringLayoutBinding windowTime, @NonNull TextView workCaption) {
    this.rootView = rootView;
    this.address = address;
    this.barcodeCameraFragmentContainer = barcodeCameraFragmentContainer;
    this.buttonLayout = buttonLayout;
    this.contact = contact;
    this.fragmentContainerButtonPanel = fragmentContainerButtonPanel;
    this.fragmentContainerFieldsView = fragmentContainerFieldsView;
    this.fragmentContainerWorksView = fragmentContainerWorksView;
    this.guideline4 = guideline4;
    this.ivHaveCoordinaties = ivHaveCoordinaties;
    this.ivVip = ivVip;
    this.leftButton = leftButton;
    this.linearLayout3 = linearLayout3;
    this.order = order;
    this.photos = photos;
    this.progress = progress;
    this.remark = remark;
    this.rightButton = rightButton;
    this.shippingLayout = shippingLayout;
    this.shippingTime = shippingTime;
    this.taskScroll = taskScroll;
    this.taskStatusColor = taskStatusColor;
    this.taskStatusLayout = taskStatusLayout;
    this.taskStatusText = taskStatusText;
    this.windowTime = windowTime;
    this.workCaption = workCaption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached and the layout params it declares are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead of the layout's root.
    // Attaching separately below means bind always receives the ConstraintLayout root it casts to.
    View root = inflater.inflate(R.layout.fragment_task, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path after it. The
    // success return therefore sits at the block's end and is reached only when all lookups
    // succeed.
    missingId: {
      id = R.id.address;
      // Included layouts are looked up as a plain View, because their binding class, not this one,
      // checks the root's type.
      View address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }
      // Each included view is wrapped right after its null check, so this nested bind runs before
      // any later id is checked. Any exception it throws escapes directly, since only a null
      // lookup breaks out to the message built at the end.
      SimpleStringLayoutBinding binding_address = SimpleStringLayoutBinding.bind(address);

      id = R.id.barcode_camera_fragment_container;
      // findChildViewById returns the type of the variable it is assigned to. A view that has the
      // right id but a different class therefore fails here with ClassCastException, not with the
      // missing-view message.
      FrameLayout barcodeCameraFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (barcodeCameraFragmentContainer == null) {
        break missingId;
      }

      // Lookups run in this fixed sequence, so when several views are absent only the first is
      // reported. For example, if both contact and photos are missing, the message names contact
      // and photos is never checked.
      id = R.id.buttonLayout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.contact;
      View contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }
      SimpleStringLayoutBinding binding_contact = SimpleStringLayoutBinding.bind(contact);

      id = R.id.fragment_container_button_panel;
      LinearLayout fragmentContainerButtonPanel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerButtonPanel == null) {
        break missingId;
      }

      id = R.id.fragment_container_fields_view;
      LinearLayout fragmentContainerFieldsView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerFieldsView == null) {
        break missingId;
      }

      id = R.id.fragment_container_works_view;
      LinearLayout fragmentContainerWorksView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerWorksView == null) {
        break missingId;
      }

      // A Guideline is also a View, so it must be present in the inflated tree like any other
      // child, or bind throws.
      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.iv_have_coordinaties;
      ImageView ivHaveCoordinaties = ViewBindings.findChildViewById(rootView, id);
      if (ivHaveCoordinaties == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.left_button;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.order;
      View order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }
      SimpleStringLayoutBinding binding_order = SimpleStringLayoutBinding.bind(order);

      id = R.id.photos;
      View photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }
      SimpleStringLayoutBinding binding_photos = SimpleStringLayoutBinding.bind(photos);

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The progress child is wrapped by its own binding class rather than the string-row binding
      // used for the other seven included layouts.
      ProgressBarFullScreenLayoutBinding binding_progress = ProgressBarFullScreenLayoutBinding.bind(progress);

      id = R.id.remark;
      View remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }
      SimpleStringLayoutBinding binding_remark = SimpleStringLayoutBinding.bind(remark);

      id = R.id.right_button;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.shipping_layout;
      LinearLayout shippingLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingLayout == null) {
        break missingId;
      }

      id = R.id.shipping_time;
      View shippingTime = ViewBindings.findChildViewById(rootView, id);
      if (shippingTime == null) {
        break missingId;
      }
      SimpleStringLayoutBinding binding_shippingTime = SimpleStringLayoutBinding.bind(shippingTime);

      id = R.id.task_scroll;
      ScrollView taskScroll = ViewBindings.findChildViewById(rootView, id);
      if (taskScroll == null) {
        break missingId;
      }

      id = R.id.task_status_color;
      ImageView taskStatusColor = ViewBindings.findChildViewById(rootView, id);
      if (taskStatusColor == null) {
        break missingId;
      }

      id = R.id.task_status_layout;
      LinearLayout taskStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskStatusLayout == null) {
        break missingId;
      }

      id = R.id.task_status_text;
      TextView taskStatusText = ViewBindings.findChildViewById(rootView, id);
      if (taskStatusText == null) {
        break missingId;
      }

      id = R.id.window_time;
      View windowTime = ViewBindings.findChildViewById(rootView, id);
      if (windowTime == null) {
        break missingId;
      }
      SimpleStringLayoutBinding binding_windowTime = SimpleStringLayoutBinding.bind(windowTime);

      id = R.id.work_caption;
      TextView workCaption = ViewBindings.findChildViewById(rootView, id);
      if (workCaption == null) {
        break missingId;
      }

      // All twenty-five lookups have succeeded at this point. The cast still requires the layout's
      // root itself to be a ConstraintLayout, or ClassCastException is thrown.
      return new FragmentTaskBinding((ConstraintLayout) rootView, binding_address,
          barcodeCameraFragmentContainer, buttonLayout, binding_contact,
          fragmentContainerButtonPanel, fragmentContainerFieldsView, fragmentContainerWorksView,
          guideline4, ivHaveCoordinaties, ivVip, leftButton, linearLayout3, binding_order,
          binding_photos, binding_progress, binding_remark, rightButton, shippingLayout,
          binding_shippingTime, taskScroll, taskStatusColor, taskStatusLayout, taskStatusText,
          binding_windowTime, workCaption);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the
    // package:type/entry form. A missing remark view, for example, yields a message ending in
    // id/remark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
