/*
 * Wraps a view tree inflated from R.layout.multiselect_payment_layout and exposes its buttons,
 * text fields, containers, image views and RecyclerView as typed, non-null fields. Both inflate
 * methods end in bind, and bind is the only caller of the private constructor, so an instance
 * exists only after every required view has been found. bind looks the views up one by one under
 * the given root, and the first one absent stops the search and raises an exception naming that
 * view's resource. The layoutRoot field is not looked up: it is the root view itself, cast to
 * LinearLayout.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class MultiselectPaymentLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, handed back by getRoot; it is the same object as layoutRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCheckPayment;

  @NonNull
  public final Button btnDontPay;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final Button buttonTransactionsList;

  @NonNull
  public final TextView fieldCaption;

  @NonNull
  public final TextView filledExposedDropdown;

  @NonNull
  public final ImageView ivDropDown;

  @NonNull
  public final LinearLayout layoutDontButtons;

  @NonNull
  public final LinearLayout layoutPayButtons;

  @NonNull
  public final LinearLayout layoutPrepaid;

  /**
   * Refers to the root LinearLayout itself rather than to a child, so changing it changes the
   * whole tree.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ConstraintLayout layoutSelect;

  @NonNull
  public final LinearLayout layoutTotal;

  @NonNull
  public final ImageView leftDrawable;

  @NonNull
  public final LinearLayout paidLayout;

  @NonNull
  public final TextView positionCount;

  @NonNull
  public final ImageFilterView primaryButton;

  @NonNull
  public final TextView remark;

  @NonNull
  public final RecyclerView rvPositions;

  @NonNull
  public final TextView textPrepaid;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final ImageView tvRequired;

  /**
   * bind passes the views in exactly this order, and several parameters share a type (three
   * Buttons, many TextViews and LinearLayouts), so a swapped pair of arguments would still compile
   * but bind the wrong views.
   */
  private MultiselectPaymentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCheckPayment, @NonNull Button btnDontPay, @NonNull Button btnPay,
      @NonNull Button buttonTransactionsList, @NonNull TextView fieldCaption,
      @NonNull TextView filledExposedDropdown, @NonNull ImageView ivDropDown,
      @NonNull LinearLayout layoutDontButtons, @NonNull LinearLayout layoutPayButtons,
      @NonNull LinearLayout layoutPrepaid, @NonNull LinearLayout layoutRoot,
      @NonNull ConstraintLayout layoutSelect, @NonNull LinearLayout layoutTotal,
      @NonNull ImageView leftDrawable, @NonNull LinearLayout paidLayout,
      @NonNull TextView positionCount, @NonNull ImageFilterView primaryButton,
      @NonNull TextView remark, @NonNull RecyclerView rvPositions, @NonNull TextView textPrepaid,
      @NonNull TextView textTotal, @NonNull ImageView tvRequired) {
    this.rootView = rootView;
    this.btnCheckPayment = btnCheckPayment;
    this.btnDontPay = btnDontPay;
    this.btnPay = btnPay;
    this.buttonTransactionsList = buttonTransactionsList;
    this.fieldCaption = fieldCaption;
    this.filledExposedDropdown = filledExposedDropdown;
    this.ivDropDown = ivDropDown;
    this.layoutDontButtons = layoutDontButtons;
    this.layoutPayButtons = layoutPayButtons;
    this.layoutPrepaid = layoutPrepaid;
    this.layoutRoot = layoutRoot;
    this.layoutSelect = layoutSelect;
    this.layoutTotal = layoutTotal;
    this.leftDrawable = leftDrawable;
    this.paidLayout = paidLayout;
    this.positionCount = positionCount;
    this.primaryButton = primaryButton;
    this.remark = remark;
    this.rvPositions = rvPositions;
    this.textPrepaid = textPrepaid;
    this.textTotal = textTotal;
    this.tvRequired = tvRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiselectPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot turn the root element's layout_ attributes into layout
    // params; use the three-argument form when the view is going into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiselectPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the returned view is the layout's own root, which bind expects;
    // with true, LayoutInflater would return the parent instead. The parent is still used here to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.multiselect_payment_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiselectPaymentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return, so all failures
    // share the single exception path below with id still holding the ID that was not found.
    missingId: {
      id = R.id.btn_check_payment;
      // findChildViewById searches the descendants of rootView; the result is assigned to the
      // declared type, so a view with this ID but of another class fails with ClassCastException
      // rather than a null result.
      ImageButton btnCheckPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckPayment == null) {
        break missingId;
      }

      // Example: if btn_check_payment is found but btn_dont_pay is not, id holds R.id.btn_dont_pay
      // at the break, and that name ends up in the exception message.
      id = R.id.btn_dont_pay;
      Button btnDontPay = ViewBindings.findChildViewById(rootView, id);
      if (btnDontPay == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.button_transactions_list;
      Button buttonTransactionsList = ViewBindings.findChildViewById(rootView, id);
      if (buttonTransactionsList == null) {
        break missingId;
      }

      id = R.id.field_caption;
      TextView fieldCaption = ViewBindings.findChildViewById(rootView, id);
      if (fieldCaption == null) {
        break missingId;
      }

      id = R.id.filled_exposed_dropdown;
      TextView filledExposedDropdown = ViewBindings.findChildViewById(rootView, id);
      if (filledExposedDropdown == null) {
        break missingId;
      }

      id = R.id.iv_drop_down;
      ImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.layout_dont_buttons;
      LinearLayout layoutDontButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutDontButtons == null) {
        break missingId;
      }

      id = R.id.layout_pay_buttons;
      LinearLayout layoutPayButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayButtons == null) {
        break missingId;
      }

      id = R.id.layout_prepaid;
      LinearLayout layoutPrepaid = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrepaid == null) {
        break missingId;
      }

      // Not looked up, because the root element is this view; a root that is not a LinearLayout
      // throws ClassCastException here, before the remaining lookups run.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.layoutSelect;
      ConstraintLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.layout_total;
      LinearLayout layoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = R.id.left_drawable;
      ImageView leftDrawable = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawable == null) {
        break missingId;
      }

      id = R.id.paid_layout;
      LinearLayout paidLayout = ViewBindings.findChildViewById(rootView, id);
      if (paidLayout == null) {
        break missingId;
      }

      id = R.id.position_count;
      TextView positionCount = ViewBindings.findChildViewById(rootView, id);
      if (positionCount == null) {
        break missingId;
      }

      id = R.id.primary_button;
      ImageFilterView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.rv_positions;
      RecyclerView rvPositions = ViewBindings.findChildViewById(rootView, id);
      if (rvPositions == null) {
        break missingId;
      }

      id = R.id.text_prepaid;
      TextView textPrepaid = ViewBindings.findChildViewById(rootView, id);
      if (textPrepaid == null) {
        break missingId;
      }

      id = R.id.text_total;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.tvRequired;
      ImageView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned a view, so none of the constructor's arguments
      // is null.
      return new MultiselectPaymentLayoutBinding((LinearLayout) rootView, btnCheckPayment, btnDontPay,
          btnPay, buttonTransactionsList, fieldCaption, filledExposedDropdown, ivDropDown,
          layoutDontButtons, layoutPayButtons, layoutPrepaid, layoutRoot, layoutSelect, layoutTotal,
          leftDrawable, paidLayout, positionCount, primaryButton, remark, rvPositions, textPrepaid,
          textTotal, tvRequired);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, for
    // example one ending in id/btn_pay when btn_pay was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time instead of later, when a caller would touch a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
