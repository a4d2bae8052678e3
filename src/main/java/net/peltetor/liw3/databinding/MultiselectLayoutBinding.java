/*
 * Binds the multiselect_layout field: a caption, a dropdown text view, a count text view, a
 * primary button, two images and a switch container, all inside a LinearLayout root. bind looks up
 * each child by id in a fixed order and constructs the binding only when every lookup succeeds.
 * The first failure stops the search and throws with that id's resource name. layoutRoot is not
 * looked up: it is the root view itself, so it and getRoot() return the same object.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class MultiselectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fieldCaption;

  @NonNull
  public final TextView filledExposedDropdown;

  @NonNull
  public final ImageView imageView3;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView positionCount;

  /**
   * An ImageFilterView from the ConstraintLayout utils package, not a Button subclass.
   */
  @NonNull
  public final ImageFilterView primaryButton;

  @NonNull
  public final ConstraintLayout switchLayout;

  /**
   * An ImageView, although its name starts with tv.
   */
  @NonNull
  public final ImageView tvRequired;

  private MultiselectLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView fieldCaption,
      @NonNull TextView filledExposedDropdown, @NonNull ImageView imageView3,
      @NonNull LinearLayout layoutRoot, @NonNull TextView positionCount,
      @NonNull ImageFilterView primaryButton, @NonNull ConstraintLayout switchLayout,
      @NonNull ImageView tvRequired) {
    this.rootView = rootView;
    this.fieldCaption = fieldCaption;
    this.filledExposedDropdown = filledExposedDropdown;
    this.imageView3 = imageView3;
    this.layoutRoot = layoutRoot;
    this.positionCount = positionCount;
    this.primaryButton = primaryButton;
    this.switchLayout = switchLayout;
    this.tvRequired = tvRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiselectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiselectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root itself afterwards; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.multiselect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiselectLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing only the first one in this
      // sequence is reported.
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

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // Taken from the root directly, so it needs no null check and cannot trigger the
      // missing-view exception; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout layoutRoot = (LinearLayout) rootView;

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

      id = R.id.switch_layout;
      ConstraintLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.tvRequired;
      ImageView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      // rootView and layoutRoot are passed as the same view.
      return new MultiselectLayoutBinding((LinearLayout) rootView, fieldCaption,
          filledExposedDropdown, imageView3, layoutRoot, positionCount, primaryButton,
          switchLayout, tvRequired);
    }
    // id holds the last id tried, which is the one whose lookup returned null; the message carries
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
