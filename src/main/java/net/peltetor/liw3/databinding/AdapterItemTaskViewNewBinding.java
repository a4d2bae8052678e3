/*
 * Holds typed references to the views of one adapter_item_task_view_new row, built either by
 * inflating that layout or by binding an already inflated view. bind resolves each required child
 * by id in declaration order. It either returns a binding with every field set or throws
 * NullPointerException carrying the resource name of the first id it could not find. The root view
 * must be a RelativeLayout; it is cast to that type and serves as both rootView and messageItem.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class AdapterItemTaskViewNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Frame layout
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * Marker's address
   */
  @NonNull
  public final TextView markerAddress;

  /**
   * Marker's caption text view
   */
  @NonNull
  public final TextView markerCaption;

  /**
   * Marker's time window
   */
  @NonNull
  public final TextView markerTimeWindow;

  /**
   * Not looked up by id: bind assigns the root itself, so messageItem and getRoot() return the
   * same object.
   */
  @NonNull
  public final RelativeLayout messageItem;

  @NonNull
  public final CardView messageItemCardView;

  @NonNull
  public final TextView taskStatus;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNum1;

  private AdapterItemTaskViewNewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout4,
      @NonNull TextView markerAddress, @NonNull TextView markerCaption,
      @NonNull TextView markerTimeWindow, @NonNull RelativeLayout messageItem,
      @NonNull CardView messageItemCardView, @NonNull TextView taskStatus, @NonNull TextView tvNum,
      @NonNull TextView tvNum1) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.linearLayout4 = linearLayout4;
    this.markerAddress = markerAddress;
    this.markerCaption = markerCaption;
    this.markerTimeWindow = markerTimeWindow;
    this.messageItem = messageItem;
    this.messageItemCardView = messageItemCardView;
    this.taskStatus = taskStatus;
    this.tvNum = tvNum;
    this.tvNum1 = tvNum1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for callers with no parent: nothing is attached and no parent layout params apply.
   */
  @NonNull
  public static AdapterItemTaskViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemTaskViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching happens below, so a true flag
    // needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_item_task_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemTaskViewNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every missing view share one error path; id is updated before each
    // lookup so the exit knows which view failed, and nothing after the first failure is checked.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.marker_address;
      TextView markerAddress = ViewBindings.findChildViewById(rootView, id);
      if (markerAddress == null) {
        break missingId;
      }

      id = R.id.marker_caption;
      TextView markerCaption = ViewBindings.findChildViewById(rootView, id);
      if (markerCaption == null) {
        break missingId;
      }

      id = R.id.marker_time_window;
      TextView markerTimeWindow = ViewBindings.findChildViewById(rootView, id);
      if (markerTimeWindow == null) {
        break missingId;
      }

      // Cast instead of lookup; a root of another type throws ClassCastException here rather than
      // the missing-view error.
      RelativeLayout messageItem = (RelativeLayout) rootView;

      id = R.id.message_item_card_view;
      CardView messageItemCardView = ViewBindings.findChildViewById(rootView, id);
      if (messageItemCardView == null) {
        break missingId;
      }

      id = R.id.task_status;
      TextView taskStatus = ViewBindings.findChildViewById(rootView, id);
      if (taskStatus == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_num1;
      TextView tvNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum1 == null) {
        break missingId;
      }

      // Only reachable once each of the nine lookups has found its view.
      return new AdapterItemTaskViewNewBinding((RelativeLayout) rootView, frameLayout,
          linearLayout4, markerAddress, markerCaption, markerTimeWindow, messageItem,
          messageItemCardView, taskStatus, tvNum, tvNum1);
    }
    // Example: if tv_num1 is absent, the first eight lookups succeed, id holds R.id.tv_num1 on
    // exit, and the message is the prefix plus its package:id/tv_num1 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
