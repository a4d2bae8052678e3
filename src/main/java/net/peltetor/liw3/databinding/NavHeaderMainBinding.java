/*
 * Wraps the tree inflated from R.layout.nav_header_main and exposes its calendar container, the
 * two calendar image views, and the calendar, company name and user name texts as non-null fields.
 * inflate always ends in bind, which finds the seven views in a fixed order and builds an instance
 * only if all are present; otherwise it throws with the missing view's resource name. The root is
 * a ConstraintLayout, reachable through getRoot.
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

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout calendarContainer;

  @NonNull
  public final ImageView calendarDataNext;

  @NonNull
  public final ImageView calendarDataPrev;

  @NonNull
  public final TextView calendarText;

  @NonNull
  public final TextView companyname;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final TextView username;

  /**
   * Private and called only from bind after every lookup succeeded, so no field of an instance is
   * null.
   */
  private NavHeaderMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout calendarContainer, @NonNull ImageView calendarDataNext,
      @NonNull ImageView calendarDataPrev, @NonNull TextView calendarText,
      @NonNull TextView companyname, @NonNull LinearLayout linearLayout6,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.calendarContainer = calendarContainer;
    this.calendarDataNext = calendarDataNext;
    this.calendarDataPrev = calendarDataPrev;
    this.calendarText = calendarText;
    this.companyname = companyname;
    this.linearLayout6 = linearLayout6;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, while parent still supplies
    // layout params; parent must be non-null if attachToParent is true, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block to the throw below, with id naming the first view
    // that was not found; a view of the wrong class fails instead with ClassCastException at its
    // assignment.
    missingId: {
      id = R.id.calendar_container;
      LinearLayout calendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarContainer == null) {
        break missingId;
      }

      id = R.id.calendar_data_next;
      ImageView calendarDataNext = ViewBindings.findChildViewById(rootView, id);
      if (calendarDataNext == null) {
        break missingId;
      }

      id = R.id.calendar_data_prev;
      ImageView calendarDataPrev = ViewBindings.findChildViewById(rootView, id);
      if (calendarDataPrev == null) {
        break missingId;
      }

      id = R.id.calendar_text;
      TextView calendarText = ViewBindings.findChildViewById(rootView, id);
      if (calendarText == null) {
        break missingId;
      }

      id = R.id.companyname;
      TextView companyname = ViewBindings.findChildViewById(rootView, id);
      if (companyname == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even when every child was found.
      return new NavHeaderMainBinding((ConstraintLayout) rootView, calendarContainer,
          calendarDataNext, calendarDataPrev, calendarText, companyname, linearLayout6, username);
    }
    // Converts the numeric ID into a name of the form package:id/entry, for example one ending in
    // id/username, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
