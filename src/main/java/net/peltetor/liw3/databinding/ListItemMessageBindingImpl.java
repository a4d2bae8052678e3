/*
 * Implements the message list item binding. It maps the inflated views into the typed fields and
 * copies the sender and text of the bound MessageEntity into two text views. Changes are tracked
 * as bits in mDirtyFlags: setMessageEntity and invalidateAll set bits and request a rebind, and
 * executeBindings later takes and clears the flags under the same lock before touching any view.
 * Only messageFrom and messageBody depend on data, and every other view is only referenced.
 */
package net.peltetor.liw3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.checkbox.MaterialCheckBox;

import net.peltetor.liw3.R;
import net.peltetor.liw3.room.entity.MessageEntity;

public class ListItemMessageBindingImpl extends ListItemMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills. Slots 0 to 2, used for the
        // root, messageFrom and messageBody, are not in this table because those are the bound
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.ivSendingStatus, 4);
        sViewsWithIds.put(R.id.linearLayout3, 5);
        sViewsWithIds.put(R.id.message_level, 6);
        sViewsWithIds.put(R.id.image_direction, 7);
        sViewsWithIds.put(R.id.message_time, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
        sViewsWithIds.put(R.id.adv_view, 10);
        sViewsWithIds.put(R.id.ivMore, 11);
        sViewsWithIds.put(R.id.chkSelect, 12);
        sViewsWithIds.put(R.id.guideline3, 13);
        sViewsWithIds.put(R.id.btn_readed, 14);
        sViewsWithIds.put(R.id.btn_copy, 15);
    }
    @NonNull
    private final ConstraintLayout boundView0;

    public ListItemMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, one slot for each index 0 through 15 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ListItemMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot index matches the table above. For example, slot 10 holds adv_view and becomes
        // advView, while slots 1 and 2 become messageFrom and messageBody.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[10]
            , (Button) bindings[15]
            , (Button) bindings[14]
            , (MaterialCheckBox) bindings[12]
            , (CardView) bindings[3]
            , (Guideline) bindings[13]
            , (ImageView) bindings[7]
            , (ImageView) bindings[11]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[6]
            , (TextView) bindings[8]
            , (ProgressBar) bindings[9]
            );
        this.boundView0 = (ConstraintLayout) bindings[0];
        // Tags on the root and the two bound text views are cleared once mapping is done.
        // setRootTag then marks the root with this binding.
        this.boundView0.setTag(null);
        this.messageBody.setTag(null);
        this.messageFrom.setTag(null);
        setRootTag(root);
        // Sets the initial flags so the first executeBindings copies the current entity, still
        // null here, into the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It replaces the current flags rather than adding
                // to them, which is enough because 0x2 alone makes executeBindings rebind
                // everything this class binds.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is handled. Any other id leaves the binding untouched and returns
        // false, so the caller can tell the variable was not set.
        if (3 == variableId) {
            setMessageEntity((MessageEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessageEntity(@Nullable MessageEntity MessageEntity) {
        this.mMessageEntity = MessageEntity;
        synchronized(this) {
            // Flag 0x1 marks the entity as changed. It is OR-ed in, so a pending invalidate-all
            // bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property 3 are told before the rebind is requested. The views themselves
        // change later, in executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is never
        // a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed in one locked step, so a setter that runs while the
            // views are updating sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String messageEntitySender = null;
        MessageEntity messageEntity = mMessageEntity;
        String messageEntityText = null;

        // Mask 0x3 covers both flags: after setMessageEntity the flags are 0x1, after
        // invalidateAll they are 0x2, and either passes. With a null entity both strings stay
        // null, so both text views are set to null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (messageEntity != null) {
                    // read messageEntity.getSender()
                    messageEntitySender = messageEntity.getSender();
                    // read messageEntity.getText()
                    messageEntityText = messageEntity.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.messageBody, messageEntityText);
            TextViewBindingAdapter.setText(this.messageFrom, messageEntitySender);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): messageEntity
        flag 1 (0x2L): null
    flag mapping end*/
}
