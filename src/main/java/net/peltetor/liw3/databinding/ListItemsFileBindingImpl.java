/*
 * Concrete binding for list_items_file: it collects the layout's views into an array by index,
 * hands them to the superclass constructor and tracks pending rebinds in one long of dirty flags
 * guarded by the instance lock. invalidateAll marks the binding dirty and requests a rebind, while
 * executeBindings clears the flags without writing to any view. The two variables are only stored
 * when set.
 */
package net.peltetor.liw3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.peltetor.liw3.R;

public class ListItemsFileBindingImpl extends ListItemsFileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main, 1);
        sViewsWithIds.put(R.id.image_layout, 2);
        sViewsWithIds.put(R.id.image_direction, 3);
        sViewsWithIds.put(R.id.file_image, 4);
        sViewsWithIds.put(R.id.file_layout, 5);
        sViewsWithIds.put(R.id.file_from, 6);
        sViewsWithIds.put(R.id.file_title, 7);
        sViewsWithIds.put(R.id.file_time, 8);
        sViewsWithIds.put(R.id.file_size, 9);
        sViewsWithIds.put(R.id.file_comment, 10);
        sViewsWithIds.put(R.id.guideline3, 11);
        sViewsWithIds.put(R.id.adv_view, 12);
        sViewsWithIds.put(R.id.ivMore, 13);
        sViewsWithIds.put(R.id.chkSelect, 14);
        sViewsWithIds.put(R.id.progressBar, 15);
    }

    public ListItemsFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length, covering slot 0 plus the fifteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ListItemsFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot sViewsWithIds gave that id; for example, adv_view was mapped to
        // 12, so bindings[12] becomes advView. The leading 0 is the local field count.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            );
        // Clears the plain tag on the root, then setRootTag records this binding on the root view.
        this.fileitem.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right after construction so a rebind is requested, replacing the
        // all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 routes to setFormat and 1 to setFileEntity; any other id returns false, so
        // the caller can tell the variable was not taken. A value of the wrong type throws
        // ClassCastException.
        if (2 == variableId) {
            setFormat((java.text.SimpleDateFormat) variable);
        }
        else if (1 == variableId) {
            setFileEntity((net.peltetor.liw3.room.entity.FileEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFormat(@Nullable java.text.SimpleDateFormat Format) {
        this.mFormat = Format;
    }
    @Override
    public void setFileEntity(@Nullable net.peltetor.liw3.room.entity.FileEntity FileEntity) {
        this.mFileEntity = FileEntity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero makes hasPendingBindings report false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * the binding is used.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
