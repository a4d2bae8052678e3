/*
 * A RecyclerView adapter that shows SelectItem entries, each with a caption, text and checkbox,
 * and keeps the selection in each item's selected flag. The constructors copy the given items into
 * the adapter's own list. Binding fills each row and attaches a checkbox listener that, in
 * multi-select mode, copies the box state to the item; in single-select mode it clears other
 * selections, redraws the affected rows and reports the chosen data to actionResult. A tap on the
 * row itself goes to the node click listener, and getSelected collects the data of every flagged
 * item.
 */
package com.renvenor.dialogs;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectAdapter<T> extends RecyclerView.Adapter<SelectAdapter<T>.ViewHolder> {

    private final List<SelectItem<T>> items;
    private final int list_item_res_id;

    private boolean isMultiSelect;

    /**
     * Index of the row chosen last in single-select mode; it starts at 0, so the first choice also
     * redraws row 0 as the previous one.
     */
    private int lastCheckedPosition;

    private final IDialogResult<T> actionResult; //если не null, получает данные элемента, выбранного в режиме одиночного выбора



    private final INodeRecycleViewClickListener<T> onNodeClickListener;


    /**
     * Defaults to multi-select with no result callback; a null nodes list leaves the adapter
     * empty.
     */
    public SelectAdapter(int list_item_res_id, List<SelectItem<T>> nodes, INodeRecycleViewClickListener<T> onNodeClickListener) {
        items = new ArrayList<>();
        this.list_item_res_id = list_item_res_id;
        if (nodes != null) {
            items.clear();
            items.addAll(nodes);
        }
        this.onNodeClickListener = onNodeClickListener;
        isMultiSelect = true;
        lastCheckedPosition = 0;
        actionResult = null;
    }

    public SelectAdapter(int list_item_res_id, List<SelectItem<T>> nodes, boolean isMultiSelect, INodeRecycleViewClickListener<T> onNodeClickListener) {
        items = new ArrayList<>();
        this.list_item_res_id = list_item_res_id;
        if (nodes != null) {
            items.clear();
            items.addAll(nodes);
        }
        this.onNodeClickListener = onNodeClickListener;
        this.isMultiSelect = isMultiSelect;
        lastCheckedPosition = 0;
        actionResult = null;
    }

    public SelectAdapter(int list_item_res_id, List<SelectItem<T>> nodes, boolean isMultiSelect, INodeRecycleViewClickListener<T> onNodeClickListener,
                         IDialogResult<T> actionResult) {
        items = new ArrayList<>();
        this.list_item_res_id = list_item_res_id;
        if (nodes != null) {
            items.clear();
            items.addAll(nodes);
        }
        this.onNodeClickListener = onNodeClickListener;
        this.isMultiSelect = isMultiSelect;
        lastCheckedPosition = 0;
        this.actionResult = actionResult;
    }

    /**
     * Walks the items in list order, so the result keeps row order and is empty when nothing is
     * flagged.
     */
    public List<T> getSelected() {
        List<T> result = new ArrayList<>();
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).selected) result.add(items.get(i).data);
        return result;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(list_item_res_id, parent, false);
        return new ViewHolder(view, onNodeClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The layout passed in may lack any of these views, in which case findViewById returned
        // null and that part is skipped.
        if (holder.tvTaskCaption != null) holder.tvTaskCaption.setText(items.get(position).caption);
        if (holder.tvText != null) holder.tvText.setText(items.get(position).text);
        if (holder.rbSelect != null) {
            holder.rbSelect.setText(items.get(position).text);

            holder.rbSelect.setChecked(items.get(position).selected);

            // The lambda captures the position from this bind; when the row is bound again, the
            // listener is replaced.
            holder.rbSelect.setOnClickListener(v -> {
                        if (isMultiSelect) items.get(position).selected = holder.rbSelect.isChecked();
                        else {
                            // Example: with four rows and row 1 selected, tapping row 3 clears row
                            // 1 and redraws it, then flags row 3.
                            for (int i = 0; i < items.size(); i++) {
                                if (i == position) items.get(i).selected = true;
                                else if (items.get(i).selected) {
                                    items.get(i).selected = false;
                                    notifyItemChanged(i);
                                }
                            }
                            changeTextFieldBySelected(holder, position);
                            // The two setChecked calls end with the clicked item's state. Example:
                            // lastCheckedPosition 1, tap row 3: copy is 1, last becomes 3, and
                            // rows 1 and 3 are both rebound.
                            if (items.size() > 1) {
                                int copyLastCheckedPosition = lastCheckedPosition;
                                lastCheckedPosition = position;
                                holder.rbSelect.setChecked(items.get(copyLastCheckedPosition).selected);
                                holder.rbSelect.setChecked(items.get(lastCheckedPosition).selected);
                                notifyItemChanged(copyLastCheckedPosition);
                                notifyItemChanged(lastCheckedPosition);
                            }
                        }
                    }
            );
            // Runs on every bind in single mode, so actionResult also fires when a selected row is
            // redrawn, including after notifyItemChanged.
            if (!isMultiSelect) changeTextFieldBySelected(holder, position);

        }


    }

    private void changeTextFieldBySelected(final @NonNull ViewHolder holder, final int position) {
        // A one-item list is forced to selected, so its only entry counts as chosen in single
        // mode.
        if (items.size() == 1) {
            items.get(0).selected = true;
            holder.rbSelect.setChecked(items.get(0).selected);
        }
        if (actionResult != null && items.get(position).selected)
            actionResult.onResult(items.get(position).data);

    }


    private Spanned generateFieldInfo(String caption, String value) {
        return Html.fromHtml(caption + ": " + value);
    }

    /**
     * Rows are not rebound here; click listeners read the flag when tapped, so the new mode takes
     * effect on the next click.
     */
    public void setMultiSelect(boolean multiSelect) {
        isMultiSelect = multiSelect;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner rather than static so that onClick can reach the adapter's items.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView tvTaskCaption, tvText;
        private final CheckBox rbSelect;

        private final INodeRecycleViewClickListener<T> onNodeClickListener;

        public ViewHolder(@NonNull View itemView, INodeRecycleViewClickListener<T> onNodeClickListener) {
            super(itemView);
            tvTaskCaption = itemView.findViewById(R.id.tv_taskCaption);
            tvText = itemView.findViewById(R.id.tvText);
            rbSelect = itemView.findViewById(R.id.rbSelect);
            itemView.setOnClickListener(this);
            this.onNodeClickListener = onNodeClickListener;
        }

        @Override
        public void onClick(View view) {
            // The checkbox state is copied into the item before the listener receives its data and
            // adapter position.
            items.get(getAdapterPosition()).selected = rbSelect.isChecked();
            int elementId = getAdapterPosition();
            onNodeClickListener.onNodeClick(items.get(elementId).data, elementId);
        }
    }

    /**
     * Unlike the constructors, nodes must not be null here. No notify call is made, so rows change
     * on screen only when RecyclerView rebinds them.
     */
    public void setItems(List<SelectItem<T>> nodes) {
        items.clear();
        items.addAll(nodes);
    }

}
