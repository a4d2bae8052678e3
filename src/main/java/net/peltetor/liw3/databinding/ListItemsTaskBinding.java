/*
 * Declares the view references of the task row layout and the static ways to obtain them. Each
 * field holds one view from the inflated layout and is assigned once in the constructor, which a
 * concrete subclass calls with views already pulled out of the layout. The inflate overloads
 * create list_items_task through the data-binding library, with or without a parent, and bind
 * wraps a view that was already inflated. Overloads without a component argument fill in the
 * library's default component.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import net.peltetor.liw3.R;

/**
 * Abstract: dirty tracking and executeBindings live in a subclass such as
 * ListItemsTaskBindingImpl, while this class fixes the view fields and the factory entry points.
 */
public abstract class ListItemsTaskBinding extends ViewDataBinding {

    @NonNull
    public final ImageView addressIcon;

    @NonNull
    public final LinearLayout addressLayout;

    @NonNull
    public final MaterialCheckBox chkSelect;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivSendingStatus;

    @NonNull
    public final LinearLayout linearLayout4;

    /**
     * Typed as ConstraintLayout despite its name, so code that casts it to LinearLayout throws
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout linearLayout5;

    /**
     * The layout's root view; ListItemsTaskBindingImpl passes slot 0 here.
     */
    @NonNull
    public final RelativeLayout messageItem;

    @NonNull
    public final CardView messageItemCardView;

    @NonNull
    public final ImageView orderIcon;

    @NonNull
    public final ImageView personIcon;

    @NonNull
    public final LinearLayout personLayout;

    @NonNull
    public final ImageView phoneIcon;

    @NonNull
    public final LinearLayout phoneLayout;

    @NonNull
    public final TextView taskAddress;

    @NonNull
    public final TextView taskCode;

    @NonNull
    public final LinearLayout taskCodeLayout;

    @NonNull
    public final TextView taskComment;

    @NonNull
    public final TextView taskContactName;

    @NonNull
    public final TextView taskContactPhone;

    @NonNull
    public final TextView taskName;

    @NonNull
    public final TextView taskShippingDate;

    @NonNull
    public final TextView taskShippingTime;

    @NonNull
    public final ImageView taskShippingTimeIcon;

    @NonNull
    public final TextView taskStatus;

    @NonNull
    public final TextView taskWindowDate;

    @NonNull
    public final TextView taskWindowTime;

    @NonNull
    public final ImageView taskWindowTimeIcon;

    @NonNull
    public final TextView tvBorsaLabel;

    @NonNull
    public final TextView tvMoneyGetLabel;

    @NonNull
    public final TextView tvMoneySendLabel;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvVipLabel;

    /**
     * Parameters follow the field order, one per view. Many share a type such as TextView or
     * ImageView, so a swapped argument still compiles but wires the wrong view; callers must keep
     * this exact order. _localFieldCount is the number of observable fields the subclass tracks.
     */
    protected ListItemsTaskBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull ImageView addressIcon
        ,@NonNull LinearLayout addressLayout
        ,@NonNull MaterialCheckBox chkSelect
        ,@NonNull FrameLayout frameLayout
        ,@NonNull ImageView ivMore
        ,@NonNull ImageView ivSendingStatus
        ,@NonNull LinearLayout linearLayout4
        ,@NonNull ConstraintLayout linearLayout5
        ,@NonNull RelativeLayout messageItem
        ,@NonNull CardView messageItemCardView
        ,@NonNull ImageView orderIcon
        ,@NonNull ImageView personIcon
        ,@NonNull LinearLayout personLayout
        ,@NonNull ImageView phoneIcon
        ,@NonNull LinearLayout phoneLayout
        ,@NonNull TextView taskAddress
        ,@NonNull TextView taskCode
        ,@NonNull LinearLayout taskCodeLayout
        ,@NonNull TextView taskComment
        ,@NonNull TextView taskContactName
        ,@NonNull TextView taskContactPhone
        ,@NonNull TextView taskName
        ,@NonNull TextView taskShippingDate
        ,@NonNull TextView taskShippingTime
        ,@NonNull ImageView taskShippingTimeIcon
        ,@NonNull TextView taskStatus
        ,@NonNull TextView taskWindowDate
        ,@NonNull TextView taskWindowTime
        ,@NonNull ImageView taskWindowTimeIcon
        ,@NonNull TextView tvBorsaLabel
        ,@NonNull TextView tvMoneyGetLabel
        ,@NonNull TextView tvMoneySendLabel
        ,@NonNull TextView tvNum
        ,@NonNull TextView tvVipLabel
    ) {
        // The component, root and observable-field count go to ViewDataBinding before any view
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressIcon = addressIcon;
        this.addressLayout = addressLayout;
        this.chkSelect = chkSelect;
        this.frameLayout = frameLayout;
        this.ivMore = ivMore;
        this.ivSendingStatus = ivSendingStatus;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.messageItem = messageItem;
        this.messageItemCardView = messageItemCardView;
        this.orderIcon = orderIcon;
        this.personIcon = personIcon;
        this.personLayout = personLayout;
        this.phoneIcon = phoneIcon;
        this.phoneLayout = phoneLayout;
        this.taskAddress = taskAddress;
        this.taskCode = taskCode;
        this.taskCodeLayout = taskCodeLayout;
        this.taskComment = taskComment;
        this.taskContactName = taskContactName;
        this.taskContactPhone = taskContactPhone;
        this.taskName = taskName;
        this.taskShippingDate = taskShippingDate;
        this.taskShippingTime = taskShippingTime;
        this.taskShippingTimeIcon = taskShippingTimeIcon;
        this.taskStatus = taskStatus;
        this.taskWindowDate = taskWindowDate;
        this.taskWindowTime = taskWindowTime;
        this.taskWindowTimeIcon = taskWindowTimeIcon;
        this.tvBorsaLabel = tvBorsaLabel;
        this.tvMoneyGetLabel = tvMoneyGetLabel;
        this.tvMoneySendLabel = tvMoneySendLabel;
        this.tvNum = tvNum;
        this.tvVipLabel = tvVipLabel;
    }

    @NonNull
    public static ListItemsTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemsTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.list_items_task, attaching to root only when
        // attachToRoot is true, and returns the binding for the new view; the type argument sets
        // the result type.
        return ViewDataBinding.<ListItemsTaskBinding>inflateInternal(inflater, R.layout.list_items_task, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemsTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent: delegates with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemsTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the root gets no layout params from a parent and the
        // caller must add it to a container itself.
        return ViewDataBinding.<ListItemsTaskBinding>inflateInternal(inflater, R.layout.list_items_task, null, false, component);
    }

    public static ListItemsTaskBinding bind(@NonNull View view) {
        // Wraps an already inflated view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemsTaskBinding bind(@NonNull View view, @Nullable Object component) {
        // The library call takes the layout id and returns a general ViewDataBinding, which is
        // cast to this type.
        return (ListItemsTaskBinding)bind(component, view, R.layout.list_items_task);
    }
}
