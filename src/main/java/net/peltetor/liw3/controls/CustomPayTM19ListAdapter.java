/*
 * Binds product positions into list rows on top of AdapterBase, filling whichever of the name,
 * checkbox, position, count, price and sum views the row layout contains, since each view is
 * null-checked. onBindViewHolder looks the views up and passes them to showItem, then fills the
 * marking-code count and list views for positions that use the bciHonestSign barcode type.
 * showItem wires two handlers: a checkbox click that writes _checked back to the item and notifies
 * the listener, and a text watcher that keeps the typed count within _minCount and _maxCount and
 * refreshes the sum. Together, access and canEdit decide whether views are enabled, and both are
 * read only at bind time.
 */
package net.peltetor.liw3.controls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.renvenor.dialogs.INodeRecycleViewClickListener;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;
import java.util.Objects;

import net.peltetor.liw3.R;
import net.peltetor.liw3.connComon.MLog;
import net.peltetor.liw3.connComon.enums.BarcodeUsingType;
import net.peltetor.liw3.ru_pay.ProductPosition;

public class CustomPayTM19ListAdapter extends AdapterBase<ProductPosition> {
    /**
     * Prefix for log tags, to which the method name is appended.
     */
    String cls = "CustomPayTM19ListAdapter";
    /**
     * Kept here as well as in the base class, because the checkbox click handler calls it
     * directly.
     */
    private INodeRecycleViewClickListener<ProductPosition> onNodeClickListener;
    /**
     * Starts as true and is ANDed with canEdit wherever a view's enabled state is set, so either
     * flag being false disables editing.
     */
    private boolean access = true;
    private final boolean canEdit;
    /**
     * When true, rows whose item is unchecked are not filled by showItem, and price and sum are
     * shown without a currency symbol.
     */
    private final boolean checkedOnly;
    private final boolean showIncDec;
    /**
     * Symbol of the default locale's currency, appended to the price and sum text when checkedOnly
     * is false.
     */
    private final Currency currency = Currency.getInstance(Locale.getDefault());

    public CustomPayTM19ListAdapter(
            int layoutId,
            final ArrayList<ProductPosition> selectItems,
            boolean checkedOnly,
            INodeRecycleViewClickListener<ProductPosition> onNodeClickListener,
            boolean canEdit,
            boolean showIncDec,
            Integer popup_menu_id
    ) {
        super(layoutId, selectItems, onNodeClickListener, popup_menu_id);
        this.onNodeClickListener = onNodeClickListener;
        this.checkedOnly = checkedOnly;
        this.canEdit = canEdit;
        this.showIncDec = showIncDec;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // Each bind adds new listeners and a new TextWatcher to the row's views, so the holder is
        // kept out of recycling; otherwise a reused row would carry handlers bound to an earlier
        // item.
        viewHolder.setIsRecyclable(false);
        super.onBindViewHolder(viewHolder, position);

        try {
            MaterialCheckBox mchbName = viewHolder.itemView.findViewById(R.id.checked_box_on_right);
            TextView tvPos = viewHolder.itemView.findViewById(R.id.tv_position);
            TextView tvName = viewHolder.itemView.findViewById(R.id.tv_name);
            TextView tvValue = viewHolder.itemView.findViewById(R.id.tv_value);
            EditText etValue = viewHolder.itemView.findViewById(R.id.et_value);
            TextView tvPrice = viewHolder.itemView.findViewById(R.id.tv_price);
            TextView tvSum = viewHolder.itemView.findViewById(R.id.tv_sum);
            TextView tvMarkList = viewHolder.itemView.findViewById(R.id.tv_mark_list);
            TextView tvMarkQnt = viewHolder.itemView.findViewById(R.id.tv_mark_qnt);

            // position indexes straight into items, so the list must not change between the
            // adapter being notified and the row being bound.
            final ProductPosition item = items.get(position);
            TextView tvMinCount = viewHolder.itemView.findViewById(R.id.min_count);
            TextView tvMaxCount = viewHolder.itemView.findViewById(R.id.max_count);
            // The min and max counts are written into the row but kept hidden.
            if (tvMinCount!=null) {
                tvMinCount.setText(String.valueOf(item._minCount));
                tvMinCount.setVisibility(View.GONE);
            }
            if (tvMaxCount!=null) {
                tvMaxCount.setText(String.valueOf(item._maxCount));
                tvMaxCount.setVisibility(View.GONE);
            }

            // In checkedOnly mode an unchecked item keeps only what the base class bound; its own
            // views are left untouched.
            if (checkedOnly) {
                if (item._checked)
                    showItem(position, mchbName, tvPos, tvName, tvValue, etValue, tvPrice, tvSum, item);
            } else
                showItem(position, mchbName, tvPos, tvName, tvValue, etValue, tvPrice, tvSum, item);

            // The mark-count view is shown only for items with bciHonestSign templates. When
            // barcode parameters or that barcode type are missing, it is hidden and given
            // placeholder text.
            if (tvMarkQnt!=null) {
                if (item.barcodeItemParam!=null) {
                    if (item.hasBarcodeType(BarcodeUsingType.bciHonestSign)) {
                        if (item.hasTemplates(BarcodeUsingType.bciHonestSign)) {
                            tvMarkQnt.setVisibility(View.VISIBLE);
                            Context context = tvMarkQnt.getContext();
                            // The tint warns when the number of stored marking codes differs from
                            // _count, e.g. 2 codes for count 3. A missing list counts as zero
                            // codes.
                            ArrayList<String> marks = item.barcodeItemParam.getBarcodes().get(BarcodeUsingType.bciHonestSign);
                            if ((marks == null ? 0 : marks.size())!=item._count) {
                                tvMarkQnt.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.warning_alpha)));
                            } else {
                                tvMarkQnt.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.well_alpha)));
                            }
                        } else
                            tvMarkQnt.setVisibility(View.GONE);
                        // The text is set even when the view was hidden for lack of templates; a
                        // mark count of 2 gives "2 /".
                        StringBuilder sb = new StringBuilder();
                        sb.append(item.getMarkCount(BarcodeUsingType.bciHonestSign)).append(" /");
                        tvMarkQnt.setText(sb.toString());
                    } else {
                        tvMarkQnt.setVisibility(View.GONE);
                        tvMarkQnt.setText("???");
                    }
                } else {
                    tvMarkQnt.setVisibility(View.GONE);
                    tvMarkQnt.setText("??");
                }
            }
            if (tvMarkList!=null)  {
                StringBuilder sb = new StringBuilder();
                if (item.hasBarcodeType(BarcodeUsingType.bciHonestSign)) {
                    if (item.hasTemplates(BarcodeUsingType.bciHonestSign))
                        tvMarkList.setVisibility(View.VISIBLE);
                    else
                        tvMarkList.setVisibility(View.GONE);
                    // If there is no list for bciHonestSign, an empty one is created and put into
                    // the item's barcode map, so binding can change the item.
                    if (item.barcodeItemParam.getBarcodes() != null) {
                        ArrayList<String> barcodes = item.barcodeItemParam.getBarcodes().get(BarcodeUsingType.bciHonestSign);
                        if (barcodes==null) {
                            barcodes = new ArrayList<>();
                            item.barcodeItemParam.getBarcodes().put(BarcodeUsingType.bciHonestSign, barcodes);
                        }
                        // Each code goes on its own line with a zero-based index, e.g. "0 -> A"
                        // then "1 -> B"; trim drops the final newline.
                        for (int i=0; i<barcodes.size(); i++)
                            sb.append(i).append(" -> ").append(barcodes.get(i)).append("\n");
                    }
                    tvMarkList.setText(sb.toString().trim());
                }
                else
                    tvMarkList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure ends the bind early and only logs the message, so views not yet filled
            // keep their previous content.
            MLog.Companion.e(cls + ".onBindViewHolder()", e.getMessage());
        }
    }

    /**
     * Fills the main row views from the item. position is captured by the handlers, which later
     * read items.get(position) rather than the item passed in.
     */
    private void showItem(int position, MaterialCheckBox mchbName, TextView tvPos,
                          TextView tvName, TextView tvValue, EditText etValue,
                          TextView tvPrice, TextView tvSum, ProductPosition item) {
        if (tvName != null) {
            tvName.setText(item._nameItem);
            tvName.setEnabled(access && canEdit);
        }
        if (mchbName != null) {
            mchbName.setText(item._nameItem);
            mchbName.setChecked(item._checked);
            mchbName.setEnabled(access && canEdit);
            mchbName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checkbox state is copied into the item before the listener runs, so the
                    // listener sees the new _checked value.
                    items.get(position)._checked = mchbName.isChecked();
                    onNodeClickListener.onNodeClick(items.get(position), position);
                    boolean qq = items.get(position)._checked;
                    if (etValue != null) {
                        // The count editor stays enabled only while the row is checked; unchecking
                        // also removes its border background.
                        etValue.setEnabled(access && canEdit && items.get(position)._checked);
                        Drawable border;
                        border = etValue.getContext().getResources().getDrawable(R.drawable.edit_text_border_off);
                        if (!items.get(position)._checked)
                            etValue.setBackground(null);
                        else
                            etValue.setBackground(border);
                    }
                }
            });
        }
        if (tvPos != null) {
            // The position is shown zero-based, so the first row shows "0".
            tvPos.setText(String.format("%d", position));
            tvPos.setEnabled(access && canEdit);
        }
        if (tvValue != null) {
            // %.0f rounds rather than truncates: a count of 2.6 shows as "3".
            tvValue.setText(String.format("%.0f", item._count));
            tvValue.setEnabled(access && canEdit);
        }
        if (etValue != null) {
            // This text is set before the watcher below is added, so filling the field does not
            // run the watcher for this bind.
            etValue.setText(String.format("%.0f", item._count));
            // The count can be edited only when both flags allow it and the item is checked.
            etValue.setEnabled(access && canEdit && items.get(position)._checked);
            etValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Leaving the field empty puts back the current count with its fraction cut
                    // off, e.g. 2.6 becomes "2".
                    if (!hasFocus) {
                        if (etValue.getText().toString().isEmpty())
                            etValue.setText(String.format("%d", (int)item._count));
                    }
                }
            });
            // Calling setText inside afterTextChanged runs this watcher again; the second pass
            // sees a value already in range (or equal to the plan text) and stops.
            etValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // The range check applies only when _maxCount is above zero. For example,
                        // with min 1 and max 5, typing 7 stores 5 and typing 0 stores 1, and the
                        // field is rewritten to match; with max 0, any parsed value is kept.
                        if (item._editCountEnable) {
                            double v;
                            // Double.valueOf throws on empty or non-numeric text, so the catch
                            // below sets _count to _countPlan but leaves the text as typed.
                            v = Double.valueOf(etValue.getText().toString());
                            // проверка на допустимость введенного числа
                            if (item._maxCount > 0) {
                                if (item._minCount > v) { // просто не позволяем
                                    item._count = Math.max(item._minCount, v);
                                    etValue.setText(String.format("%d", (int)item._count));
                                } else
                                if (item._maxCount < v) {
                                    item._count = Math.min(item._maxCount, v);
                                    etValue.setText(String.format("%d", (int)item._count));
                                } else
                                    item._count = v;
                            } else
                                    item._count = v;
                        } else {
                            // When count editing is off, the count is forced back to the plan. The
                            // text is rewritten only if it differs, which stops the watcher from
                            // re-entering endlessly.
                            item._count = item._countPlan;
                            String planText = String.format("%d", (int)item._count);
                            if (!planText.equals(etValue.getText().toString()))
                                etValue.setText(planText);
                        }
                    } catch (Exception e) {
                        item._count = item._countPlan;
                    }
                    // The sum is recomputed after each edit, in the same format as at bind time.
                    if (tvSum != null) {
                        if (checkedOnly)
                            tvSum.setText(String.format("%.2f", item.get_sumCost()));
                        else
                            tvSum.setText(String.format("%.2f %s", item.get_sumCost(), currency.getSymbol()));
                    }
                }
            });
        }
        if (tvPrice != null) {
            if (checkedOnly)
                tvPrice.setText(String.format("%.2f", item.positionPrice));
            else
                tvPrice.setText(String.format("%.2f %s", item.positionPrice, currency.getSymbol()));
            tvPrice.setEnabled(access && canEdit);
        }
        if (tvSum != null) {
            if (checkedOnly)
                tvSum.setText(String.format("%.2f", item.get_sumCost()));
            else
                tvSum.setText(String.format("%.2f %s", item.get_sumCost(), currency.getSymbol()));
            tvSum.setEnabled(access && canEdit);
        }
    }

    /**
     * A null list is replaced by an empty one, so the count is 0 and later binds find a list.
     */
    @Override
    public int getItemCount() {
        if (items == null)
            items = new ArrayList<>();
        return items.size();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes the caller makes show up in the
     * adapter.
     */
    public ArrayList<ProductPosition> getItems() {
        return items;
    }

    /**
     * Focus and selection happen at once, but the keyboard request is posted to run 300 ms later,
     * after the view has taken focus.
     */
    public void initFocusAndShowKeyboard(final EditText et) {
        et.requestFocus();
        et.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        }, 300);
        et.selectAll();
    }

    /**
     * The new value is read only when rows are next bound; rows already on screen keep their
     * current enabled state.
     */
    public void setAccess(boolean enable) {
        this.access = enable;
    }

    /**
     * Ids are simply positions, so an item's id changes whenever items are inserted or removed
     * before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position gets its own view type, so a holder is never handed from one position to
     * another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
