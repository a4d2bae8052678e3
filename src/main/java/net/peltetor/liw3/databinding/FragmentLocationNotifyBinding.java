package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

/**
 * Holds the fragment_location_notify views: the location-use notice and the button that goes on.
 */
public final class FragmentLocationNotifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView declareInfo;

  @NonNull
  public final Button declareNextButton;

  private FragmentLocationNotifyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView declareInfo,
      @NonNull Button declareNextButton) {
    this.rootView = rootView;
    this.declareInfo = declareInfo;
    this.declareNextButton = declareNextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_location_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationNotifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.declare_info;
      TextView declareInfo = ViewBindings.findChildViewById(rootView, id);
      if (declareInfo == null) {
        break missingId;
      }

      id = R.id.declare_next_button;
      Button declareNextButton = ViewBindings.findChildViewById(rootView, id);
      if (declareNextButton == null) {
        break missingId;
      }

      return new FragmentLocationNotifyBinding((ConstraintLayout) rootView,
          declareInfo, declareNextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
