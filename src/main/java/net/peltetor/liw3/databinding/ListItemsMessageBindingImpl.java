/*
 * Binds a message list row: the root RelativeLayout, a card view and a TextView are taken from the
 * inflated layout, and the TextView shows the text of the assigned message entity. Setters record
 * which input changed in a dirty-bit mask under a lock and then request a rebind. executeBindings
 * later takes and clears that mask, and it rewrites the text only when the entity bit or the
 * invalidate-all bit is set.
 */
package net.peltetor.liw3.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class ListItemsMessageBindingImpl extends ListItemsMessageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    /**
     * Starts with every bit set so the first pass treats all inputs as changed; bit 0x2 marks the
     * message entity and 0x4 marks invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // Only the card view is registered by id, into slot 2; slot 0 is the root and slot 1 is
        // the text view, giving the three slots requested from mapBindings.
        sViewsWithIds.put(net.peltetor.liw3.R.id.message_item_card_view, 2);
    }

    public ListItemsMessageBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ListItemsMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.cardview.widget.CardView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // Clears the tags mapBindings read on these views, so they no longer carry binding
        // markers.
        this.messageItem.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the text view is set even if no entity is ever assigned; it
        // then receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing it; 0x4 lies inside the 0x6 mask tested in
                // executeBindings, so the text is rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns false for unknown ids so callers can tell the variable is not part of this
        // layout; a value of the wrong type for id 2 or 3 throws ClassCastException.
        boolean variableSet = true;
        // variable ids: 2 = format, 3 = messageEntity
        if (2 == variableId) {
            setFormat((java.text.SimpleDateFormat) variable);
        }
        else if (3 == variableId) {
            setMessageEntity((net.peltetor.liw3.room.entity.MessageEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFormat(@androidx.annotation.Nullable java.text.SimpleDateFormat Format) {
        this.mFormat = Format;
    }
    @Override
    public void setMessageEntity(@androidx.annotation.Nullable net.peltetor.liw3.room.entity.MessageEntity MessageEntity) {
        this.mMessageEntity = MessageEntity;
        synchronized(this) {
            // Example: a mask of 0 becomes 0x2, and 0x2 & 0x6 is nonzero, so the next
            // executeBindings rewrites the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the same lock the setters use, so a change made during binding
        // sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.peltetor.liw3.room.entity.MessageEntity messageEntity = mMessageEntity;
        // read messageEntity?.text
        java.lang.String messageEntityText = null;
        if ((dirtyFlags & 0x6L) != 0) {

                if ((dirtyFlags & 0x6L) != 0) {

                    // A null entity leaves messageEntityText null, which is passed on and clears
                    // the TextView.
                    if (messageEntity != null) {
                        // read messageEntity.text
                        messageEntityText = messageEntity.getText();
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, messageEntityText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
