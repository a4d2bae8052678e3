/*
 * Binds the simple_string_layout layout, a LinearLayout root with three MaterialTextViews, two
 * ImageViews, two TextViews and an inner LinearLayout. bind searches for the eight children in a
 * fixed order and throws on the first one that is absent, so the constructor only ever receives
 * non-null views. The root is exposed through getRoot and the children through public final
 * fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import net.peltetor.liw3.R;

public final class SimpleStringLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView caption;

  /**
   * Typed as LinearLayout, so in this layout the view with id filled_layout must be a
   * LinearLayout; each binding class types that id by its own layout.
   */
  @NonNull
  public final LinearLayout filledLayout;

  @NonNull
  public final MaterialTextView filledSubtext;

  @NonNull
  public final MaterialTextView filledText;

  @NonNull
  public final ImageView leftDrawable;

  @NonNull
  public final ImageView primaryButton;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvHelper;

  private SimpleStringLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView caption, @NonNull LinearLayout filledLayout,
      @NonNull MaterialTextView filledSubtext, @NonNull MaterialTextView filledText,
      @NonNull ImageView leftDrawable, @NonNull ImageView primaryButton, @NonNull TextView tvError,
      @NonNull TextView tvHelper) {
    this.rootView = rootView;
    this.caption = caption;
    this.filledLayout = filledLayout;
    this.filledSubtext = filledSubtext;
    this.filledText = filledText;
    this.leftDrawable = leftDrawable;
    this.primaryButton = primaryButton;
    this.tvError = tvError;
    this.tvHelper = tvHelper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleStringLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps default layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleStringLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; adding follows below and requires a non-null parent.
    View root = inflater.inflate(R.layout.simple_string_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleStringLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // For example, with caption present but filled_layout absent, the block exits with id equal to
    // R.id.filled_layout, and the remaining six views are never searched.
    missingId: {
      id = R.id.caption;
      MaterialTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.filled_layout;
      // The generic lookup casts on assignment, so a view with this id that is not a LinearLayout
      // throws ClassCastException rather than taking the missing-view path.
      LinearLayout filledLayout = ViewBindings.findChildViewById(rootView, id);
      if (filledLayout == null) {
        break missingId;
      }

      id = R.id.filled_subtext;
      MaterialTextView filledSubtext = ViewBindings.findChildViewById(rootView, id);
      if (filledSubtext == null) {
        break missingId;
      }

      id = R.id.filled_text;
      MaterialTextView filledText = ViewBindings.findChildViewById(rootView, id);
      if (filledText == null) {
        break missingId;
      }

      id = R.id.left_drawable;
      ImageView leftDrawable = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawable == null) {
        break missingId;
      }

      id = R.id.primary_button;
      ImageView primaryButton = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all eight lookups found views; the cast needs the layout's root to be a
      // LinearLayout.
      return new SimpleStringLayoutBinding((LinearLayout) rootView, caption, filledLayout,
          filledSubtext, filledText, leftDrawable, primaryButton, tvError, tvHelper);
    }
    // Resolves the last searched id to its "package:id/name" form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
