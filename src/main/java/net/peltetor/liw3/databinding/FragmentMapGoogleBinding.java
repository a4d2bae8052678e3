/*
 * Gives typed access to the views of the fragment_map_google layout: a Google Maps MapView, a
 * location button, a marker panel with two buttons, a cluster list, a task RecyclerView and a
 * nested zoom binding. The inflate methods build the view tree and pass its root to bind. bind
 * finds each required child by id and hands the results to the private constructor. bind can also
 * be called on a tree inflated elsewhere. Lookup stops at the first missing view and throws, so an
 * instance exists only when each listed view was found.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.peltetor.liw3.R;

/**
 * Fields are final and set once in the constructor, and rootView and mapRootView end up holding
 * the same root object.
 */
public final class FragmentMapGoogleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout clusterList;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MapView mapGoogle;

  @NonNull
  public final FloatingActionButton mapLocationButton;

  @NonNull
  public final ConstraintLayout mapRootView;

  @NonNull
  public final Button markerPanelBtnNavy;

  @NonNull
  public final Button markerPanelBtnTask;

  @NonNull
  public final FrameLayout markerPanelLayout;

  @NonNull
  public final RecyclerView taskRecycler;

  /**
   * Holds the binding built from the view found under zoom_layout, not that view itself.
   */
  @NonNull
  public final ZoomLayoutBinding zoomLayout;

  private FragmentMapGoogleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull LinearLayout clusterList,
      @NonNull ImageView ivClose, @NonNull MapView mapGoogle,
      @NonNull FloatingActionButton mapLocationButton, @NonNull ConstraintLayout mapRootView,
      @NonNull Button markerPanelBtnNavy, @NonNull Button markerPanelBtnTask,
      @NonNull FrameLayout markerPanelLayout, @NonNull RecyclerView taskRecycler,
      @NonNull ZoomLayoutBinding zoomLayout) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.clusterList = clusterList;
    this.ivClose = ivClose;
    this.mapGoogle = mapGoogle;
    this.mapLocationButton = mapLocationButton;
    this.mapRootView = mapRootView;
    this.markerPanelBtnNavy = markerPanelBtnNavy;
    this.markerPanelBtnTask = markerPanelBtnTask;
    this.markerPanelLayout = markerPanelLayout;
    this.taskRecycler = taskRecycler;
    this.zoomLayout = zoomLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root's layout_ attributes have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and is done by hand below, so root is the inflated layout and
    // not the parent, which inflate would return when it attaches.
    View root = inflater.inflate(R.layout.fragment_map_google, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMapGoogleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks on null, which skips the later lookups. For example, if
    // buttonLayout and cluster_list are found but iv_close is absent, id stays R.id.iv_close and
    // the message below names that view.
    missingId: {
      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cluster_list;
      LinearLayout clusterList = ViewBindings.findChildViewById(rootView, id);
      if (clusterList == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.map_google;
      MapView mapGoogle = ViewBindings.findChildViewById(rootView, id);
      if (mapGoogle == null) {
        break missingId;
      }

      id = R.id.map_location_button;
      FloatingActionButton mapLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (mapLocationButton == null) {
        break missingId;
      }

      // The root is used as mapRootView without a lookup. A root that is not a ConstraintLayout
      // fails this cast with ClassCastException, but only after the five lookups above have
      // passed.
      ConstraintLayout mapRootView = (ConstraintLayout) rootView;

      id = R.id.marker_panel_btn_navy;
      Button markerPanelBtnNavy = ViewBindings.findChildViewById(rootView, id);
      if (markerPanelBtnNavy == null) {
        break missingId;
      }

      id = R.id.marker_panel_btn_task;
      Button markerPanelBtnTask = ViewBindings.findChildViewById(rootView, id);
      if (markerPanelBtnTask == null) {
        break missingId;
      }

      id = R.id.marker_panel_layout;
      FrameLayout markerPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (markerPanelLayout == null) {
        break missingId;
      }

      id = R.id.task_recycler;
      RecyclerView taskRecycler = ViewBindings.findChildViewById(rootView, id);
      if (taskRecycler == null) {
        break missingId;
      }

      id = R.id.zoom_layout;
      View zoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }
      // Reached only once zoom_layout was found, so the nested bind never gets null, and anything
      // it throws leaves this method unchanged.
      ZoomLayoutBinding binding_zoomLayout = ZoomLayoutBinding.bind(zoomLayout);

      return new FragmentMapGoogleBinding((ConstraintLayout) rootView, buttonLayout, clusterList,
          ivClose, mapGoogle, mapLocationButton, mapRootView, markerPanelBtnNavy, markerPanelBtnTask,
          markerPanelLayout, taskRecycler, binding_zoomLayout);
    }
    // Reached only through a break, so id is the first missing view in lookup order. The resource
    // name has the form net.peltetor.liw3:id/map_google.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
