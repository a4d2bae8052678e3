/*
 * Gives typed access to the views of the fragment_map_osm layout, where the map is an osmdroid
 * MapView beside a location button, marker panel, cluster list, task list and nested zoom binding.
 * inflate creates the tree and calls bind. bind resolves each child by id in a fixed order and
 * passes the results to the private constructor. The first missing view ends the lookup with an
 * exception, so no partly filled instance is returned.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.peltetor.liw3.R;

import org.osmdroid.views.MapView;

/**
 * Instances are immutable view holders, and getRoot returns the same ConstraintLayout that
 * mapRootView refers to.
 */
public final class FragmentMapOsmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout clusterList;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FloatingActionButton mapLocationButton;

  /**
   * Typed as org.osmdroid.views.MapView, so callers reach osmdroid's map API directly from this
   * field.
   */
  @NonNull
  public final MapView mapOsm;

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

  @NonNull
  public final ZoomLayoutBinding zoomLayout;

  private FragmentMapOsmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull LinearLayout clusterList,
      @NonNull ImageView ivClose, @NonNull FloatingActionButton mapLocationButton,
      @NonNull MapView mapOsm, @NonNull ConstraintLayout mapRootView,
      @NonNull Button markerPanelBtnNavy, @NonNull Button markerPanelBtnTask,
      @NonNull FrameLayout markerPanelLayout, @NonNull RecyclerView taskRecycler,
      @NonNull ZoomLayoutBinding zoomLayout) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.clusterList = clusterList;
    this.ivClose = ivClose;
    this.mapLocationButton = mapLocationButton;
    this.mapOsm = mapOsm;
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
  public static FragmentMapOsmBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits a root that the caller adds to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapOsmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching is left to
    // the check below, so the returned root is the layout's own root view.
    View root = inflater.inflate(R.layout.fragment_map_osm, parent, false);
    // With attachToParent true, the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapOsmBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as an early exit: a break leaves id set to the view just searched
    // for, and the code after the block reports it. Lookups run in the order written, so when
    // several views are missing only the first is named, for example cluster_list before
    // task_recycler.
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

      id = R.id.map_location_button;
      FloatingActionButton mapLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (mapLocationButton == null) {
        break missingId;
      }

      id = R.id.map_osm;
      MapView mapOsm = ViewBindings.findChildViewById(rootView, id);
      if (mapOsm == null) {
        break missingId;
      }

      // This is not a child lookup, because the root itself fills mapRootView. A failed cast here
      // gives ClassCastException, not the missing-view error.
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
      // Searched as a plain View and wrapped by ZoomLayoutBinding.bind next, which runs only once
      // this is non-null.
      View zoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }
      ZoomLayoutBinding binding_zoomLayout = ZoomLayoutBinding.bind(zoomLayout);

      // The root is cast a second time for the private field, so rootView and mapRootView hold the
      // same object.
      return new FragmentMapOsmBinding((ConstraintLayout) rootView, buttonLayout, clusterList,
          ivClose, mapLocationButton, mapOsm, mapRootView, markerPanelBtnNavy, markerPanelBtnTask,
          markerPanelLayout, taskRecycler, binding_zoomLayout);
    }
    // Only reached by a break. The message carries the full name, for example
    // net.peltetor.liw3:id/map_osm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
