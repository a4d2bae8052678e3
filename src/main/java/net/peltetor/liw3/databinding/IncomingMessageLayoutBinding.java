/*
 * Holds typed references to the views of the incoming message layout so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate methods, which
 * both end in bind, or passes an already inflated root straight to bind. bind resolves each
 * required child in a fixed order and builds the holder only when every one is found. Otherwise it
 * throws a NullPointerException naming the first missing id. The references are final once the
 * holder is built, and getRoot returns the same FrameLayout that balloonRoot points to.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class IncomingMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as the private root view, because bind casts the root itself into this
   * field instead of searching for a child.
   */
  @NonNull
  public final FrameLayout balloonRoot;

  @NonNull
  public final Button brnSetRead;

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

  private IncomingMessageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout balloonRoot, @NonNull Button brnSetRead, @NonNull ImageView imageArrow,
      @NonNull ImageView ivTransportStatus, @NonNull ConstraintLayout messageLayout,
      @NonNull TextView tvAnswerTo, @NonNull TextView tvBody, @NonNull TextView tvLinkInfo,
      @NonNull TextView tvSender, @NonNull TextView tvTransportTime) {
    this.rootView = rootView;
    this.balloonRoot = balloonRoot;
    this.brnSetRead = brnSetRead;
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomingMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomingMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters suited to it.
    // Attaching is done separately below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.incoming_message_layout, parent, false);
    // When attachToParent is true the parent must be non-null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomingMessageLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root must be a FrameLayout. Any other view type fails here with a ClassCastException
      // before any child is searched.
      FrameLayout balloonRoot = (FrameLayout) rootView;

      // id is set before each lookup, so on a break it already holds the id of the child that was
      // not found. Because the lookups run in this order, if both tv_body and tv_sender were
      // missing the error would name tv_body.
      id = R.id.brn_set_read;
      Button brnSetRead = ViewBindings.findChildViewById(rootView, R.id.brn_set_read);
      if (brnSetRead == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, R.id.image_arrow);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.iv_transport_status;
      ImageView ivTransportStatus = ViewBindings.findChildViewById(rootView, R.id.iv_transport_status);
      if (ivTransportStatus == null) {
        break missingId;
      }

      id = R.id.message_layout;
      ConstraintLayout messageLayout = ViewBindings.findChildViewById(rootView, R.id.message_layout);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.tv_answer_to;
      TextView tvAnswerTo = ViewBindings.findChildViewById(rootView, R.id.tv_answer_to);
      if (tvAnswerTo == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, R.id.tv_body);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_link_info;
      TextView tvLinkInfo = ViewBindings.findChildViewById(rootView, R.id.tv_link_info);
      if (tvLinkInfo == null) {
        break missingId;
      }

      id = R.id.tv_sender;
      TextView tvSender = ViewBindings.findChildViewById(rootView, R.id.tv_sender);
      if (tvSender == null) {
        break missingId;
      }

      id = R.id.tv_transport_time;
      TextView tvTransportTime = ViewBindings.findChildViewById(rootView, R.id.tv_transport_time);
      if (tvTransportTime == null) {
        break missingId;
      }

      return new IncomingMessageLayoutBinding((FrameLayout) rootView, balloonRoot, brnSetRead,
          imageArrow, ivTransportStatus, messageLayout, tvAnswerTo, tvBody, tvLinkInfo, tvSender,
          tvTransportTime);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
