/*
 * Binds the string_layout layout, a ConstraintLayout root with three ImageFilterViews, two
 * ImageViews, a TextInputLayout with a TextInputEditText, and two TextViews. Both inflate
 * overloads expand the layout and call bind. bind looks up nine children by id in a fixed order
 * and uses the root itself for layoutRoot. It builds the binding only if every lookup succeeds;
 * otherwise it throws an exception naming the first missing id.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.peltetor.liw3.R;

public final class StringLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView btnMinus;

  @NonNull
  public final ImageFilterView btnPlus;

  @NonNull
  public final TextInputLayout filledLayout;

  @NonNull
  public final TextInputEditText filledText;

  /**
   * Same object as rootView, because bind assigns the cast root rather than a looked-up child.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ImageView leftDrawable;

  @NonNull
  public final ImageFilterView primaryButton;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvHelper;

  /**
   * Bound as an ImageView, so the layout's view with this id must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView tvRequired;

  /**
   * Private; bind is its only caller and passes the root twice, once as rootView and once as
   * layoutRoot.
   */
  private StringLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView btnMinus, @NonNull ImageFilterView btnPlus,
      @NonNull TextInputLayout filledLayout, @NonNull TextInputEditText filledText,
      @NonNull ConstraintLayout layoutRoot, @NonNull ImageView leftDrawable,
      @NonNull ImageFilterView primaryButton, @NonNull TextView tvError, @NonNull TextView tvHelper,
      @NonNull ImageView tvRequired) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.filledLayout = filledLayout;
    this.filledText = filledText;
    this.layoutRoot = layoutRoot;
    this.leftDrawable = leftDrawable;
    this.primaryButton = primaryButton;
    this.tvError = tvError;
    this.tvHelper = tvHelper;
    this.tvRequired = tvRequired;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StringLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StringLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.string_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StringLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // For example, if btn_plus is missing, id is R.id.btn_plus when the block exits; btn_minus was
    // already found, and none of the later seven lookups run.
    missingId: {
      id = R.id.btn_minus;
      ImageFilterView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      ImageFilterView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.filled_layout;
      TextInputLayout filledLayout = ViewBindings.findChildViewById(rootView, id);
      if (filledLayout == null) {
        break missingId;
      }

      id = R.id.filled_text;
      // The search is by id anywhere below the root, so filled_text is found even when it sits
      // inside filledLayout rather than directly under the root.
      TextInputEditText filledText = ViewBindings.findChildViewById(rootView, id);
      if (filledText == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here, but only once btn_minus through filled_text have all been found.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.left_drawable;
      ImageView leftDrawable = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawable == null) {
        break missingId;
      }

      id = R.id.primary_button;
      ImageFilterView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvHelper;
      TextView tvHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvHelper == null) {
        break missingId;
      }

      id = R.id.tvRequired;
      ImageView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast root fills both rootView and
      // layoutRoot.
      return new StringLayoutBinding((ConstraintLayout) rootView, btnMinus, btnPlus, filledLayout,
          filledText, layoutRoot, leftDrawable, primaryButton, tvError, tvHelper, tvRequired);
    }
    // getResourceName gives the readable name of whichever id was searched last, and that is the
    // one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
