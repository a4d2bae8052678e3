/*
 * Builds the task row binding from an inflated list_items_task layout. A static table maps 33 view
 * ids to slots of a 34-entry array, mapBindings fills that array from the view tree, and the
 * constructor hands the slots to the parent class in the parent's parameter order. No variables or
 * expressions are bound, so executeBindings writes nothing; the dirty mask only lets the standard
 * rebind cycle run once after construction and then report that no work is pending.
 */
package net.peltetor.liw3.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class ListItemsTaskBindingImpl extends ListItemsTaskBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    /**
     * Starts fully set so hasPendingBindings returns true until the first executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1L;

    static {
        // Each id maps to its own slot from 1 to 33 and slot 0 stays for the root. Changing a slot
        // number here also requires changing the matching bindings index in the constructor, or a
        // view of the wrong type is cast.
        sViewsWithIds.put(net.peltetor.liw3.R.id.message_item_card_view, 1);
        sViewsWithIds.put(net.peltetor.liw3.R.id.frameLayout, 2);
        sViewsWithIds.put(net.peltetor.liw3.R.id.task_status, 3);
        sViewsWithIds.put(net.peltetor.liw3.R.id.linearLayout4, 4);
        sViewsWithIds.put(net.peltetor.liw3.R.id.tv_vip_label, 5);
        sViewsWithIds.put(net.peltetor.liw3.R.id.tv_borsa_label, 6);
        sViewsWithIds.put(net.peltetor.liw3.R.id.tv_money_get_label, 7);
        sViewsWithIds.put(net.peltetor.liw3.R.id.tv_money_send_label, 8);
        sViewsWithIds.put(net.peltetor.liw3.R.id.task_code_layout, 9);
        sViewsWithIds.put(net.peltetor.liw3.R.id.order_icon, 10);
        sViewsWithIds.put(net.peltetor.liw3.R.id.task_code, 11);
        sViewsWithIds.put(net.peltetor.liw3.R.id.task_name, 12);
        sViewsWithIds.put(net.peltetor.liw3.R.id.address_layout, 13);
        sViewsWithIds.put(net.peltetor.liw3.R.id.address_icon, 14);
        sViewsWithIds.put(net.peltetor.liw3.R.id.task_address, 15);
        sViewsWithIds.put(net.peltetor.liw3.R.id.person_layout, 16);
        sViewsWithIds.put(net.peltetor.liw3.R.id.person_icon, 17);
        sViewsWithIds.put(net.peltetor.liw3.R.id.task_contact_name, 18);
        sViewsWithIds.put(net.peltetor.liw3.R.id.phone_layout, 19);
        sViewsWithIds.put(net.peltetor.liw3.R.id.phone_icon, 20);
        sViewsWithIds.put(net.peltetor.liw3.R.id.task_contact_phone, 21);
        sViewsWithIds.put(net.peltetor.liw3.R.id.task_window_time_icon, 22);
        sViewsWithIds.put(net.peltetor.liw3.R.id.task_window_time, 23);
        sViewsWithIds.put(net.peltetor.liw3.R.id.task_window_date, 24);
        sViewsWithIds.put(net.peltetor.liw3.R.id.task_shipping_time_icon, 25);
        sViewsWithIds.put(net.peltetor.liw3.R.id.task_shipping_time, 26);
        sViewsWithIds.put(net.peltetor.liw3.R.id.task_shipping_date, 27);
        sViewsWithIds.put(net.peltetor.liw3.R.id.task_comment, 28);
        sViewsWithIds.put(net.peltetor.liw3.R.id.linearLayout5, 29);
        sViewsWithIds.put(net.peltetor.liw3.R.id.ivMore, 30);
        sViewsWithIds.put(net.peltetor.liw3.R.id.chkSelect, 31);
        sViewsWithIds.put(net.peltetor.liw3.R.id.tv_num, 32);
        sViewsWithIds.put(net.peltetor.liw3.R.id.iv_sending_status, 33);
    }

    public ListItemsTaskBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 34 slots: the root plus the 33 registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private ListItemsTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order: addressIcon comes
        // first and takes bindings[14], the slot registered for address_icon, while tvNum takes
        // bindings[32], the slot for tv_num. Each cast must match the view type in the layout or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[14]
                , (android.widget.LinearLayout) bindings[13]
                , (com.google.android.material.checkbox.MaterialCheckBox) bindings[31]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.LinearLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[11]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[26]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[23]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[5]
        );
        // Only the root's tag is cleared; setRootTag then stores this binding on the root view.
        this.messageItem.setTag(null);
        setRootTag(root);
        // Schedules one bind pass; once it runs the mask is zero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables to track apart from
                // invalidateAll.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero only between construction or invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clears the mask without touching any view, which is all a pass has to do when the layout
        // has no binding expressions.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (count 0), so there is never a field
        // change to react to.
        return false;
    }
}
