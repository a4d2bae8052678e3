/*
 * Declares the data-binding holder for the list_items_message layout, with references to the
 * RelativeLayout root, a CardView and the message TextView, plus bindable MessageEntity and
 * SimpleDateFormat variables. Its static inflate and bind overloads follow the same pattern as
 * ListItemsFileBinding, passing the list_items_message layout id and the default binding component
 * when none is given. Setters are abstract and come from a subclass, and the getters return the
 * protected fields those setters store.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.text.SimpleDateFormat;

import net.peltetor.liw3.R;
import net.peltetor.liw3.room.entity.MessageEntity;

public abstract class ListItemsMessageBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout messageItem;

  @NonNull
  public final CardView messageItemCardView;

  @NonNull
  public final TextView messageText;

  /**
   * Null until a subclass setter stores a value; getMessageEntity and getFormat read these fields
   * directly.
   */
  @Bindable
  protected MessageEntity mMessageEntity;

  @Bindable
  protected SimpleDateFormat mFormat;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged, and the three views are stored as
   * given.
   */
  protected ListItemsMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout messageItem, CardView messageItemCardView, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageItem = messageItem;
    this.messageItemCardView = messageItemCardView;
    this.messageText = messageText;
  }

  public abstract void setMessageEntity(@Nullable MessageEntity MessageEntity);

  @Nullable
  public MessageEntity getMessageEntity() {
    return mMessageEntity;
  }

  public abstract void setFormat(@Nullable SimpleDateFormat Format);

  @Nullable
  public SimpleDateFormat getFormat() {
    return mFormat;
  }

  @NonNull
  public static ListItemsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemsMessageBinding>inflateInternal(inflater, R.layout.list_items_message, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemsMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemsMessageBinding>inflateInternal(inflater, R.layout.list_items_message, null, false, component);
  }

  @NonNull
  public static ListItemsMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemsMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for list_items_message is a subclass of this type.
    return (ListItemsMessageBinding)bind(component, view, R.layout.list_items_message);
  }
}
