package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.peltetor.liw3.R;

/**
 * Holds the fragment_camera_x views: the CameraX preview, the shutter, the lens, torch and gallery
 * toggles, the strip of recent images and the gallery bottom sheet.
 */
public abstract class FragmentCameraXBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final PreviewView previewView;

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

  protected FragmentCameraXBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomSheet, ImageView imageViewBack, PreviewView previewView,
      RecyclerView recyclerViewBottomSheetMedia, RecyclerView recyclerViewInstantMedia,
      ImageButton takePicture, ImageView toggleCamera, ImageView toggleFlash,
      ImageView toggleGallery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.imageViewBack = imageViewBack;
    this.previewView = previewView;
    this.recyclerViewBottomSheetMedia = recyclerViewBottomSheetMedia;
    this.recyclerViewInstantMedia = recyclerViewInstantMedia;
    this.takePicture = takePicture;
    this.toggleCamera = toggleCamera;
    this.toggleFlash = toggleFlash;
    this.toggleGallery = toggleGallery;
  }

  @NonNull
  public static FragmentCameraXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCameraXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCameraXBinding>inflateInternal(inflater, R.layout.fragment_camera_x, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCameraXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCameraXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCameraXBinding>inflateInternal(inflater, R.layout.fragment_camera_x, null, false, component);
  }

  public static FragmentCameraXBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCameraXBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCameraXBinding)bind(component, view, R.layout.fragment_camera_x);
  }
}
