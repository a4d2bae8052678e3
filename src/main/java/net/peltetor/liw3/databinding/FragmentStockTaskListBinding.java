/*
 * Abstract data-binding class for the fragment_stock_task_list layout. It exposes the layout's
 * views, including a nested progress-bar binding, as final fields, and holds one bindable
 * MainActivityViewModel variable. Every static inflate and bind overload ends in ViewDataBinding,
 * which uses the default binding component when none is given and returns the concrete subclass.
 * That subclass fills the fields through the protected constructor and supplies setViewModel.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import net.peltetor.liw3.R;
import net.peltetor.liw3.ui.activity.MainActivityViewModel;

public abstract class FragmentStockTaskListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView anchor;

  @NonNull
  public final ImageView ivScrollDown;

  @NonNull
  public final FragmentContainerView mapContentStock;

  /**
   * This holds the binding of an included layout rather than a view, so the progress bar's own
   * children are reached through it.
   */
  @NonNull
  public final FragmentProgressBarBinding progressbar;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final RecyclerView taskList;

  /**
   * getViewModel reads this field and only a subclass's setViewModel writes it, so it stays null
   * until a view model is set.
   */
  @Bindable
  protected MainActivityViewModel mViewModel;

  /**
   * The subclass resolves every view before calling this constructor, which stores them as given.
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
   * observed fields.
   */
  protected FragmentStockTaskListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView anchor, ImageView ivScrollDown, FragmentContainerView mapContentStock,
      FragmentProgressBarBinding progressbar, SlidingUpPanelLayout slidingLayout,
      RecyclerView taskList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchor = anchor;
    this.ivScrollDown = ivScrollDown;
    this.mapContentStock = mapContentStock;
    this.progressbar = progressbar;
    this.slidingLayout = slidingLayout;
    this.taskList = taskList;
  }

  public abstract void setViewModel(@Nullable MainActivityViewModel viewModel);

  @Nullable
  public MainActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentStockTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads differ from the deprecated ones only in passing
    // DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStockTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding for it. root
    // and attachToRoot follow LayoutInflater: the tree is attached only when root is given and
    // attachToRoot is true.
    return ViewDataBinding.<FragmentStockTaskListBinding>inflateInternal(inflater, R.layout.fragment_stock_task_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStockTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStockTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned tree is detached, and layout params declared on its root are
    // not resolved against any parent.
    return ViewDataBinding.<FragmentStockTaskListBinding>inflateInternal(inflater, R.layout.fragment_stock_task_list, null, false, component);
  }

  public static FragmentStockTaskListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStockTaskListBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind(component, view, layoutId) finds the binding for a view that is already
    // inflated. The cast assumes that view came from fragment_stock_task_list.
    return (FragmentStockTaskListBinding)bind(component, view, R.layout.fragment_stock_task_list);
  }
}
