/*
 * Binds the fragment_map_yandex layout to typed fields, with a Yandex MapKit MapView as the map
 * and the same surrounding controls as the other two map bindings. The inflate methods create the
 * view tree and delegate to bind. bind searches each required child by id and builds the holder
 * through the private constructor. A missing view stops the search at once and raises an exception
 * carrying that view's resource name.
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
import com.yandex.mapkit.mapview.MapView;

import net.peltetor.liw3.R;

/**
 * Holds eleven public view references plus the root, all final, with no setters, so a new view
 * tree needs a new binding.
 */
public final class FragmentMapYandexBinding implements ViewBinding {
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

  @NonNull
  public final ConstraintLayout mapRootView;

  /**
   * The class comes from com.yandex.mapkit.mapview, so a layout that declares a different view
   * class under map_yandex makes bind fail with ClassCastException.
   */
  @NonNull
  public final MapView mapYandex;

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

  private FragmentMapYandexBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull LinearLayout clusterList,
      @NonNull ImageView ivClose, @NonNull FloatingActionButton mapLocationButton,
      @NonNull ConstraintLayout mapRootView, @NonNull MapView mapYandex,
      @NonNull Button markerPanelBtnNavy, @NonNull Button markerPanelBtnTask,
      @NonNull FrameLayout markerPanelLayout, @NonNull RecyclerView taskRecycler,
      @NonNull ZoomLayoutBinding zoomLayout) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.clusterList = clusterList;
    this.ivClose = ivClose;
    this.mapLocationButton = mapLocationButton;
    this.mapRootView = mapRootView;
    this.mapYandex = mapYandex;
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
  public static FragmentMapYandexBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves both placing and attaching the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapYandexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches here. When attaching is requested it happens below, which
    // keeps root as the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_map_yandex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the binding of root, not of parent, even when the root was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentMapYandexBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so a break leaves it at the view that was null. For
    // example, if map_location_button is absent, buttonLayout, cluster_list and iv_close were
    // found, the root cast is never reached, and the message names map_location_button.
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

      // Placed before the map_yandex lookup, so a root of the wrong type throws ClassCastException
      // even if map_yandex is also missing.
      ConstraintLayout mapRootView = (ConstraintLayout) rootView;

      id = R.id.map_yandex;
      MapView mapYandex = ViewBindings.findChildViewById(rootView, id);
      if (mapYandex == null) {
        break missingId;
      }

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
      // Built only after zoom_layout was found, and the zoomLayout field keeps this nested
      // binding.
      ZoomLayoutBinding binding_zoomLayout = ZoomLayoutBinding.bind(zoomLayout);

      // rootView and mapRootView receive the same cast root.
      return new FragmentMapYandexBinding((ConstraintLayout) rootView, buttonLayout, clusterList,
          ivClose, mapLocationButton, mapRootView, mapYandex, markerPanelBtnNavy, markerPanelBtnTask,
          markerPanelLayout, taskRecycler, binding_zoomLayout);
    }
    // Reached only by break, with id still set to the missing view, for example
    // net.peltetor.liw3:id/map_yandex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
