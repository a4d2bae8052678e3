/*
 * Gives typed access to the views of the custom_action_task_menu_item1 layout. The inflate
 * overloads build the view tree and hand its root to bind, which looks up the badge text view and
 * then stores it in a new instance. messageCount is never looked up, because it is the root
 * FrameLayout itself.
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

public final class CustomActionTaskMenuItem1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cartBadge;

  /**
   * Same object as rootView, since bind passes the cast root for both arguments.
   */
  @NonNull
  public final FrameLayout messageCount;

  private CustomActionTaskMenuItem1Binding(@NonNull FrameLayout rootView,
      @NonNull TextView cartBadge, @NonNull FrameLayout messageCount) {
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
  public static CustomActionTaskMenuItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and then adds the root to parent directly. When
   * LayoutInflater attaches, it returns the parent, not the layout root, so bind would search the
   * wrong view. parent must be non-null whenever attachToParent is true, because addView is called
   * on it.
   */
  @NonNull
  public static CustomActionTaskMenuItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_action_task_menu_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActionTaskMenuItem1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cart_badge;
      TextView cartBadge = ViewBindings.findChildViewById(rootView, id);
      if (cartBadge == null) {
        break missingId;
      }

      // Not found by id: the root must itself be a FrameLayout, otherwise this cast throws
      // ClassCastException.
      FrameLayout messageCount = (FrameLayout) rootView;

      return new CustomActionTaskMenuItem1Binding((FrameLayout) rootView, cartBadge, messageCount);
    }
    // Reached only through the break, so id still holds the id whose lookup returned null, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
