/*
 * Declares the data-binding holder for the list_items_file layout: typed references to its views
 * plus two bindable variables, a SimpleDateFormat and a FileEntity. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * list_items_file layout id and a binding component, the default one from DataBindingUtil unless
 * one is given. A subclass such as ListItemsFileBindingImpl supplies the setters, and the getters
 * here only read the protected fields those setters fill.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.text.SimpleDateFormat;

import net.peltetor.liw3.R;
import net.peltetor.liw3.room.entity.FileEntity;

public abstract class ListItemsFileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout advView;

  @NonNull
  public final MaterialCheckBox chkSelect;

  @NonNull
  public final TextView fileComment;

  @NonNull
  public final TextView fileFrom;

  @NonNull
  public final ImageView fileImage;

  @NonNull
  public final LinearLayout fileLayout;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView fileTime;

  @NonNull
  public final TextView fileTitle;

  @NonNull
  public final RelativeLayout fileitem;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView imageDirection;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final CardView main;

  @NonNull
  public final LinearLayout progressBar;

  /**
   * Bindable fields read by getFormat and getFileEntity; only subclass setters write them, so both
   * are null until set.
   */
  @Bindable
  protected SimpleDateFormat mFormat;

  @Bindable
  protected FileEntity mFileEntity;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the view arguments are stored
   * unchanged; ListItemsFileBindingImpl passes 0 and views taken from its bindings array.
   */
  protected ListItemsFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout advView, MaterialCheckBox chkSelect, TextView fileComment, TextView fileFrom,
      ImageView fileImage, LinearLayout fileLayout, TextView fileSize, TextView fileTime,
      TextView fileTitle, RelativeLayout fileitem, Guideline guideline3, ImageView imageDirection,
      LinearLayout imageLayout, ImageView ivMore, CardView main, LinearLayout progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advView = advView;
    this.chkSelect = chkSelect;
    this.fileComment = fileComment;
    this.fileFrom = fileFrom;
    this.fileImage = fileImage;
    this.fileLayout = fileLayout;
    this.fileSize = fileSize;
    this.fileTime = fileTime;
    this.fileTitle = fileTitle;
    this.fileitem = fileitem;
    this.guideline3 = guideline3;
    this.imageDirection = imageDirection;
    this.imageLayout = imageLayout;
    this.ivMore = ivMore;
    this.main = main;
    this.progressBar = progressBar;
  }

  /**
   * Abstract so the concrete binding decides what setting the variable does; getFormat returns
   * whatever that implementation last stored.
   */
  public abstract void setFormat(@Nullable SimpleDateFormat Format);

  @Nullable
  public SimpleDateFormat getFormat() {
    return mFormat;
  }

  public abstract void setFileEntity(@Nullable FileEntity FileEntity);

  @Nullable
  public FileEntity getFileEntity() {
    return mFileEntity;
  }

  @NonNull
  public static ListItemsFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers without one reach the same path as the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemsFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates list_items_file and returns its binding typed as this class, with
    // root and attachToRoot passed through as given.
    return ViewDataBinding.<ListItemsFileBinding>inflateInternal(inflater, R.layout.list_items_file, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemsFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemsFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the inflated root comes back detached.
    return ViewDataBinding.<ListItemsFileBinding>inflateInternal(inflater, R.layout.list_items_file, null, false, component);
  }

  @NonNull
  public static ListItemsFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemsFileBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind finds the binding for list_items_file over an existing view; the cast
    // relies on that binding being a subclass of this type.
    return (ListItemsFileBinding)bind(component, view, R.layout.list_items_file);
  }
}
