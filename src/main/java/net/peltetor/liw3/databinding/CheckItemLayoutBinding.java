/*
 * Wraps the check_item_layout tree, whose root is itself the MaterialCheckBox, so there is no
 * child lookup: bind casts the root and stores it twice, as rootView and as checkedBoxOnRight, and
 * the inflate overloads simply call bind.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import net.peltetor.liw3.R;

public final class CheckItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCheckBox rootView;

  @NonNull
  public final MaterialCheckBox checkedBoxOnRight;

  private CheckItemLayoutBinding(@NonNull MaterialCheckBox rootView,
      @NonNull MaterialCheckBox checkedBoxOnRight) {
    this.rootView = rootView;
    this.checkedBoxOnRight = checkedBoxOnRight;
  }

  @Override
  @NonNull
  public MaterialCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckItemLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root would otherwise pass the cast and be stored; this check
    // rejects it at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    MaterialCheckBox checkedBoxOnRight = (MaterialCheckBox) rootView;
    return new CheckItemLayoutBinding((MaterialCheckBox) rootView, checkedBoxOnRight);
  }
}
