/*
 * Gives typed access to the fragment_progress_bar layout: a linear ProgressBar, a text view for
 * its label, and the root ConstraintLayout itself as progressLayout. inflate creates the tree, and
 * bind resolves the two children by id and throws if either is absent.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

/**
 * progressLayout and the private rootView are the same object, so getRoot returns the same view as
 * progressLayout.
 */
public final class FragmentProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBarLinear;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final TextView tvProgressText;

  private FragmentProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBarLinear, @NonNull ConstraintLayout progressLayout,
      @NonNull TextView tvProgressText) {
    this.rootView = rootView;
    this.progressBarLinear = progressBarLinear;
    this.progressLayout = progressLayout;
    this.tvProgressText = tvProgressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so that the root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // If progressBarLinear is missing, the break comes before the root cast and the tvProgressText
    // lookup, and the message names progressBarLinear.
    missingId: {
      id = R.id.progressBarLinear;
      ProgressBar progressBarLinear = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLinear == null) {
        break missingId;
      }

      // The root is taken as progressLayout without a search, and a root of another type throws
      // ClassCastException here.
      ConstraintLayout progressLayout = (ConstraintLayout) rootView;

      id = R.id.tvProgressText;
      TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      return new FragmentProgressBarBinding((ConstraintLayout) rootView, progressBarLinear,
          progressLayout, tvProgressText);
    }
    // Reached only by a break, where getResourceName turns the saved id into a full
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
