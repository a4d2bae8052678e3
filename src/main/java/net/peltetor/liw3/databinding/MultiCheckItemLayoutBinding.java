/*
 * Binds the multi_check_item_layout row, which pairs a Material check box with an included
 * numeric-field layout. bind looks up both children by id and wraps the included one in its own
 * NumericFieldLayoutBinding, so callers reach that layout's views through valueLayout. A missing
 * child ends the lookup and throws with that child's resource name.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import net.peltetor.liw3.R;

public final class MultiCheckItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox checkedBoxOnRight;

  /**
   * A nested binding, not a view; its root is the view found under value_layout.
   */
  @NonNull
  public final NumericFieldLayoutBinding valueLayout;

  private MultiCheckItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox checkedBoxOnRight,
      @NonNull NumericFieldLayoutBinding valueLayout) {
    this.rootView = rootView;
    this.checkedBoxOnRight = checkedBoxOnRight;
    this.valueLayout = valueLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiCheckItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiCheckItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.multi_check_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiCheckItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checked_box_on_right;
      MaterialCheckBox checkedBoxOnRight = ViewBindings.findChildViewById(rootView, id);
      if (checkedBoxOnRight == null) {
        break missingId;
      }

      id = R.id.value_layout;
      // Looked up as a plain View because NumericFieldLayoutBinding.bind decides the type of the
      // included root.
      View valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }
      // An exception from the nested bind, such as a view missing inside the included layout,
      // propagates unchanged and does not go through the missingId path below.
      NumericFieldLayoutBinding binding_valueLayout = NumericFieldLayoutBinding.bind(valueLayout);

      return new MultiCheckItemLayoutBinding((LinearLayout) rootView, checkedBoxOnRight,
          binding_valueLayout);
    }
    // id holds the id whose lookup returned null, either checked_box_on_right or value_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
