/*
 * Wraps a photo field inflated from R.layout.photo_layout, exposing its caption, photo and delete
 * images, progress bar, not-loaded text and required marker as non-null fields on a
 * ConstraintLayout root. inflate ends in bind, which finds the six child views in order, takes the
 * root itself as layoutRoot, and builds an instance only if every lookup succeeds; otherwise it
 * throws with the missing view's resource name.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class PhotoLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot and the same object as layoutRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fieldCaption;

  @NonNull
  public final ImageView fieldPhoto;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ProgressBar photoProgressBar;

  @NonNull
  public final TextView tvNotLoaded;

  @NonNull
  public final ImageView tvRequired;

  /**
   * Private and called only from bind after every lookup succeeded; fieldPhoto, ivDelete and
   * tvRequired share a type, so a swapped argument would still compile.
   */
  private PhotoLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fieldCaption,
      @NonNull ImageView fieldPhoto, @NonNull ImageView ivDelete,
      @NonNull ConstraintLayout layoutRoot, @NonNull ProgressBar photoProgressBar,
      @NonNull TextView tvNotLoaded, @NonNull ImageView tvRequired) {
    this.rootView = rootView;
    this.fieldCaption = fieldCaption;
    this.fieldPhoto = fieldPhoto;
    this.ivDelete = ivDelete;
    this.layoutRoot = layoutRoot;
    this.photoProgressBar = photoProgressBar;
    this.tvNotLoaded = tvNotLoaded;
    this.tvRequired = tvRequired;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; parent must be non-null if
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.photo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks to the throw below with id holding the ID that was not found, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.field_caption;
      TextView fieldCaption = ViewBindings.findChildViewById(rootView, id);
      if (fieldCaption == null) {
        break missingId;
      }

      id = R.id.field_photo;
      ImageView fieldPhoto = ViewBindings.findChildViewById(rootView, id);
      if (fieldPhoto == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // The root element is this view, so it is cast rather than looked up; a root that is not a
      // ConstraintLayout throws ClassCastException here, before photoProgressBar and the later
      // lookups run.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.photoProgressBar;
      ProgressBar photoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (photoProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_not_loaded;
      TextView tvNotLoaded = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLoaded == null) {
        break missingId;
      }

      id = R.id.tvRequired;
      ImageView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new PhotoLayoutBinding((ConstraintLayout) rootView, fieldCaption, fieldPhoto, ivDelete,
          layoutRoot, photoProgressBar, tvNotLoaded, tvRequired);
    }
    // Converts the numeric ID into a name of the form package:id/entry, for example one ending in
    // id/photoProgressBar, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
