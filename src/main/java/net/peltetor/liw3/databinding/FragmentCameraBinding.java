/*
 * Declares the typed view fields of the fragment_camera layout as an abstract ViewDataBinding
 * base. The data binding library produces the actual instance from the layout id. The inflate
 * overloads all go through ViewDataBinding.inflateInternal with R.layout.fragment_camera, and the
 * bind overloads go through the inherited bind with the same id. Overloads without a component
 * argument fill it in with DataBindingUtil.getDefaultComponent().
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.otaliastudios.cameraview.CameraView;

import net.peltetor.liw3.R;

/**
 * Abstract with a protected constructor, so callers obtain instances only through the static
 * inflate and bind methods below.
 */
public abstract class FragmentCameraBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final ConstraintLayout constraintBottomSheetTop;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppCompatImageView imageViewArrowUp;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageFilterView preview;

  @NonNull
  public final RecyclerView recyclerViewBottomSheetMedia;

  @NonNull
  public final RecyclerView recyclerViewInstantMedia;

  @NonNull
  public final ImageButton takePicture;

  @NonNull
  public final ImageView toggleCamera;

  @NonNull
  public final ImageView toggleFlash;

  @NonNull
  public final ImageView toggleGallery;

  /**
   * The first three arguments go to ViewDataBinding unchanged, and the remaining views are stored
   * as fields in parameter order.
   */
  protected FragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomSheet, CameraView camera, ConstraintLayout constraintBottomSheetTop,
      ConstraintLayout container, CoordinatorLayout coordinatorLayout,
      AppCompatImageView imageViewArrowUp, ImageView imageViewBack, ImageFilterView preview,
      RecyclerView recyclerViewBottomSheetMedia, RecyclerView recyclerViewInstantMedia,
      ImageButton takePicture, ImageView toggleCamera, ImageView toggleFlash,
      ImageView toggleGallery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.camera = camera;
    this.constraintBottomSheetTop = constraintBottomSheetTop;
    this.container = container;
    this.coordinatorLayout = coordinatorLayout;
    this.imageViewArrowUp = imageViewArrowUp;
    this.imageViewBack = imageViewBack;
    this.preview = preview;
    this.recyclerViewBottomSheetMedia = recyclerViewBottomSheetMedia;
    this.recyclerViewInstantMedia = recyclerViewInstantMedia;
    this.takePicture = takePicture;
    this.toggleCamera = toggleCamera;
    this.toggleFlash = toggleFlash;
    this.toggleGallery = toggleGallery;
  }

  /**
   * Uses the default binding component, then follows the same path as the component overload.
   */
  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is passed straight to inflateInternal and may be null. Unlike the
   * view-binding classes above, attaching is left to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, R.layout.fragment_camera, root, attachToRoot, component);
  }

  /**
   * Parent-less form: delegates with the default component, which ends in inflateInternal with a
   * null root and no attach.
   */
  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, R.layout.fragment_camera, null, false, component);
  }

  /**
   * Wraps an already-inflated view using the default component.
   */
  public static FragmentCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind is keyed by the layout id, and its result is cast to this type, so the
    // view must come from fragment_camera.
    return (FragmentCameraBinding)bind(component, view, R.layout.fragment_camera);
  }
}
