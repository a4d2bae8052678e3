/*
 * Exposes the Guideline and the left and right Buttons of the button_panel_layout tree as typed
 * fields of a ConstraintLayout-rooted binding. Both inflate overloads end in bind, which finds the
 * three IDs in order and only then constructs the binding. A missing view becomes a
 * NullPointerException naming its ID.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class ButtonPanelLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  private ButtonPanelLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline4, @NonNull Button leftButton, @NonNull Button rightButton) {
    this.rootView = rootView;
    this.guideline4 = guideline4;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends its layout params here; the view is attached by addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.button_panel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPanelLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Checks run in the order guideline4, left_button, right_button. If left_button is absent, id
    // is R.id.left_button when the block is left, and right_button is not searched.
    missingId: {
      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.left_button;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.right_button;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // Cast to ConstraintLayout only after all three children are found, so a root of another
      // type throws ClassCastException.
      return new ButtonPanelLayoutBinding((ConstraintLayout) rootView, guideline4, leftButton,
          rightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
