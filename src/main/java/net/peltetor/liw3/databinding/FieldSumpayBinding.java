/*
 * Binds the field_sumpay layout: a caption and an amount EditText, a pay button, and three
 * LinearLayout rows holding prepaid, required-amount and total texts, plus two further text views,
 * all under a ConstraintLayout root. The two inflate overloads end in bind. bind finds eleven
 * child views by id and builds the instance only if every one is present. The instance keeps these
 * references for its lifetime; they are final and set once in the private constructor.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class FieldSumpayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fieldCaption;

  @NonNull
  public final EditText fieldEdittext;

  /**
   * Row containers; the related text values live in textPrepaid, textRequiredAmount and textTotal,
   * which are looked up separately by their own ids.
   */
  @NonNull
  public final LinearLayout layoutPrepaid;

  @NonNull
  public final LinearLayout layoutRequiredAmount;

  @NonNull
  public final LinearLayout layoutTotal;

  @NonNull
  public final AppCompatButton payBtn;

  @NonNull
  public final TextView payPaid;

  @NonNull
  public final TextView payTotalLab;

  @NonNull
  public final TextView textPrepaid;

  @NonNull
  public final TextView textRequiredAmount;

  @NonNull
  public final TextView textTotal;

  /**
   * Argument order must match the call in bind, since several parameters share the TextView or
   * LinearLayout type and a swap would still compile.
   */
  private FieldSumpayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fieldCaption, @NonNull EditText fieldEdittext,
      @NonNull LinearLayout layoutPrepaid, @NonNull LinearLayout layoutRequiredAmount,
      @NonNull LinearLayout layoutTotal, @NonNull AppCompatButton payBtn,
      @NonNull TextView payPaid, @NonNull TextView payTotalLab, @NonNull TextView textPrepaid,
      @NonNull TextView textRequiredAmount, @NonNull TextView textTotal) {
    this.rootView = rootView;
    this.fieldCaption = fieldCaption;
    this.fieldEdittext = fieldEdittext;
    this.layoutPrepaid = layoutPrepaid;
    this.layoutRequiredAmount = layoutRequiredAmount;
    this.layoutTotal = layoutTotal;
    this.payBtn = payBtn;
    this.payPaid = payPaid;
    this.payTotalLab = payTotalLab;
    this.textPrepaid = textPrepaid;
    this.textRequiredAmount = textRequiredAmount;
    this.textTotal = textTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldSumpayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and attaches manually, so bind gets the ConstraintLayout root instead of
   * parent. parent may be null only when attachToParent is false.
   */
  @NonNull
  public static FieldSumpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_sumpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldSumpayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Eleven lookups run in declaration order, each reassigning id before searching. With a layout
    // lacking payBtn, the first five succeed, id is left as R.id.payBtn, and the exception names
    // that id while pay_paid through text_total are not searched.
    missingId: {
      id = R.id.field_caption;
      TextView fieldCaption = ViewBindings.findChildViewById(rootView, id);
      if (fieldCaption == null) {
        break missingId;
      }

      id = R.id.field_edittext;
      EditText fieldEdittext = ViewBindings.findChildViewById(rootView, id);
      if (fieldEdittext == null) {
        break missingId;
      }

      id = R.id.layout_prepaid;
      LinearLayout layoutPrepaid = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrepaid == null) {
        break missingId;
      }

      id = R.id.layout_required_amount;
      LinearLayout layoutRequiredAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutRequiredAmount == null) {
        break missingId;
      }

      id = R.id.layout_total;
      LinearLayout layoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = R.id.payBtn;
      // The view with id payBtn must be an AppCompatButton or a subclass, since it is stored with
      // that type.
      AppCompatButton payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.pay_paid;
      TextView payPaid = ViewBindings.findChildViewById(rootView, id);
      if (payPaid == null) {
        break missingId;
      }

      id = R.id.pay_total_lab;
      TextView payTotalLab = ViewBindings.findChildViewById(rootView, id);
      if (payTotalLab == null) {
        break missingId;
      }

      id = R.id.text_prepaid;
      TextView textPrepaid = ViewBindings.findChildViewById(rootView, id);
      if (textPrepaid == null) {
        break missingId;
      }

      id = R.id.text_required_amount;
      TextView textRequiredAmount = ViewBindings.findChildViewById(rootView, id);
      if (textRequiredAmount == null) {
        break missingId;
      }

      id = R.id.text_total;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new FieldSumpayBinding((ConstraintLayout) rootView, fieldCaption, fieldEdittext,
          layoutPrepaid, layoutRequiredAmount, layoutTotal, payBtn, payPaid, payTotalLab,
          textPrepaid, textRequiredAmount, textTotal);
    }
    // Only reachable by a break, so the message always names exactly one missing id, the first in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
