/*
 * Binds the cluster_view tree, a LinearLayout root holding a message TextView and an inner
 * LinearLayout, to typed fields. inflate builds the tree and calls bind. bind finds the two
 * children by ID and fails with a NullPointerException naming the first one that is absent.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class ClusterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clusterMessage;

  @NonNull
  public final LinearLayout clusterViewLayout;

  private ClusterViewBinding(@NonNull LinearLayout rootView, @NonNull TextView clusterMessage,
      @NonNull LinearLayout clusterViewLayout) {
    this.rootView = rootView;
    this.clusterMessage = clusterMessage;
    this.clusterViewLayout = clusterViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClusterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClusterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is done separately by addView, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cluster_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClusterViewBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // If cluster_message is missing, id still holds R.id.cluster_message when the break leaves the
    // block, and cluster_view_layout is never looked up.
    missingId: {
      id = R.id.cluster_message;
      TextView clusterMessage = ViewBindings.findChildViewById(rootView, id);
      if (clusterMessage == null) {
        break missingId;
      }

      id = R.id.cluster_view_layout;
      LinearLayout clusterViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (clusterViewLayout == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a non-LinearLayout root throws
      // ClassCastException.
      return new ClusterViewBinding((LinearLayout) rootView, clusterMessage, clusterViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
