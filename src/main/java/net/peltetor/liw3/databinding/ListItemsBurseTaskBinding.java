/*
 * Holds typed references to the views of the list_items_burse_task layout, so callers reach them
 * without their own lookups. A caller gets an instance from inflate, which inflates the layout and
 * passes the result to bind, or calls bind directly on a view it already has. bind looks up each
 * child by resource id in a fixed order and fails on the first one it cannot find, so a returned
 * instance has every field non-null. The root is a RelativeLayout that also serves as taskItem,
 * and getRoot hands it back.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import net.peltetor.liw3.R;

/**
 * Implements ViewBinding so code written against any binding can call getRoot; every field is
 * final, so the references never change after bind builds the instance.
 */
public final class ListItemsBurseTaskBinding implements ViewBinding {
  /**
   * The root view; bind stores this same object in taskItem too, so both fields refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final MaterialCheckBox chkSelect;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSendingStatus;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ConstraintLayout linearLayout5;

  @NonNull
  public final ImageView orderIcon;

  @NonNull
  public final ImageView personIcon;

  @NonNull
  public final LinearLayout personLayout;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView taskAddress;

  @NonNull
  public final TextView taskCode;

  @NonNull
  public final TextView taskComment;

  @NonNull
  public final TextView taskContactName;

  @NonNull
  public final TextView taskContactPhone;

  /**
   * Not looked up by id: bind casts the root itself to RelativeLayout for this field.
   */
  @NonNull
  public final RelativeLayout taskItem;

  @NonNull
  public final CardView taskItemCardView;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView taskShippingDate;

  @NonNull
  public final TextView taskShippingTime;

  @NonNull
  public final ImageView taskShippingTimeIcon;

  @NonNull
  public final TextView taskStatus;

  @NonNull
  public final TextView taskWindowDate;

  @NonNull
  public final TextView taskWindowTime;

  @NonNull
  public final ImageView taskWindowTimeIcon;

  @NonNull
  public final TextView tvBorsaLabel;

  @NonNull
  public final TextView tvMoneyGetLabel;

  @NonNull
  public final TextView tvMoneySendLabel;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvVipLabel;

  /**
   * Private so that bind is the only way to build an instance; it just stores views that bind has
   * already checked for null.
   */
  private ListItemsBurseTaskBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addressIcon,
      @NonNull LinearLayout addressLayout, @NonNull MaterialCheckBox chkSelect,
      @NonNull FrameLayout frameLayout, @NonNull ImageView ivMore, @NonNull ImageView ivSendingStatus,
      @NonNull LinearLayout linearLayout4, @NonNull ConstraintLayout linearLayout5,
      @NonNull ImageView orderIcon, @NonNull ImageView personIcon, @NonNull LinearLayout personLayout,
      @NonNull ImageView phoneIcon, @NonNull LinearLayout phoneLayout, @NonNull TextView taskAddress,
      @NonNull TextView taskCode, @NonNull TextView taskComment, @NonNull TextView taskContactName,
      @NonNull TextView taskContactPhone, @NonNull RelativeLayout taskItem,
      @NonNull CardView taskItemCardView, @NonNull TextView taskName,
      @NonNull TextView taskShippingDate, @NonNull TextView taskShippingTime,
      @NonNull ImageView taskShippingTimeIcon, @NonNull TextView taskStatus,
      @NonNull TextView taskWindowDate, @NonNull TextView taskWindowTime,
      @NonNull ImageView taskWindowTimeIcon, @NonNull TextView tvBorsaLabel,
      @NonNull TextView tvMoneyGetLabel, @NonNull TextView tvMoneySendLabel,
      @NonNull TextView tvNum, @NonNull TextView tvVipLabel) {
    this.rootView = rootView;
    this.addressIcon = addressIcon;
    this.addressLayout = addressLayout;
    this.chkSelect = chkSelect;
    this.frameLayout = frameLayout;
    this.ivMore = ivMore;
    this.ivSendingStatus = ivSendingStatus;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.orderIcon = orderIcon;
    this.personIcon = personIcon;
    this.personLayout = personLayout;
    this.phoneIcon = phoneIcon;
    this.phoneLayout = phoneLayout;
    this.taskAddress = taskAddress;
    this.taskCode = taskCode;
    this.taskComment = taskComment;
    this.taskContactName = taskContactName;
    this.taskContactPhone = taskContactPhone;
    this.taskItem = taskItem;
    this.taskItemCardView = taskItemCardView;
    this.taskName = taskName;
    this.taskShippingDate = taskShippingDate;
    this.taskShippingTime = taskShippingTime;
    this.taskShippingTimeIcon = taskShippingTimeIcon;
    this.taskStatus = taskStatus;
    this.taskWindowDate = taskWindowDate;
    this.taskWindowTime = taskWindowTime;
    this.taskWindowTimeIcon = taskWindowTimeIcon;
    this.tvBorsaLabel = tvBorsaLabel;
    this.tvMoneyGetLabel = tvMoneyGetLabel;
    this.tvMoneySendLabel = tvMoneySendLabel;
    this.tvNum = tvNum;
    this.tvVipLabel = tvVipLabel;
  }

  /**
   * Returns the root the binding was made from, the same object as taskItem.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so the root's layout
   * attributes take effect only once the caller adds it to a parent.
   */
  @NonNull
  public static ListItemsBurseTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemsBurseTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true; the parent is
    // still passed so the inflater can build LayoutParams for the root, and any attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.list_items_burse_task, parent, false);
    // Attaching with addView after inflating keeps root pointing at the inflated view, which
    // LayoutInflater would not return when attaching itself, since it then returns the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end in bind, so inflating and binding an existing view share one set
    // of id checks.
    return bind(root);
  }

  /**
   * Builds a binding over a view inflated from list_items_burse_task; rootView must be a
   * RelativeLayout and must contain every listed id among its descendants, or an exception is
   * thrown and no binding is returned.
   */
  @NonNull
  public static ListItemsBurseTaskBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails it still holds the id of the view that was
    // not found.
    int id;
    // Labelled block: each failed lookup breaks out to the error path below, while reaching the
    // end returns the binding, so the code after the block runs only on failure.
    missingId: {
      id = R.id.address_icon;
      // findChildViewById searches the views below rootView but not rootView itself, and returns
      // null when nothing matches.
      ImageView addressIcon = ViewBindings.findChildViewById(rootView, R.id.address_icon);
      if (addressIcon == null) {
        break missingId;
      }

      id = R.id.address_layout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, R.id.address_layout);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.chkSelect;
      MaterialCheckBox chkSelect = ViewBindings.findChildViewById(rootView, R.id.chkSelect);
      if (chkSelect == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frameLayout);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, R.id.ivMore);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_sending_status;
      ImageView ivSendingStatus = ViewBindings.findChildViewById(rootView, R.id.iv_sending_status);
      if (ivSendingStatus == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, R.id.linearLayout4);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      // Assigned to a ConstraintLayout, so a view with this id of another class fails with
      // ClassCastException rather than the missing-id error.
      ConstraintLayout linearLayout5 = ViewBindings.findChildViewById(rootView, R.id.linearLayout5);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.order_icon;
      ImageView orderIcon = ViewBindings.findChildViewById(rootView, R.id.order_icon);
      if (orderIcon == null) {
        break missingId;
      }

      id = R.id.person_icon;
      ImageView personIcon = ViewBindings.findChildViewById(rootView, R.id.person_icon);
      if (personIcon == null) {
        break missingId;
      }

      id = R.id.person_layout;
      LinearLayout personLayout = ViewBindings.findChildViewById(rootView, R.id.person_layout);
      if (personLayout == null) {
        break missingId;
      }

      id = R.id.phone_icon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, R.id.phone_icon);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, R.id.phone_layout);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.task_address;
      TextView taskAddress = ViewBindings.findChildViewById(rootView, R.id.task_address);
      if (taskAddress == null) {
        break missingId;
      }

      id = R.id.task_code;
      TextView taskCode = ViewBindings.findChildViewById(rootView, R.id.task_code);
      if (taskCode == null) {
        break missingId;
      }

      id = R.id.task_comment;
      TextView taskComment = ViewBindings.findChildViewById(rootView, R.id.task_comment);
      if (taskComment == null) {
        break missingId;
      }

      id = R.id.task_contact_name;
      TextView taskContactName = ViewBindings.findChildViewById(rootView, R.id.task_contact_name);
      if (taskContactName == null) {
        break missingId;
      }

      id = R.id.task_contact_phone;
      TextView taskContactPhone = ViewBindings.findChildViewById(rootView, R.id.task_contact_phone);
      if (taskContactPhone == null) {
        break missingId;
      }

      // The root itself fills this field, so no id is recorded and no lookup is made; a root that
      // is not a RelativeLayout throws ClassCastException here instead of the missing-id error.
      RelativeLayout taskItem = (RelativeLayout) rootView;

      id = R.id.task_item_card_view;
      CardView taskItemCardView = ViewBindings.findChildViewById(rootView, R.id.task_item_card_view);
      if (taskItemCardView == null) {
        break missingId;
      }

      id = R.id.task_name;
      TextView taskName = ViewBindings.findChildViewById(rootView, R.id.task_name);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.task_shipping_date;
      TextView taskShippingDate = ViewBindings.findChildViewById(rootView, R.id.task_shipping_date);
      if (taskShippingDate == null) {
        break missingId;
      }

      id = R.id.task_shipping_time;
      TextView taskShippingTime = ViewBindings.findChildViewById(rootView, R.id.task_shipping_time);
      if (taskShippingTime == null) {
        break missingId;
      }

      id = R.id.task_shipping_time_icon;
      ImageView taskShippingTimeIcon = ViewBindings.findChildViewById(rootView, R.id.task_shipping_time_icon);
      if (taskShippingTimeIcon == null) {
        break missingId;
      }

      id = R.id.task_status;
      TextView taskStatus = ViewBindings.findChildViewById(rootView, R.id.task_status);
      if (taskStatus == null) {
        break missingId;
      }

      id = R.id.task_window_date;
      TextView taskWindowDate = ViewBindings.findChildViewById(rootView, R.id.task_window_date);
      if (taskWindowDate == null) {
        break missingId;
      }

      id = R.id.task_window_time;
      TextView taskWindowTime = ViewBindings.findChildViewById(rootView, R.id.task_window_time);
      if (taskWindowTime == null) {
        break missingId;
      }

      id = R.id.task_window_time_icon;
      ImageView taskWindowTimeIcon = ViewBindings.findChildViewById(rootView, R.id.task_window_time_icon);
      if (taskWindowTimeIcon == null) {
        break missingId;
      }

      id = R.id.tv_borsa_label;
      TextView tvBorsaLabel = ViewBindings.findChildViewById(rootView, R.id.tv_borsa_label);
      if (tvBorsaLabel == null) {
        break missingId;
      }

      id = R.id.tv_money_get_label;
      TextView tvMoneyGetLabel = ViewBindings.findChildViewById(rootView, R.id.tv_money_get_label);
      if (tvMoneyGetLabel == null) {
        break missingId;
      }

      id = R.id.tv_money_send_label;
      TextView tvMoneySendLabel = ViewBindings.findChildViewById(rootView, R.id.tv_money_send_label);
      if (tvMoneySendLabel == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_vip_label;
      TextView tvVipLabel = ViewBindings.findChildViewById(rootView, R.id.tv_vip_label);
      if (tvVipLabel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the rootView field,
      // so rootView and taskItem end up as the same object.
      return new ListItemsBurseTaskBinding((RelativeLayout) rootView, addressIcon, addressLayout,
          chkSelect, frameLayout, ivMore, ivSendingStatus, linearLayout4, linearLayout5, orderIcon,
          personIcon, personLayout, phoneIcon, phoneLayout, taskAddress, taskCode, taskComment,
          taskContactName, taskContactPhone, taskItem, taskItemCardView, taskName, taskShippingDate,
          taskShippingTime, taskShippingTimeIcon, taskStatus, taskWindowDate, taskWindowTime,
          taskWindowTimeIcon, tvBorsaLabel, tvMoneyGetLabel, tvMoneySendLabel, tvNum, tvVipLabel);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a
    // package:type/entry name; for example, a missing task_name gives a name ending in
    // id/task_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named, even if several are absent, and the
    // failure is reported as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
