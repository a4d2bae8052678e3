/*
 * Holds typed references to the marker_view layout: a LinearLayout root, a RelativeLayout with a
 * border, an inner LinearLayout and two text views. inflate creates the layout and calls bind.
 * bind finds each child by id and builds the binding only when all four are found; otherwise it
 * throws, naming the first id that was missing.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class MarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout markerViewBorderLayout;

  @NonNull
  public final LinearLayout markerViewLayout;

  @NonNull
  public final TextView markerViewMessage;

  @NonNull
  public final TextView markerViewTime;

  private MarkerViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout markerViewBorderLayout, @NonNull LinearLayout markerViewLayout,
      @NonNull TextView markerViewMessage, @NonNull TextView markerViewTime) {
    this.rootView = rootView;
    this.markerViewBorderLayout = markerViewBorderLayout;
    this.markerViewLayout = markerViewLayout;
    this.markerViewMessage = markerViewMessage;
    this.markerViewTime = markerViewTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards; parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump out with id still holding the id that failed,
    // so a single throw site can report it.
    missingId: {
      id = R.id.marker_view_border_layout;
      RelativeLayout markerViewBorderLayout = ViewBindings.findChildViewById(rootView, id);
      if (markerViewBorderLayout == null) {
        break missingId;
      }

      id = R.id.marker_view_layout;
      LinearLayout markerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (markerViewLayout == null) {
        break missingId;
      }

      id = R.id.marker_view_message;
      TextView markerViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (markerViewMessage == null) {
        break missingId;
      }

      id = R.id.marker_view_time;
      TextView markerViewTime = ViewBindings.findChildViewById(rootView, id);
      if (markerViewTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new MarkerViewBinding((LinearLayout) rootView, markerViewBorderLayout,
          markerViewLayout, markerViewMessage, markerViewTime);
    }
    // Example: if marker_view_message is missing, the first two lookups succeed, id is left at
    // marker_view_message, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
