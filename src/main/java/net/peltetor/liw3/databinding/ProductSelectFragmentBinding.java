/*
 * Inflates product_select_fragment and exposes its MaterialButton and RecyclerView as typed fields
 * beside the root ConstraintLayout. Every inflate path ends in bind, which finds btn_commit and
 * then rv_positions_select by id. If either is missing, bind throws a NullPointerException naming
 * it; otherwise the constructor stores both views.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.peltetor.liw3.R;

public final class ProductSelectFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCommit;

  @NonNull
  public final RecyclerView rvPositionsSelect;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private ProductSelectFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCommit, @NonNull RecyclerView rvPositionsSelect) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.rvPositionsSelect = rvPositionsSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView below throws.
    View root = inflater.inflate(R.layout.product_select_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSelectFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block jumps to the error path with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.btn_commit;
      MaterialButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.rv_positions_select;
      RecyclerView rvPositionsSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvPositionsSelect == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout, and this
      // happens only after both children were found.
      return new ProductSelectFragmentBinding((ConstraintLayout) rootView, btnCommit,
          rvPositionsSelect);
    }
    // For example, a layout without btn_commit ends here with id equal to R.id.btn_commit, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
