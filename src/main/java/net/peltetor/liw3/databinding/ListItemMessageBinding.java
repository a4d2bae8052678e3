/*
 * Declares the data-binding holder for one message list item: typed references to its fifteen
 * views plus one bindable MessageEntity variable. It is abstract. The static inflate and bind
 * methods go through ViewDataBinding, which builds the binding class registered for the
 * list_item_message layout, and the subclass supplies setMessageEntity and decides how the entity
 * reaches the views. Each non-deprecated entry point forwards to its deprecated twin, passing
 * DataBindingUtil's default component.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import net.peltetor.liw3.R;
import net.peltetor.liw3.room.entity.MessageEntity;

public abstract class ListItemMessageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout advView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnReaded;

  @NonNull
  public final MaterialCheckBox chkSelect;

  @NonNull
  public final CardView container;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView imageDirection;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSendingStatus;

  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final TextView messageBody;

  @NonNull
  public final TextView messageFrom;

  @NonNull
  public final View messageLevel;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the entity last passed to setMessageEntity. The getter returns it at once, even if the
   * views have not yet been rebound to show it.
   */
  @Bindable
  protected MessageEntity mMessageEntity;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks. The
   * implementation passes 0.
   */
  protected ListItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout advView, Button btnCopy, Button btnReaded, MaterialCheckBox chkSelect,
      CardView container, Guideline guideline3, ImageView imageDirection, ImageView ivMore,
      ImageView ivSendingStatus, ConstraintLayout linearLayout3, TextView messageBody,
      TextView messageFrom, View messageLevel, TextView messageTime, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advView = advView;
    this.btnCopy = btnCopy;
    this.btnReaded = btnReaded;
    this.chkSelect = chkSelect;
    this.container = container;
    this.guideline3 = guideline3;
    this.imageDirection = imageDirection;
    this.ivMore = ivMore;
    this.ivSendingStatus = ivSendingStatus;
    this.linearLayout3 = linearLayout3;
    this.messageBody = messageBody;
    this.messageFrom = messageFrom;
    this.messageLevel = messageLevel;
    this.messageTime = messageTime;
    this.progressBar = progressBar;
  }

  /**
   * An implementation must store the entity in mMessageEntity and request a rebind. Null is
   * accepted, and in the implementation shown it clears the sender and body text.
   */
  public abstract void setMessageEntity(@Nullable MessageEntity messageEntity);

  @Nullable
  public MessageEntity getMessageEntity() {
    return mMessageEntity;
  }

  @NonNull
  public static ListItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any binding adapters the app registers through it apply to
    // this item.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot and the parent are handed through unchanged, so the same attach and
    // layout-parameter rules as LayoutInflater apply.
    return ViewDataBinding.<ListItemMessageBinding>inflateInternal(inflater, R.layout.list_item_message, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and never attaches, so the item root gets no layout parameters from a list
    // container.
    return ViewDataBinding.<ListItemMessageBinding>inflateInternal(inflater, R.layout.list_item_message, null, false, component);
  }

  public static ListItemMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view, and the cast narrows
    // its general return type to this one.
    return (ListItemMessageBinding)bind(component, view, R.layout.list_item_message);
  }
}
