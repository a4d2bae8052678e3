/*
 * Gives typed access to the six TextViews of the recycler dialog layout, whose root is a
 * NestedScrollView. Callers get a holder either from inflate, which inflates the layout and then
 * calls bind, or from bind on a view they already have. bind looks the text views up one at a time
 * and stops at the first one missing, throwing a NullPointerException that names it. On success
 * all six references are non-null and stay fixed for the holder's lifetime.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class LayoutRecyclerDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView direction;

  @NonNull
  public final TextView extId;

  @NonNull
  public final TextView sum;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView trId;

  @NonNull
  public final TextView type;

  private LayoutRecyclerDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView direction, @NonNull TextView extId, @NonNull TextView sum,
      @NonNull TextView time, @NonNull TextView trId, @NonNull TextView type) {
    this.rootView = rootView;
    this.direction = direction;
    this.extId = extId;
    this.sum = sum;
    this.time = time;
    this.trId = trId;
    this.type = type;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below, and only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_recycler_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order, so if both direction and sum were absent the exception would
      // report direction only.
      TextView direction = ViewBindings.findChildViewById(rootView, R.id.direction);
      if (direction == null) {
        id = R.id.direction;
        break missingId;
      }

      TextView extId = ViewBindings.findChildViewById(rootView, R.id.ext_id);
      if (extId == null) {
        id = R.id.ext_id;
        break missingId;
      }

      TextView sum = ViewBindings.findChildViewById(rootView, R.id.sum);
      if (sum == null) {
        id = R.id.sum;
        break missingId;
      }

      TextView time = ViewBindings.findChildViewById(rootView, R.id.time);
      if (time == null) {
        id = R.id.time;
        break missingId;
      }

      TextView trId = ViewBindings.findChildViewById(rootView, R.id.tr_id);
      if (trId == null) {
        id = R.id.tr_id;
        break missingId;
      }

      TextView type = ViewBindings.findChildViewById(rootView, R.id.type);
      if (type == null) {
        id = R.id.type;
        break missingId;
      }

      // The root cast comes after every lookup has succeeded, so a missing child is reported
      // before a wrong root type would be.
      return new LayoutRecyclerDialogBinding((NestedScrollView) rootView, direction, extId, sum,
          time, trId, type);
    }
    // The id recorded before the break is converted to its resource name so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
