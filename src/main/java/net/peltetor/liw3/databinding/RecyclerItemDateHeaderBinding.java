/*
 * Declares the data-binding type for recycler_item_date_header, exposing one TextView named
 * header. Being abstract, it is never built directly: the inflate overloads return an instance
 * from ViewDataBinding.inflateInternal, and bind returns an instance from ViewDataBinding.bind
 * cast to this type. The overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the ones that take it, so both routes end in the same call.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.peltetor.liw3.R;

public abstract class RecyclerItemDateHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView header;

  /**
   * Passes the component, root view and local field count to ViewDataBinding and stores header
   * once.
   */
  protected RecyclerItemDateHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
  }

  @NonNull
  public static RecyclerItemDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component comes from DataBindingUtil.getDefaultComponent(), so callers need not supply
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation, any attach to root and creation of the binding are all left to inflateInternal,
    // for this one layout id.
    return ViewDataBinding.<RecyclerItemDateHeaderBinding>inflateInternal(inflater, R.layout.recycler_item_date_header, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so no parent layout parameters are applied.
    return ViewDataBinding.<RecyclerItemDateHeaderBinding>inflateInternal(inflater, R.layout.recycler_item_date_header, null, false, component);
  }

  public static RecyclerItemDateHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemDateHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view for this layout id; the result is cast from ViewDataBinding
    // to this type.
    return (RecyclerItemDateHeaderBinding)bind(component, view, R.layout.recycler_item_date_header);
  }
}
