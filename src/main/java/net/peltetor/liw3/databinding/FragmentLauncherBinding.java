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
 * Holds the fragment_launcher views: the spinner with its text, the version and the error message.
 */
public final class FragmentLauncherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ProgressBar lProgressBarLoading;

  @NonNull
  public final TextView lProgressBarLoadingText;

  @NonNull
  public final TextView versionMessage;

  private FragmentLauncherBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorMessage,
      @NonNull ProgressBar lProgressBarLoading, @NonNull TextView lProgressBarLoadingText,
      @NonNull TextView versionMessage) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.lProgressBarLoading = lProgressBarLoading;
    this.lProgressBarLoadingText = lProgressBarLoadingText;
    this.versionMessage = versionMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLauncherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.lProgressBarLoading;
      ProgressBar lProgressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (lProgressBarLoading == null) {
        break missingId;
      }

      id = R.id.lProgressBarLoadingText;
      TextView lProgressBarLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (lProgressBarLoadingText == null) {
        break missingId;
      }

      id = R.id.versionMessage;
      TextView versionMessage = ViewBindings.findChildViewById(rootView, id);
      if (versionMessage == null) {
        break missingId;
      }

      return new FragmentLauncherBinding((ConstraintLayout) rootView,
          errorMessage, lProgressBarLoading, lProgressBarLoadingText, versionMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
