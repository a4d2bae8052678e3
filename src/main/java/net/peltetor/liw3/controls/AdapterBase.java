/*
 * A generic RecyclerView adapter that inflates one layout per item. It tracks which items the user
 * has toggled by tapping and forwards taps, long taps and popup menu choices to an
 * INodeRecycleViewClickListener. Each ViewHolder looks up its item in items by its current layout
 * position, so items and the shown rows must stay in step. Subclasses bind each row's content; the
 * base only marks holders as not recyclable.
 */
package net.peltetor.liw3.controls;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenor.dialogs.INodeRecycleViewClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AdapterBase<T> extends RecyclerView.Adapter<AdapterBase<T>.ViewHolder> {
    protected final String tag = getClass().getSimpleName();
    /**
     * The constructor and setItems keep the caller's list reference, so changes made through
     * either side are seen by the other.
     */
    protected ArrayList<T> items = new ArrayList<>();
    /**
     * Membership uses equals, so equal items that appear more than once in items are selected or
     * cleared together.
     */
    protected final LinkedList<T> items_selected = new LinkedList<>();

    private final int list_item_res_id;

    /**
     * Null or 0 means no popup menu opens on a long tap.
     */
    private final Integer popup_menu_id;

    private final INodeRecycleViewClickListener<T> onNodeClickListener;

    public AdapterBase(int list_item_res_id, ArrayList<T> items, @NonNull INodeRecycleViewClickListener<T> onNodeClickListener,Integer popup_menu_id)  {
        this.list_item_res_id = list_item_res_id;

        if (items != null) {
            this.items = items;
        }
        this.popup_menu_id = popup_menu_id;

        this.onNodeClickListener = onNodeClickListener;
    }

    /**
     * Walks items in order and keeps those found in items_selected, so the result follows list
     * order rather than tap order and leaves out selected values no longer in items.
     */
    public List<T> getSelected() {
        ArrayList<T> list = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if (items_selected.contains(items.get(i))) {
                    list.add(items.get(i));
                }
            }
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(list_item_res_id, parent, false);
        return new ViewHolder(view, onNodeClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Marks the holder so RecyclerView does not reuse it for another item while it is in use.
        holder.setIsRecyclable(false);
    }

    protected Spanned generateFieldInfo(String field, String value) {
        return Html.fromHtml(field + ": " + value);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View view, INodeRecycleViewClickListener<T> onNodeClickListener) {
            super(view);

            view.setOnLongClickListener(v -> {
                // The listener's long-tap handler runs before the popup menu is shown.
                onNodeClickListener.onNodeLongClick(items.get(getLayoutPosition()));
                if (popup_menu_id != null && popup_menu_id != 0)
                    showPopup(v, getLayoutPosition());
                return true;
            });

            view.setOnClickListener(v -> {
                    // The tap toggles selection before the listener is told: a first tap selects
                    // the item and a second tap clears it.
                    int position = getLayoutPosition();
                    T item = items.get(position);
                    if (items_selected.contains(item))
                        items_selected.remove(item);
                    else
                        items_selected.add(item);
                    onNodeClickListener.onNodeClick(item, position);
                }
            );
        }
    }

    public void setItems(ArrayList<T> items)
    {
        this.items = items;
    }

    @SuppressLint("RestrictedApi")
    private void showPopup(View v, final int recycler_position) {
        final PopupMenu menu = new PopupMenu(v.getContext(), v);

        menu.getMenuInflater().inflate(popup_menu_id, menu.getMenu());
        // принудительно показываем иконки в меню через рефлексию
        try {
            // If the field is missing or has another type, the exception is only logged and the
            // menu still opens, without forced icons.
            Field mPopup = menu.getClass().getDeclaredField("mPopup");
            mPopup.setAccessible(true);
            MenuPopupHelper menuPopupHelper = (MenuPopupHelper) mPopup.get(menu);
            menuPopupHelper.setForceShowIcon(true);
        } catch (Exception e) {
            Log.e(tag, ": " + e.getMessage());
        }

        menu.setOnMenuItemClickListener(menuItem -> {
            // The listener gets the position captured at the long tap; returning false reports the
            // click as not handled here.
            onNodeClickListener.onMenuItemSelected(menuItem, recycler_position);
            return false;
        });

        menu.show();
    }

}
