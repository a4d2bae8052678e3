/*
 * Wraps a message row inflated from R.layout.outgiong_message_layout, exposing the balloon
 * container, arrow and status images, the inner ConstraintLayout and the answer-to, body, link
 * info, sender and time texts as non-null fields. inflate ends in bind, which takes the root as
 * balloonRoot, then finds the eight child views in order and throws with the resource name of the
 * first one missing. Since the constructor is private and only bind calls it, every field of an
 * instance holds a found view.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class OutgiongMessageLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree and the same object as balloonRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout balloonRoot;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView ivTransportStatus;

  @NonNull
  public final ConstraintLayout messageLayout;

  @NonNull
  public final TextView tvAnswerTo;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvLinkInfo;

  @NonNull
  public final TextView tvSender;

  @NonNull
  public final TextView tvTransportTime;

  /**
   * bind supplies the views in exactly this order; six TextView parameters sit next to each other,
   * so a swapped pair would compile but bind the wrong text.
   */
  private OutgiongMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout balloonRoot, @NonNull ImageView imageArrow,
      @NonNull ImageView ivTransportStatus, @NonNull ConstraintLayout messageLayout,
      @NonNull TextView tvAnswerTo, @NonNull TextView tvBody, @NonNull TextView tvLinkInfo,
      @NonNull TextView tvSender, @NonNull TextView tvTransportTime) {
    this.rootView = rootView;
    this.balloonRoot = balloonRoot;
    this.imageArrow = imageArrow;
    this.ivTransportStatus = ivTransportStatus;
    this.messageLayout = messageLayout;
    this.tvAnswerTo = tvAnswerTo;
    this.tvBody = tvBody;
    this.tvLinkInfo = tvLinkInfo;
    this.tvSender = tvSender;
    this.tvTransportTime = tvTransportTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutgiongMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutgiongMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, while parent still supplies
    // layout params; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.outgiong_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutgiongMessageLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root element itself is balloonRoot, so it is cast rather than looked up; this runs
      // before any lookup, so a non-LinearLayout root throws ClassCastException before id is ever
      // set.
      LinearLayout balloonRoot = (LinearLayout) rootView;

      id = R.id.image_arrow;
      // findChildViewById searches below rootView, not rootView itself; a view of another class
      // with this ID throws ClassCastException at the assignment.
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.iv_transport_status;
      ImageView ivTransportStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivTransportStatus == null) {
        break missingId;
      }

      id = R.id.message_layout;
      ConstraintLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.tv_answer_to;
      TextView tvAnswerTo = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerTo == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_link_info;
      TextView tvLinkInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkInfo == null) {
        break missingId;
      }

      id = R.id.tv_sender;
      TextView tvSender = ViewBindings.findChildViewById(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      id = R.id.tv_transport_time;
      TextView tvTransportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTransportTime == null) {
        break missingId;
      }

      // Reached only after all eight lookups found a view, so no argument is null.
      return new OutgiongMessageLayoutBinding((LinearLayout) rootView, balloonRoot, imageArrow,
          ivTransportStatus, messageLayout, tvAnswerTo, tvBody, tvLinkInfo, tvSender,
          tvTransportTime);
    }
    // Example: if tv_link_info is absent, id still holds R.id.tv_link_info here, and the message
    // ends with a name of the form package:id/tv_link_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
