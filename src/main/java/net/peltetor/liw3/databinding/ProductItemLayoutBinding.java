/*
 * Inflates the product_item_layout resource and holds typed references to its root
 * ConstraintLayout and ten child views, so callers need not look them up by id. Both inflate
 * overloads end in bind, which looks up each required child by id in a fixed order and builds the
 * holder only when every lookup succeeds. The first id that yields no view ends the lookup, and
 * its resource name is reported in a NullPointerException. All fields are final and set once in
 * the private constructor, so a binding always refers to the single view tree it was bound to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import net.peltetor.liw3.R;

/**
 * Instances can only be obtained through inflate or bind, because the constructor is private.
 */
public final class ProductItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkedBoxOnRight;

  @NonNull
  public final EditText etValue;

  /**
   * layoutRoot is the root view itself, not a separate child; bind fills it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final TextView maxCount;

  @NonNull
  public final TextView minCount;

  @NonNull
  public final TextView tvMarkList;

  @NonNull
  public final TextView tvMarkQnt;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final LinearLayout valuesLayout;

  /**
   * No checks happen here, because bind calls this only after every lookup has returned a view.
   */
  private ProductItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkedBoxOnRight, @NonNull EditText etValue,
      @NonNull ConstraintLayout layoutRoot, @NonNull LinearLayout linearLayout7,
      @NonNull TextView maxCount, @NonNull TextView minCount, @NonNull TextView tvMarkList,
      @NonNull TextView tvMarkQnt, @NonNull TextView tvPrice, @NonNull TextView tvSum,
      @NonNull LinearLayout valuesLayout) {
    this.rootView = rootView;
    this.checkedBoxOnRight = checkedBoxOnRight;
    this.etValue = etValue;
    this.layoutRoot = layoutRoot;
    this.linearLayout7 = linearLayout7;
    this.maxCount = maxCount;
    this.minCount = minCount;
    this.tvMarkList = tvMarkList;
    this.tvMarkQnt = tvMarkQnt;
    this.tvPrice = tvPrice;
    this.tvSum = tvSum;
    this.valuesLayout = valuesLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no parent layout parameters are applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the attach is done explicitly below. The
    // parent is still passed so the root gets layout parameters from it. If attachToParent is true
    // and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.product_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the missing view. For example, if
    // et_value is absent, checked_box_on_right was found and id equals R.id.et_value.
    int id;
    // The labeled block sends every failed lookup to one error path after it; the block is left
    // early only through break.
    missingId: {
      id = R.id.checked_box_on_right;
      MaterialCheckBox checkedBoxOnRight = ViewBindings.findChildViewById(rootView, id);
      if (checkedBoxOnRight == null) {
        break missingId;
      }

      id = R.id.et_value;
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, before the
      // remaining children are looked up.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.max_count;
      TextView maxCount = ViewBindings.findChildViewById(rootView, id);
      if (maxCount == null) {
        break missingId;
      }

      id = R.id.min_count;
      TextView minCount = ViewBindings.findChildViewById(rootView, id);
      if (minCount == null) {
        break missingId;
      }

      id = R.id.tv_mark_list;
      TextView tvMarkList = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkList == null) {
        break missingId;
      }

      id = R.id.tv_mark_qnt;
      TextView tvMarkQnt = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkQnt == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.values_layout;
      LinearLayout valuesLayout = ViewBindings.findChildViewById(rootView, id);
      if (valuesLayout == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once through layoutRoot, so
      // getRoot() and layoutRoot return the same view.
      return new ProductItemLayoutBinding((ConstraintLayout) rootView, checkedBoxOnRight, etValue,
          layoutRoot, linearLayout7, maxCount, minCount, tvMarkList, tvMarkQnt, tvPrice, tvSum,
          valuesLayout);
    }
    // getResourceName turns the int id into its full resource name for the message, which makes
    // the missing view easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
