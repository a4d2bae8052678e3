/*
 * Declares the data-binding type for recycler_item_media, exposing an ImageView and the
 * FrameLayout named layoutRoot. It is abstract, so instances come only from
 * ViewDataBinding.inflateInternal or bind, cast to this type. The overloads without a component
 * supply DataBindingUtil.getDefaultComponent() and delegate to the ones that take it. All inflate
 * overloads pass the same layout id.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.peltetor.liw3.R;

public abstract class RecyclerItemMediaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  /**
   * Typed as a FrameLayout; it is filled from the constructor argument, not looked up here.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  /**
   * Passes component, root and local field count up to ViewDataBinding, then stores the two views
   * once in final fields.
   */
  protected RecyclerItemMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, FrameLayout layoutRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.layoutRoot = layoutRoot;
  }

  @NonNull
  public static RecyclerItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal performs the inflation, any attach to root and creation of the binding
    // object for recycler_item_media.
    return ViewDataBinding.<RecyclerItemMediaBinding>inflateInternal(inflater, R.layout.recycler_item_media, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, leaving the caller to add the view.
    return ViewDataBinding.<RecyclerItemMediaBinding>inflateInternal(inflater, R.layout.recycler_item_media, null, false, component);
  }

  public static RecyclerItemMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes bind returns a binding for recycler_item_media, since that layout id is
    // passed.
    return (RecyclerItemMediaBinding)bind(component, view, R.layout.recycler_item_media);
  }
}
