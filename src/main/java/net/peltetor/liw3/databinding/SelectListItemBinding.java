/*
 * Binds the select_list_item layout: a LinearLayout root with an image, a check box and three text
 * views. bind looks up the children in order and reuses the root itself as llItem. It builds the
 * binding only when every lookup succeeds.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class SelectListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivType;

  /**
   * Same object as rootView, because bind assigns the cast root instead of searching for a child.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final CheckBox rbSelect;

  @NonNull
  public final TextView tvFieldFoundValue;

  @NonNull
  public final TextView tvTaskCaption;

  @NonNull
  public final TextView tvTaskDebug;

  private SelectListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivType,
      @NonNull LinearLayout llItem, @NonNull CheckBox rbSelect,
      @NonNull TextView tvFieldFoundValue, @NonNull TextView tvTaskCaption,
      @NonNull TextView tvTaskDebug) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.llItem = llItem;
    this.rbSelect = rbSelect;
    this.tvFieldFoundValue = tvFieldFoundValue;
    this.tvTaskCaption = tvTaskCaption;
    this.tvTaskDebug = tvTaskDebug;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      // The cast runs between lookups. If ivType is absent, the block exits before reaching it.
      // Otherwise, a root that is not a LinearLayout throws ClassCastException here, before
      // rbSelect is searched.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.rbSelect;
      // Typed as CheckBox, so the view with this id must be a CheckBox or a subclass; anything
      // else throws ClassCastException when the lookup result is assigned.
      CheckBox rbSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.tvFieldFoundValue;
      TextView tvFieldFoundValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldFoundValue == null) {
        break missingId;
      }

      id = R.id.tvTaskCaption;
      TextView tvTaskCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCaption == null) {
        break missingId;
      }

      id = R.id.tvTaskDebug;
      TextView tvTaskDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDebug == null) {
        break missingId;
      }

      // Reached only after all five id lookups succeed; the first argument and llItem are the same
      // view.
      return new SelectListItemBinding((LinearLayout) rootView, ivType, llItem, rbSelect,
          tvFieldFoundValue, tvTaskCaption, tvTaskDebug);
    }
    // For example, when tvTaskCaption is the first absent view, id holds R.id.tvTaskCaption and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
