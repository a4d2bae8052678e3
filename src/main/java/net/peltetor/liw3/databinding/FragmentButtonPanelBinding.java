/*
 * Binds the fragment_button_panel layout's guideline and its left and right buttons under a
 * ConstraintLayout root. inflate builds the views and delegates to bind, which looks up the three
 * ids in order and either constructs the instance or throws, naming the first one absent.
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

public final class FragmentButtonPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guideline is resolved by id like the buttons, so a layout without it fails bind even
   * though the buttons exist.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  private FragmentButtonPanelBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; attaching is done here with addView, so bind works on the layout
   * root. A null parent requires attachToParent false.
   */
  @NonNull
  public static FragmentButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_button_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentButtonPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is guideline4, left_button, right_button. If right_button is missing, id is
    // R.id.right_button at the break and the exception names it.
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

      // Requires the top view of the layout to be a ConstraintLayout.
      return new FragmentButtonPanelBinding((ConstraintLayout) rootView, guideline4, leftButton,
          rightButton);
    }
    // id keeps the last value assigned before the break, which is the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
