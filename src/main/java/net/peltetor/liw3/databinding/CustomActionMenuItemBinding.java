/*
 * Holds a typed reference to the cart_badge TextView inside the FrameLayout root of the
 * custom_action_menu_item tree. Both inflate overloads call bind, which finds that one child by ID
 * and wraps it with the root.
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

public final class CustomActionMenuItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cartBadge;

  private CustomActionMenuItemBinding(@NonNull FrameLayout rootView, @NonNull TextView cartBadge) {
    this.rootView = rootView;
    this.cartBadge = cartBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomActionMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomActionMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, sets layout params only. addView attaches the root and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_action_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActionMenuItemBinding bind(@NonNull View rootView) {
    // Look up the required child view; if it is missing, report it by its ID.
    int id;
    missingId: {
      id = R.id.cart_badge;
      TextView cartBadge = ViewBindings.findChildViewById(rootView, id);
      if (cartBadge == null) {
        break missingId;
      }

      // The root cast follows the lookup, so a root of another type throws ClassCastException
      // here.
      return new CustomActionMenuItemBinding((FrameLayout) rootView, cartBadge);
    }
    // Gives the readable resource name for the exception, such as one ending in id/cart_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
