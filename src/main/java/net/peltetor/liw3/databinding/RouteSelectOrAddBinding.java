/*
 * Holds typed references to the views of the route_select_or_add layout, whose root is a
 * LinearLayout. Both inflate overloads expand the layout and pass its root to bind. bind looks up
 * each required child by id in a fixed order, then either builds the binding with all of them or
 * throws an exception naming the first id it could not find. Every public field is final and set
 * once in the private constructor, so a binding always points at the view tree it was bound from.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.peltetor.liw3.R;

public final class RouteSelectOrAddBinding implements ViewBinding {
  /**
   * Same object as layoutRoot, returned by getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout filledLayout;

  @NonNull
  public final TextView folderAdd;

  @NonNull
  public final TextView folderSelect;

  @NonNull
  public final MaterialAutoCompleteTextView infoTextArray;

  @NonNull
  public final TextInputLayout infoTextArrayLayout;

  @NonNull
  public final TextInputLayout infoTime;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextInputEditText newRoute;

  @NonNull
  public final LinearLayout newRouteLayout;

  @NonNull
  public final LinearLayout routeListLayout;

  @NonNull
  public final TextInputEditText startRouteTime;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private RouteSelectOrAddBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout filledLayout, @NonNull TextView folderAdd,
      @NonNull TextView folderSelect, @NonNull MaterialAutoCompleteTextView infoTextArray,
      @NonNull TextInputLayout infoTextArrayLayout, @NonNull TextInputLayout infoTime,
      @NonNull LinearLayout layoutRoot, @NonNull TextInputEditText newRoute,
      @NonNull LinearLayout newRouteLayout, @NonNull LinearLayout routeListLayout,
      @NonNull TextInputEditText startRouteTime) {
    this.rootView = rootView;
    this.filledLayout = filledLayout;
    this.folderAdd = folderAdd;
    this.folderSelect = folderSelect;
    this.infoTextArray = infoTextArray;
    this.infoTextArrayLayout = infoTextArrayLayout;
    this.infoTime = infoTime;
    this.layoutRoot = layoutRoot;
    this.newRoute = newRoute;
    this.newRouteLayout = newRouteLayout;
    this.routeListLayout = routeListLayout;
    this.startRouteTime = startRouteTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteSelectOrAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteSelectOrAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root the parent's layout
    // params without adding it; adding is done below, and attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.route_select_or_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteSelectOrAddBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // For example, if folder_select is absent, id still holds R.id.folder_select when the block is
    // left, the exception names that view, and the seven lookups after it never run.
    missingId: {
      id = R.id.filled_layout;
      TextInputLayout filledLayout = ViewBindings.findChildViewById(rootView, id);
      if (filledLayout == null) {
        break missingId;
      }

      id = R.id.folder_add;
      TextView folderAdd = ViewBindings.findChildViewById(rootView, id);
      if (folderAdd == null) {
        break missingId;
      }

      id = R.id.folder_select;
      TextView folderSelect = ViewBindings.findChildViewById(rootView, id);
      if (folderSelect == null) {
        break missingId;
      }

      id = R.id.infoTextArray;
      MaterialAutoCompleteTextView infoTextArray = ViewBindings.findChildViewById(rootView, id);
      if (infoTextArray == null) {
        break missingId;
      }

      id = R.id.infoTextArrayLayout;
      TextInputLayout infoTextArrayLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoTextArrayLayout == null) {
        break missingId;
      }

      id = R.id.infoTime;
      TextInputLayout infoTime = ViewBindings.findChildViewById(rootView, id);
      if (infoTime == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, before the remaining lookups.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.new_route;
      TextInputEditText newRoute = ViewBindings.findChildViewById(rootView, id);
      if (newRoute == null) {
        break missingId;
      }

      id = R.id.new_route_layout;
      LinearLayout newRouteLayout = ViewBindings.findChildViewById(rootView, id);
      if (newRouteLayout == null) {
        break missingId;
      }

      id = R.id.route_list_layout;
      LinearLayout routeListLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeListLayout == null) {
        break missingId;
      }

      id = R.id.startRouteTime;
      TextInputEditText startRouteTime = ViewBindings.findChildViewById(rootView, id);
      if (startRouteTime == null) {
        break missingId;
      }

      // Reached only when all ten id lookups returned views, so every @NonNull field gets a real
      // view.
      return new RouteSelectOrAddBinding((LinearLayout) rootView, filledLayout, folderAdd,
          folderSelect, infoTextArray, infoTextArrayLayout, infoTime, layoutRoot, newRoute,
          newRouteLayout, routeListLayout, startRouteTime);
    }
    // getResourceName turns the numeric id into its "package:id/name" form, so the message names
    // the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
