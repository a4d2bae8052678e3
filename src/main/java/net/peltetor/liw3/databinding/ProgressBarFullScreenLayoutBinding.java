/*
 * Inflates progress_bar_full_screen_layout and keeps typed references to its root
 * ConstraintLayout, a ProgressBar and a TextView. inflate hands the new view to bind, which looks
 * up progress_bar_loading and then progress_bar_text. If either lookup returns null, bind throws a
 * NullPointerException naming the missing id. Otherwise the private constructor stores the views
 * in final fields.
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

public final class ProgressBarFullScreenLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child view: bind fills this with the root cast to ConstraintLayout, so it is the same
   * object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout progressBar;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final TextView progressBarText;

  private ProgressBarFullScreenLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout progressBar, @NonNull ProgressBar progressBarLoading,
      @NonNull TextView progressBarText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressBarLoading = progressBarLoading;
    this.progressBarText = progressBarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarFullScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarFullScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it happens through addView only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.progress_bar_full_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarFullScreenLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast is made before the lookups, so a root of the wrong type fails here with
      // ClassCastException.
      ConstraintLayout progressBar = (ConstraintLayout) rootView;
      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.progress_bar_text;
      TextView progressBarText = ViewBindings.findChildViewById(rootView, id);
      if (progressBarText == null) {
        break missingId;
      }

      // Reached only when both lookups found a view.
      return new ProgressBarFullScreenLayoutBinding((ConstraintLayout) rootView, progressBar,
          progressBarLoading, progressBarText);
    }
    // id holds the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
