/*
 * Inflates product_item_layout_short and keeps typed references to its root ConstraintLayout and
 * five TextViews. The inflate overloads hand the new view to bind. bind looks up tv_mark_qnt,
 * tv_name, tv_position, tv_sum and tv_value in that order. The first one not found is reported by
 * resource name in a NullPointerException; otherwise the private constructor stores the views once
 * in final fields.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class ProductItemLayoutShortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as the root returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvMarkQnt;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvValue;

  private ProductItemLayoutShortBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView tvMarkQnt, @NonNull TextView tvName,
      @NonNull TextView tvPosition, @NonNull TextView tvSum, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.tvMarkQnt = tvMarkQnt;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
    this.tvSum = tvSum;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemLayoutShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemLayoutShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument defers attaching to the explicit addView below. With attachToParent true,
    // a null parent makes that call throw.
    View root = inflater.inflate(R.layout.product_item_layout_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemLayoutShortBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path can name exactly the view that was
    // missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view error.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;
      id = R.id.tv_mark_qnt;
      TextView tvMarkQnt = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkQnt == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new ProductItemLayoutShortBinding((ConstraintLayout) rootView, layoutRoot, tvMarkQnt,
          tvName, tvPosition, tvSum, tvValue);
    }
    // Converts the failing id to its resource name, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
