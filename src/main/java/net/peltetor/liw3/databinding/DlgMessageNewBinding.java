/*
 * Exposes the dlg_message_new layout's three priority image views and its message EditText as
 * typed fields over a LinearLayout root. inflate creates the view tree and calls bind. bind
 * resolves the four ids in order and either returns a full instance or throws, naming the first id
 * it could not find.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class DlgMessageNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHighPriority;

  @NonNull
  public final ImageView ivLowPriority;

  @NonNull
  public final ImageView ivMediumPriority;

  @NonNull
  public final EditText sendMessageText;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the stored views is null.
   */
  private DlgMessageNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHighPriority,
      @NonNull ImageView ivLowPriority, @NonNull ImageView ivMediumPriority,
      @NonNull EditText sendMessageText) {
    this.rootView = rootView;
    this.ivHighPriority = ivHighPriority;
    this.ivLowPriority = ivLowPriority;
    this.ivMediumPriority = ivMediumPriority;
    this.sendMessageText = sendMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgMessageNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent manually rather than through the inflater, so the root passed to
   * bind is the inflated layout root. attachToParent true with a null parent would fail at
   * addView.
   */
  @NonNull
  public static DlgMessageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_message_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgMessageNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is high, low, medium, then the text field. If iv_low_priority is missing, the
    // high-priority lookup has already succeeded, id becomes R.id.iv_low_priority, and the break
    // skips the remaining two lookups.
    missingId: {
      id = R.id.iv_high_priority;
      ImageView ivHighPriority = ViewBindings.findChildViewById(rootView, id);
      if (ivHighPriority == null) {
        break missingId;
      }

      id = R.id.iv_low_priority;
      ImageView ivLowPriority = ViewBindings.findChildViewById(rootView, id);
      if (ivLowPriority == null) {
        break missingId;
      }

      id = R.id.iv_medium_priority;
      ImageView ivMediumPriority = ViewBindings.findChildViewById(rootView, id);
      if (ivMediumPriority == null) {
        break missingId;
      }

      id = R.id.sendMessageText;
      EditText sendMessageText = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DlgMessageNewBinding((LinearLayout) rootView, ivHighPriority, ivLowPriority,
          ivMediumPriority, sendMessageText);
    }
    // id is the last one assigned, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
