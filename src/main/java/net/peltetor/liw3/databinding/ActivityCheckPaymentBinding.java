package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

/**
 * A view binding object class for the layout file {@code activity_check_payment.xml}.
 */
public final class ActivityCheckPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Loading progress bar
   */
  @NonNull
  public final ProgressBar progressBarLoading;

  private ActivityCheckPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBarLoading) {
    this.rootView = rootView;
    this.progressBarLoading = progressBarLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified {@link LayoutInflater}.
   */
  @NonNull
  public static ActivityCheckPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified {@code parent} and optionally
   * attaches it to {@code parent}.
   */
  @NonNull
  public static ActivityCheckPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so bind gets the layout root. parent must be non-null
    // when attachToParent is true.
    View view = inflater.inflate(R.layout.activity_check_payment, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the specified {@link View} into a generated view binding object instance.
   *
   * @param rootView the view that contains the views to bind. The view is required to contain
   *     a child view with the ID {@code progressBarLoading}.
   * @throws NullPointerException if a required view is missing from the root view.
   * @return a new view binding object instance.
   */
  @NonNull
  public static ActivityCheckPaymentBinding bind(@NonNull View rootView) {
    // This is the only required child, so it needs no labelled block, and the ID is read directly
    // in the error path.
    ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, R.id.progressBarLoading);
    if (progressBarLoading == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.progressBarLoading);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
    return new ActivityCheckPaymentBinding((ConstraintLayout) rootView, progressBarLoading);
  }
}
