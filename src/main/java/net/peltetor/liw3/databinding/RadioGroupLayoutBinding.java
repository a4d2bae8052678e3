/*
 * Inflates radio_group_layout and keeps typed references to its root LinearLayout and five
 * children: a caption TextView, a RadioGroup, two TextViews and an ImageView. Each inflate path
 * calls bind, which looks up the children by id in a fixed order. The first one missing is
 * reported by resource name in a NullPointerException. The root is cast to LinearLayout partway
 * through the lookups, so a wrong root type surfaces only if the first two children were found.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class RadioGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fieldCaption;

  @NonNull
  public final RadioGroup fieldGroupbox;

  /**
   * Holds the root LinearLayout itself, so it is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvHelper;

  /**
   * Looked up as an ImageView, so the view with id tvRequired must be an ImageView, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvRequired;

  private RadioGroupLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView fieldCaption,
      @NonNull RadioGroup fieldGroupbox, @NonNull LinearLayout layoutRoot,
      @NonNull TextView tvError, @NonNull TextView tvHelper, @NonNull ImageView tvRequired) {
    this.rootView = rootView;
    this.fieldCaption = fieldCaption;
    this.fieldGroupbox = fieldGroupbox;
    this.layoutRoot = layoutRoot;
    this.tvError = tvError;
    this.tvHelper = tvHelper;
    this.tvRequired = tvRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters even though the inflater does not attach; with
    // attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.radio_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioGroupLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so the error path can name the missing view.
    int id;
    missingId: {
      id = R.id.field_caption;
      TextView fieldCaption = ViewBindings.findChildViewById(rootView, id);
      if (fieldCaption == null) {
        break missingId;
      }

      id = R.id.field_groupbox;
      RadioGroup fieldGroupbox = ViewBindings.findChildViewById(rootView, id);
      if (fieldGroupbox == null) {
        break missingId;
      }

      // This cast runs only after field_caption and field_groupbox were found; a non-LinearLayout
      // root throws ClassCastException at this point.
      LinearLayout layoutRoot = (LinearLayout) rootView;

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

      // The root is passed both as the private root and as layoutRoot.
      return new RadioGroupLayoutBinding((LinearLayout) rootView, fieldCaption, fieldGroupbox,
          layoutRoot, tvError, tvHelper, tvRequired);
    }
    // For example, if tvHelper is absent, id equals R.id.tvHelper here and its resource name is
    // put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
