/*
 * Holds the views of the custom_action_task_menu_item layout as typed fields, with the same
 * structure as the item1 variant but a different layout id. inflate builds the tree and passes its
 * root to bind. bind finds cart_badge under the root and reuses the root FrameLayout as
 * messageCount.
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

public final class CustomActionTaskMenuItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cartBadge;

  /**
   * Not a separate child: bind passes the root view here, so this field and getRoot return the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout messageCount;

  private CustomActionTaskMenuItemBinding(@NonNull FrameLayout rootView,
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
  public static CustomActionTaskMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached and then added by hand when requested, so bind always
   * receives the layout root. A null parent is allowed only when attachToParent is false.
   */
  @NonNull
  public static CustomActionTaskMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_action_task_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActionTaskMenuItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cart_badge;
      TextView cartBadge = ViewBindings.findChildViewById(rootView, id);
      if (cartBadge == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a layout whose root is not a FrameLayout
      // fails here with ClassCastException.
      FrameLayout messageCount = (FrameLayout) rootView;

      return new CustomActionTaskMenuItemBinding((FrameLayout) rootView, cartBadge, messageCount);
    }
    // id is the value assigned just before the failed lookup, and getResourceName turns it into a
    // readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
