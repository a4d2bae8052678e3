/*
 * Collects typed references to the caption TextView, the SwitchMaterial, the RecyclerView and two
 * LinearLayouts of the chat_filter_layout tree. Both inflate overloads finish in bind, which runs
 * the lookups in order and builds the instance once all succeed. The linearLayout field is not a
 * separate child: it is the root ConstraintLayout itself, the same object getRoot returns.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import net.peltetor.liw3.R;

public final class ChatFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fieldCaption;

  @NonNull
  public final SwitchMaterial fieldSwitch;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout topLl;

  @NonNull
  public final LinearLayout vertDiv;

  private ChatFilterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fieldCaption, @NonNull SwitchMaterial fieldSwitch,
      @NonNull ConstraintLayout linearLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout topLl, @NonNull LinearLayout vertDiv) {
    this.rootView = rootView;
    this.fieldCaption = fieldCaption;
    this.fieldSwitch = fieldSwitch;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.topLl = topLl;
    this.vertDiv = vertDiv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only. addView then attaches the root, and needs a
    // non-null parent when asked to.
    View root = inflater.inflate(R.layout.chat_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFilterLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // On a failed lookup the break skips the return, leaving in id the ID that failed, which the
    // code after the block reports.
    missingId: {
      id = R.id.field_caption;
      TextView fieldCaption = ViewBindings.findChildViewById(rootView, id);
      if (fieldCaption == null) {
        break missingId;
      }

      id = R.id.field_switch;
      SwitchMaterial fieldSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fieldSwitch == null) {
        break missingId;
      }

      // The root cast sits between the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException after field_caption and field_switch were found, but before
      // recycler_view, top_ll and vert_div are checked.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_ll;
      LinearLayout topLl = ViewBindings.findChildViewById(rootView, id);
      if (topLl == null) {
        break missingId;
      }

      id = R.id.vert_div;
      LinearLayout vertDiv = ViewBindings.findChildViewById(rootView, id);
      if (vertDiv == null) {
        break missingId;
      }

      return new ChatFilterLayoutBinding((ConstraintLayout) rootView, fieldCaption, fieldSwitch,
          linearLayout, recyclerView, topLl, vertDiv);
    }
    // The numeric ID becomes its resource name, for example one ending in id/top_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
