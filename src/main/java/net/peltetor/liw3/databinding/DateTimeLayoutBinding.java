/*
 * Binds the date_time_layout views: a Material text input layout with its edit text, two image
 * views, and error and helper text views under a LinearLayout root. The inflate overloads create
 * the tree and delegate to bind. bind requires all six ids to resolve before it builds an
 * instance, and the constructor only stores what bind found. Callers read the public final fields
 * afterwards; nothing is looked up again.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.peltetor.liw3.R;

public final class DateTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout filledLayout;

  @NonNull
  public final TextInputEditText filledText;

  @NonNull
  public final ImageView leftDrawable;

  @NonNull
  public final ImageView primaryButton;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvHelper;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null.
   */
  private DateTimeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout filledLayout, @NonNull TextInputEditText filledText,
      @NonNull ImageView leftDrawable, @NonNull ImageView primaryButton,
      @NonNull TextView tvError, @NonNull TextView tvHelper) {
    this.rootView = rootView;
    this.filledLayout = filledLayout;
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
  public static DateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent itself after an unattached inflate, because an attaching inflate
   * returns the parent and bind would then look in the wrong place. parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static DateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.date_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ids are checked in a fixed order, and the first null ends the search. For example, if
    // left_drawable is absent, id holds R.id.left_drawable when the block is left, so that id is
    // named in the message and primary_button, tvError and tvHelper are never searched.
    missingId: {
      id = R.id.filled_layout;
      TextInputLayout filledLayout = ViewBindings.findChildViewById(rootView, id);
      if (filledLayout == null) {
        break missingId;
      }

      id = R.id.filled_text;
      TextInputEditText filledText = ViewBindings.findChildViewById(rootView, id);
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

      // Casting the root requires the layout's top view to be a LinearLayout.
      return new DateTimeLayoutBinding((LinearLayout) rootView, filledLayout, filledText,
          leftDrawable, primaryButton, tvError, tvHelper);
    }
    // Converts the failing id to its resource name, and the failure is then raised as a
    // NullPointerException rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
