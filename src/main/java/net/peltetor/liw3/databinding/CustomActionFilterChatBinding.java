/*
 * Binds the custom_action_filter_chat tree, a FrameLayout root holding one TextView, to typed
 * fields. bind finds the cart_badge child by ID, then uses the root itself as messageCount, so
 * messageCount and getRoot return the same FrameLayout. Both inflate overloads end in bind.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class CustomActionFilterChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cartBadge;

  /**
   * Same object as rootView, taken from the root, not looked up.
   */
  @NonNull
  public final FrameLayout messageCount;

  private CustomActionFilterChatBinding(@NonNull FrameLayout rootView, @NonNull TextView cartBadge,
      @NonNull FrameLayout messageCount) {
    this.rootView = rootView;
    this.cartBadge = cartBadge;
    this.messageCount = messageCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomActionFilterChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomActionFilterChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent. addView attaches only when asked, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.custom_action_filter_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActionFilterChatBinding bind(@NonNull View rootView) {
    // Look up the required child view; if it is missing, report it by its ID.
    int id;
    missingId: {
      id = R.id.cart_badge;
      TextView cartBadge = ViewBindings.findChildViewById(rootView, id);
      if (cartBadge == null) {
        break missingId;
      }

      // The root cast runs only after cart_badge is found, so a root that is not a FrameLayout
      // throws ClassCastException instead of the missing-view error.
      FrameLayout messageCount = (FrameLayout) rootView;

      return new CustomActionFilterChatBinding((FrameLayout) rootView, cartBadge, messageCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
