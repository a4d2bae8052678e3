/*
 * Generic list adapter that fully binds rows only when the element is a ListEntityItem; any other
 * element type gets just the base binding. Each row shows the item's name on a checkbox.
 * FieldProperty decides whether the check mark is shown and linked to item.selected, whether a
 * count editor with minus and plus buttons is visible, and whether that editor is enabled. The
 * text field, its watcher and both buttons all write to item.count, which is a double. A null
 * fieldProperty makes the bind fail inside the try block, and the failure is only logged.
 */
package net.peltetor.liw3.controls;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.renvenor.dialogs.INodeRecycleViewClickListener;

import java.util.ArrayList;
import java.util.List;

import net.peltetor.liw3.R;
import net.peltetor.liw3.connComon.MLog;
import net.peltetor.liw3.connComon.entity.FieldProperty;
import net.peltetor.liw3.fields.ListEntityItem;
import net.peltetor.liw3.utils.NumericUtils;

public class MultiselectListAdapter<T> extends AdapterBase<T> {
    /**
     * Runtime simple class name, used as the log tag, so a subclass logs under its own name.
     */
    private final String cls = this.getClass().getSimpleName();

    private final boolean canEdit;
    private final boolean showIncDec;
    private FieldProperty fieldProperty;

    private IFieldValue<String, Integer> valueChangeEvent;

    private final List<T> unique_items = new ArrayList<>();

    public MultiselectListAdapter(
                      int layoutId,
                      final ArrayList<T> selectItems,
                      INodeRecycleViewClickListener<T> onNodeClickListener,
                      boolean canEdit,
                      boolean showIncDec,
                      Integer popup_menu_id,
                      FieldProperty fieldProperty) {
        super(layoutId
                , selectItems
                , onNodeClickListener
                , popup_menu_id);
        this.canEdit = canEdit;
        this.showIncDec = showIncDec;
        this.fieldProperty = fieldProperty;
    }

    /**
     * Replaces the display rules; rows already bound keep the rules they were bound with until
     * they are bound again.
     */
    public void setFieldProperty(FieldProperty fieldProperty) {
        this.fieldProperty = fieldProperty;
    }

    @Override
    public AdapterBase.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // Listeners and a text watcher are added on every bind, so the holder is kept out of
        // recycling to avoid carrying handlers for an earlier item.
        viewHolder.setIsRecyclable(false);
        super.onBindViewHolder(viewHolder, position);
        T v = items.get(position);

        // Elements that are not ListEntityItem show only what AdapterBase bound.
        if (v instanceof ListEntityItem) {
            try {
                ListEntityItem item = (ListEntityItem) v;
                MaterialCheckBox mchbName = viewHolder.itemView.findViewById(R.id.checked_box_on_right);
                LinearLayout valueLayout = viewHolder.itemView.findViewById(R.id.value_layout);
                ImageView btnMinus = viewHolder.itemView.findViewById(R.id.btn_minus);
                ImageView btnPlus = viewHolder.itemView.findViewById(R.id.btn_plus);
                EditText etValue = viewHolder.itemView.findViewById(R.id.et_value);

                mchbName.setText(item.name);
                // With the check hidden, the button and compound drawables are removed. The box
                // stays enabled, but no listener is set, so item.selected is never changed from
                // this row.
                if (!fieldProperty.getVisibleCheck()) {
                    mchbName.setButtonDrawable(null);
                    mchbName.setCompoundDrawables(null, null, null, null);
                    mchbName.setEnabled(true);
                } else {
                    // The state is set before the listener is attached, so filling it from the
                    // item does not write back into the item.
                    mchbName.setChecked(item.selected);
                    mchbName.setOnCheckedChangeListener((buttonView, isChecked) -> item.selected = isChecked);
                    mchbName.setEnabled(true);
                }
                mchbName.setVisibility(View.VISIBLE);
                if (fieldProperty.getVisibleCount()) {
                    valueLayout.setVisibility(View.VISIBLE);
                    // Only the integer part of the count is shown, e.g. 2.7 displays as 2.
                    etValue.setText(NumericUtils.INSTANCE.intToStr(item.count.intValue()));
                    // The watcher is added after the initial setText, so filling the field does
                    // not run it. Text that cannot be parsed stores the default 0.0.
                    etValue.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            item.count = NumericUtils.INSTANCE.strToDouble(s.toString(), 0.0);
                        }
                    });
                    // The count is decremented only while it is above zero. The setText that
                    // follows also runs the text watcher, which stores the shown text back into
                    // item.count.
                    btnMinus.setOnClickListener(v1 -> {
                        if (item.count > 0)
                            item.count--;
                        etValue.setText(NumericUtils.INSTANCE.intToStr(item.count.intValue()));
                        // A 300 ms pulse on the field gives visual feedback for each button press.
                        YoYo.with(Techniques.Pulse)
                                .duration(300)
                                .playOn(etValue);
                    });
                    // There is no upper bound: each press adds one and shows the new integer part.
                    btnPlus.setOnClickListener(v2 -> {
                        item.count++;
                        etValue.setText(NumericUtils.INSTANCE.intToStr(item.count.intValue()));
                        YoYo.with(Techniques.Pulse)
                                .duration(300)
                                .playOn(etValue);
                    });
                } else
                    valueLayout.setVisibility(View.GONE);
                // The enabled state comes from getEnableCount and is applied even when the count
                // layout is hidden.
                valueLayout.setEnabled(fieldProperty.getEnableCount());
                etValue.setEnabled(fieldProperty.getEnableCount());
                btnMinus.setEnabled(fieldProperty.getEnableCount());
                btnPlus.setEnabled(fieldProperty.getEnableCount());

            } catch (Exception e) {
                // Any failure stops the bind and only logs the message, so the rest of the row may
                // be left partly filled.
                MLog.Companion.e(cls, e.getMessage());
            }

        }

    }

    /**
     * A null list is replaced by an empty one, so the count is 0.
     */
    @Override
    public int getItemCount() {
        if (items==null)
            items = new ArrayList<>();
        return items.size();
    }

    /**
     * Returns the live list the adapter binds from, not a copy.
     */
    public ArrayList<T> getItems() {
         return items;
    }

    /**
     * Focus and selection happen at once; the keyboard request is posted to run 300 ms later,
     * after focus has been taken.
     */
    public void initFocusAndShowKeyboard(final EditText et) {
        et.requestFocus();
        et.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        }, 300);
        et.selectAll();
    }

    public void updateUnique() {
    }

    /**
     * Ids equal positions, so they shift when items are inserted or removed before them.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so holders are never shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
