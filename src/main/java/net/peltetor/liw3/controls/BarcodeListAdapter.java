/*
 * Shows barcodes as one row per distinct value with a count, built from a list in which a barcode
 * may repeat. The constructor counts each occurrence into values, while unique_items keeps
 * first-seen order; rows come from unique_items, not from the base items list. The plus and minus
 * buttons, the quantity field and the delete button change the counts. getItems expands the counts
 * back into a flat list, which is handed to the IFieldValue callback. Editing handlers are
 * attached only when canEdit is set, and plus and minus are shown only when showIncDec is set.
 */
package net.peltetor.liw3.controls;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvenor.dialogs.INodeRecycleViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltetor.liw3.R;

public class BarcodeListAdapter extends AdapterBase<String> {
    /**
     * Distinct barcodes in first-seen order; an entry's index is its row position.
     */
    private final List<String> unique_items = new ArrayList<>();
    /**
     * Count for each barcode in unique_items; getItems repeats each barcode this many times.
     */
    private final Map<String, Integer> values = new HashMap<>();
    private IFieldValue<String, Integer> valueChangeEvent;
    private final boolean canEdit;
    private final boolean showIncDec;

    public BarcodeListAdapter(@NonNull ArrayList<String> selectItems, @NonNull INodeRecycleViewClickListener<String> onNodeClickListener, IFieldValue<String, Integer> valueChangeEvent, boolean canEdit, boolean showIncDec, int popup_menu_id) {
        super(R.layout.barcode_list_item, selectItems, onNodeClickListener, popup_menu_id);

        // Each occurrence adds one: [A, B, A] gives unique_items [A, B] with counts A=2 and B=1.
        for (int i = 0; i < selectItems.size(); i++)
            incrementValue(selectItems.get(i));

        this.valueChangeEvent = valueChangeEvent;
        this.canEdit = canEdit;
        this.showIncDec = showIncDec;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterBase<String>.ViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        super.onBindViewHolder(holder, position);

        // Rows index unique_items, which matches getItemCount, rather than the base items list.
        final String s = unique_items.get(position);
        Log.d("SIZE", "Add item (" + position + "): " + s);
        final TextView text = holder.itemView.findViewById(R.id.tvText);
        final EditText etValue = holder.itemView.findViewById(R.id.etQnt);
        final TextView minus = holder.itemView.findViewById(R.id.tvMinus);
        final TextView plus = holder.itemView.findViewById(R.id.tvPlus);
        final TextView delete = holder.itemView.findViewById(R.id.tvDelete);

        if (showIncDec) {
            minus.setVisibility(View.VISIBLE);
            plus.setVisibility(View.VISIBLE);

            if (canEdit) {
                // Only the first bind attaches a handler, so the barcode s captured at that bind
                // stays in use.
                if (!minus.hasOnClickListeners()) {
                    minus.setOnClickListener(v -> {
                        decrementValue(s);
                    });
                }

                if (!plus.hasOnClickListeners()) {
                    plus.setOnClickListener(v -> {
                        incrementValue(s);
                    });
                }
            }
        } else {
            minus.setVisibility(View.GONE);
            plus.setVisibility(View.GONE);
        }

        if (canEdit) {
            if (!delete.hasOnClickListeners()) {
                // The position is captured at bind. onSetList receives the expanded list after the
                // deleted barcode has been removed from it.
                delete.setOnClickListener(v -> {
                    // The barcode is read before removal so onValueDeleted still gets it; getItems
                    // then builds the list without that barcode.
                    String barcode = unique_items.get(position);
                    valueChangeEvent.onValueDeleted(barcode, position);
                    removePosition(position, true);
                    valueChangeEvent.onSetList(getItems());
                });
            }
            delete.setVisibility(View.VISIBLE);
            etValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    int value;

                    // Empty, non-numeric or non-positive text is ignored and the stored count
                    // stays; clearing the field to type a new number does not reset the count.
                    try {
                        value = Integer.parseInt(etValue.getText().toString());
                        if (value <= 0)
                            return;
                    } catch (Exception ignore) {
                        return;
                    }

                    String barcode = unique_items.get(position);
                    // This overload stores the count without notifying the adapter, so typing does
                    // not cause a rebind.
                    setValue(position, value);
                    valueChangeEvent.onValueChange(barcode, values.get(barcode), position);
                    valueChangeEvent.onSetList(getItems());
                }
            });

            // The watcher is attached before this setText, so this call fires it too and reports
            // the current count to valueChangeEvent.
            etValue.setText(String.valueOf(getValue(unique_items.get(position))));

            etValue.setOnFocusChangeListener((v, hasFocus) -> {
                        if (hasFocus) {
                            etValue.setBackgroundResource(R.drawable.edit_text_border_on);
                        } else
                            etValue.setBackgroundResource(R.drawable.edit_text_border_off);
                });
            } else {
                delete.setVisibility(View.GONE);
                // Read-only rows only show the count.
                etValue.setText(String.valueOf(getValue(s)));
            }

        text.setText(s);
    }

    /**
     * Lowers a count but never below 1: 3 becomes 2, while 1, or a barcode with no count, is set
     * to 1. Only removePosition drops a barcode.
     */
    private void decrementValue(@Nullable String key) {
        if (key == null)
            return;

        int value = 0;

        if (values.containsKey(key)) {
            value = values.get(key);
        }

        if (value > 1) {
            values.put(key, value - 1);
        } else {
            values.put(key, 1);
        }

        notifyDataSetChanged();
    }

    /**
     * Same rule as the String overload, but the barcode is looked up by row position.
     */
    private void decrementValue(int position) {
        String key = unique_items.get(position);

        if (key == null)
            return;


        int value = 0;

        if (values.containsKey(key)) {
            value = values.get(key);
        }

        if (value > 1) {
            values.put(key, value - 1);
        } else {
            values.put(key, 1);
        }

        notifyDataSetChanged();
    }

    public void updateUnique() {
    }

    /**
     * Adds the barcode to unique_items the first time it is seen and raises its count by one, so a
     * new barcode starts at 1; every row is then rebound.
     */
    public void incrementValue(@Nullable String key) {
        if (key == null)
            return;

        if (!unique_items.contains(key)) {
            unique_items.add(key);
        }

        int value = 0;
        if (values.containsKey(key)) {
            value = values.get(key);
        }

        values.put(key, value + 1);
        notifyDataSetChanged();
    }

    /**
     * Unlike the String overload, this does not add to unique_items; position must already be a
     * valid row.
     */
    private void incrementValue(int position) {
        String key = unique_items.get(position);

        if (key == null)
            return;

        int value = 0;
        if (values.containsKey(key)) {
            value = values.get(key);
        }

        values.put(key, value + 1);
        notifyDataSetChanged();
    }

    /**
     * Values of 0 or less are ignored.
     */
    private void setValue(int position, int value) {
        String key = unique_items.get(position);

        if (key == null)
            return;

        if (value > 0) {
            values.put(key, value);
        }
    }

    /**
     * Only updates barcodes already listed, and notifies the adapter even when nothing changed.
     */
    private void setValue(@Nullable String key, int value) {
        if (key == null)
            return;

        if (value > 0 && unique_items.contains(key)) {
            values.put(key, value);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * A barcode with no entry counts as 0.
     */
    private int getValue(String key) {
        if (values.containsKey(key)) {
            return values.get(key);
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return unique_items.size();
    }

    /**
     * Drops the row's barcode from unique_items and its count. The loop runs backward so removals
     * do not shift indexes still to be checked; because unique_items holds each barcode once, only
     * the entry at position matches. With runEvent false the adapter is not notified.
     */
    public void removePosition(int position, boolean runEvent) {
        String key = unique_items.get(position);

        if (key == null)
            return;

        for (int i = unique_items.size() - 1; i >= position; i--) {
            if (unique_items.get(i).equals(key))
                unique_items.remove(i);
        }

        values.remove(key);

        if (runEvent)
            notifyDataSetChanged();
    }

    /**
     * Rebuilds the base items list in place from the counts: unique_items [A, B] with A=2 and B=1
     * gives [A, A, B]. The list returned is the adapter's own items, which is the list passed to
     * the constructor, so that caller's list is overwritten.
     */
    public ArrayList<String> getItems() {
        items.clear();
        for (int i = 0; i < unique_items.size(); i++) {
            String key = unique_items.get(i);
            int value = 0;
            if (values.containsKey(key)) {
                value = values.get(key);
            }
            for (int index = 0; index < value; index++)
                items.add(key);
        }

        return items;
    }

    /**
     * Focuses the field and selects its text; the soft keyboard request runs 300 ms later.
     */
    public void initFocusAndShowKeyboard(final EditText et) {
        et.requestFocus();
        et.postDelayed(
                (Runnable) () -> {
                  InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                  imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
                }, 300);

        et.selectAll();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * With the position as view type, every row has its own type, so a holder can only serve the
     * position it was made for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
