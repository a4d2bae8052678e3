/*
 * Gives typed access to the task_message_item_count_layout tree, a RelativeLayout holding icons,
 * an address row, a badge, a LinearLayout and several text views for task details and labels.
 * Either inflate overload creates the tree and passes it to bind. bind resolves thirteen children
 * by id in alphabetical field order, breaks out at the first one missing, and then throws with
 * that view's resource name. The root is cast to RelativeLayout and stored twice, as rootView and
 * as taskItem, so one object backs getRoot and that field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class TaskMessageItemCountLayoutBinding implements ViewBinding {
    /**
     * Root of the tree; getRoot returns it, and taskItem holds the same reference.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView addressIcon;

    @NonNull
    public final LinearLayout addressLayout;

    @NonNull
    public final TextView cartBadge;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final ImageView orderIcon;

    @NonNull
    public final TextView taskAddress;

    @NonNull
    public final TextView taskCode;

    @NonNull
    public final TextView taskComment;

    /**
     * Filled from the root view rather than a child lookup, so changing it means changing the
     * root.
     */
    @NonNull
    public final RelativeLayout taskItem;

    @NonNull
    public final TextView taskName;

    @NonNull
    public final TextView tvBorsaLabel;

    @NonNull
    public final TextView tvMoneyGetLabel;

    @NonNull
    public final TextView tvMoneySendLabel;

    @NonNull
    public final TextView tvVipLabel;

    /**
     * Private; bind is the only caller, and it passes non-null views for all fourteen parameters.
     */
    private TaskMessageItemCountLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addressIcon,
            @NonNull LinearLayout addressLayout, @NonNull TextView cartBadge, @NonNull LinearLayout linearLayout4,
            @NonNull ImageView orderIcon, @NonNull TextView taskAddress, @NonNull TextView taskCode,
            @NonNull TextView taskComment, @NonNull RelativeLayout taskItem, @NonNull TextView taskName,
            @NonNull TextView tvBorsaLabel, @NonNull TextView tvMoneyGetLabel, @NonNull TextView tvMoneySendLabel,
            @NonNull TextView tvVipLabel) {
        this.rootView = rootView;
        this.addressIcon = addressIcon;
        this.addressLayout = addressLayout;
        this.cartBadge = cartBadge;
        this.linearLayout4 = linearLayout4;
        this.orderIcon = orderIcon;
        this.taskAddress = taskAddress;
        this.taskCode = taskCode;
        this.taskComment = taskComment;
        this.taskItem = taskItem;
        this.taskName = taskName;
        this.tvBorsaLabel = tvBorsaLabel;
        this.tvMoneyGetLabel = tvMoneyGetLabel;
        this.tvMoneySendLabel = tvMoneySendLabel;
        this.tvVipLabel = tvVipLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskMessageItemCountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaskMessageItemCountLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to build layout params, with attachToRoot false, and the root
        // is attached just below; a true attachToParent with a null parent throws in addView.
        View root = inflater.inflate(R.layout.task_message_item_count_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskMessageItemCountLayoutBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here, so when a check breaks out of the labeled block,
        // id names the view that was not found.
        int id;
        missingId:
        {
            id = R.id.address_icon;
            ImageView addressIcon = ViewBindings.findChildViewById(rootView, id);
            if (addressIcon == null) {
                break missingId;
            }

            id = R.id.address_layout;
            LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressLayout == null) {
                break missingId;
            }

            id = R.id.cart_badge;
            TextView cartBadge = ViewBindings.findChildViewById(rootView, id);
            if (cartBadge == null) {
                break missingId;
            }

            id = R.id.linearLayout4;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.order_icon;
            ImageView orderIcon = ViewBindings.findChildViewById(rootView, id);
            if (orderIcon == null) {
                break missingId;
            }

            id = R.id.task_address;
            TextView taskAddress = ViewBindings.findChildViewById(rootView, id);
            if (taskAddress == null) {
                break missingId;
            }

            id = R.id.task_code;
            TextView taskCode = ViewBindings.findChildViewById(rootView, id);
            if (taskCode == null) {
                break missingId;
            }

            id = R.id.task_comment;
            TextView taskComment = ViewBindings.findChildViewById(rootView, id);
            if (taskComment == null) {
                break missingId;
            }

            // This cast sits between the task_comment and task_name lookups, so a root that is not
            // a RelativeLayout throws ClassCastException before the last five children are
            // checked.
            RelativeLayout taskItem = (RelativeLayout) rootView;

            id = R.id.task_name;
            TextView taskName = ViewBindings.findChildViewById(rootView, id);
            if (taskName == null) {
                break missingId;
            }

            id = R.id.tv_borsa_label;
            TextView tvBorsaLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvBorsaLabel == null) {
                break missingId;
            }

            id = R.id.tv_money_get_label;
            TextView tvMoneyGetLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvMoneyGetLabel == null) {
                break missingId;
            }

            id = R.id.tv_money_send_label;
            TextView tvMoneySendLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvMoneySendLabel == null) {
                break missingId;
            }

            id = R.id.tv_vip_label;
            TextView tvVipLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvVipLabel == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView parameter; the earlier cast has
            // already proven the type, so this one cannot fail.
            return new TaskMessageItemCountLayoutBinding((RelativeLayout) rootView, addressIcon,
                    addressLayout, cartBadge, linearLayout4, orderIcon, taskAddress, taskCode,
                    taskComment, taskItem, taskName, tvBorsaLabel, tvMoneyGetLabel, tvMoneySendLabel,
                    tvVipLabel);
        }
        // Only a break reaches here; the message carries the full resource name, e.g. a missing
        // cart_badge is named in the thrown NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
