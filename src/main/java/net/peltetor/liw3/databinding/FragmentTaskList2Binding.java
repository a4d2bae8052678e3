/*
 * Abstract data-binding class for the fragment_task_list2 layout. It exposes the layout's views,
 * its tab bar and a nested progress-bar binding as final fields. Unlike the stock task list
 * binding, it declares no bindable variable and only holds view references. Every static inflate
 * and bind overload ends in ViewDataBinding, which uses the default binding component when none is
 * passed and returns the concrete binding for this layout.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import net.peltetor.liw3.R;

public abstract class FragmentTaskList2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView anchor;

  @NonNull
  public final ImageView ivScrollDown;

  @NonNull
  public final FragmentContainerView mapContent;

  /**
   * This field holds the binding of an included layout rather than a view, so its own children are
   * reached through it.
   */
  @NonNull
  public final FragmentProgressBarBinding progressbar;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final RecyclerView taskList;

  @NonNull
  public final TextView tvWarnings;

  /**
   * The concrete binding resolves every view and passes it in, and each argument is stored as
   * given. _localFieldCount is forwarded to ViewDataBinding, which uses it to size its tracking of
   * observed fields.
   */
  protected FragmentTaskList2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView anchor, ImageView ivScrollDown, FragmentContainerView mapContent,
      FragmentProgressBarBinding progressbar, SlidingUpPanelLayout slidingLayout, TabLayout tabs,
      RecyclerView taskList, TextView tvWarnings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchor = anchor;
    this.ivScrollDown = ivScrollDown;
    this.mapContent = mapContent;
    this.progressbar = progressbar;
    this.slidingLayout = slidingLayout;
    this.tabs = tabs;
    this.taskList = taskList;
    this.tvWarnings = tvWarnings;
  }

  @NonNull
  public static FragmentTaskList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTaskList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id. The tree is attached only when root is non-null and
    // attachToRoot is true, following LayoutInflater.
    return ViewDataBinding.<FragmentTaskList2Binding>inflateInternal(inflater, R.layout.fragment_task_list2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTaskList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTaskList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree is created detached and returned unattached.
    return ViewDataBinding.<FragmentTaskList2Binding>inflateInternal(inflater, R.layout.fragment_task_list2, null, false, component);
  }

  public static FragmentTaskList2Binding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaskList2Binding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind looks up the binding registered for this layout id, and the cast narrows
    // its ViewDataBinding result to this class.
    return (FragmentTaskList2Binding)bind(component, view, R.layout.fragment_task_list2);
  }
}
