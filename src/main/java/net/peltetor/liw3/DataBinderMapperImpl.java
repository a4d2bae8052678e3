/*
 * Resolves layout resources to their data-binding classes for the androidx data-binding runtime.
 * getDataBinder turns a layout resource id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag, and constructs the matching binding
 * class. getLayoutId goes the other way, from tag string to resource id, and convertBrIdToString
 * turns variable ids from BR into names. Each layout appears in three places, the id table, the
 * switch and the tag map, and adding or renaming one means changing all three together.
 */
package net.peltetor.liw3;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.peltetor.liw3.databinding.FragmentCameraBindingImpl;
import net.peltetor.liw3.databinding.FragmentCameraXBindingImpl;
import net.peltetor.liw3.databinding.FragmentFileBindingImpl;
import net.peltetor.liw3.databinding.FragmentMessageBindingImpl;
import net.peltetor.liw3.databinding.FragmentStockTaskListBindingImpl;
import net.peltetor.liw3.databinding.FragmentTaskList2BindingImpl;
import net.peltetor.liw3.databinding.ListItemMessageBindingImpl;
import net.peltetor.liw3.databinding.ListItemsFileBindingImpl;
import net.peltetor.liw3.databinding.ListItemsMessageBindingImpl;
import net.peltetor.liw3.databinding.ListItemsTaskBindingImpl;
import net.peltetor.liw3.databinding.RecyclerItemDateHeaderBindingImpl;
import net.peltetor.liw3.databinding.RecyclerItemMediaBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder reads as a layout not handled here.
   */
  private static final int LAYOUT_FRAGMENTCAMERA = 1;

  private static final int LAYOUT_FRAGMENTCAMERAX = 2;

  private static final int LAYOUT_FRAGMENTFILE = 3;

  private static final int LAYOUT_FRAGMENTMESSAGE = 4;

  private static final int LAYOUT_FRAGMENTSTOCKTASKLIST = 5;

  private static final int LAYOUT_FRAGMENTTASKLIST2 = 6;

  private static final int LAYOUT_LISTITEMMESSAGE = 7;

  private static final int LAYOUT_LISTITEMSFILE = 8;

  private static final int LAYOUT_LISTITEMSMESSAGE = 9;

  private static final int LAYOUT_LISTITEMSTASK = 10;

  private static final int LAYOUT_RECYCLERITEMDATEHEADER = 11;

  private static final int LAYOUT_RECYCLERITEMMEDIA = 12;

  /**
   * Keys are R.layout resource ids and values the local constants above; twelve entries, one per
   * layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera, LAYOUT_FRAGMENTCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_x, LAYOUT_FRAGMENTCAMERAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file, LAYOUT_FRAGMENTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_task_list, LAYOUT_FRAGMENTSTOCKTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task_list2, LAYOUT_FRAGMENTTASKLIST2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_message, LAYOUT_LISTITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_items_file, LAYOUT_LISTITEMSFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_items_message, LAYOUT_LISTITEMSMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_items_task, LAYOUT_LISTITEMSTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_date_header, LAYOUT_RECYCLERITEMDATEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_media, LAYOUT_RECYCLERITEMMEDIA);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table yields 0 and falls through to the final null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag on the root view names the layout variant, so an untagged view cannot be matched
      // and is rejected with an exception rather than a null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCAMERA: {
          // Only the "_0" variant is accepted: a view from fragment_camera tagged
          // "layout/fragment_camera_0" gets FragmentCameraBindingImpl, and any other tag throws
          // IllegalArgumentException; each case below follows the same rule.
          if ("layout/fragment_camera_0".equals(tag)) {
            return new FragmentCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAX: {
          if ("layout/fragment_camera_x_0".equals(tag)) {
            return new FragmentCameraXBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_x is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILE: {
          if ("layout/fragment_file_0".equals(tag)) {
            return new FragmentFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          if ("layout/fragment_message_0".equals(tag)) {
            return new FragmentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOCKTASKLIST: {
          if ("layout/fragment_stock_task_list_0".equals(tag)) {
            return new FragmentStockTaskListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stock_task_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTASKLIST2: {
          if ("layout/fragment_task_list2_0".equals(tag)) {
            return new FragmentTaskList2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_task_list2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMESSAGE: {
          if ("layout/list_item_message_0".equals(tag)) {
            return new ListItemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_message is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSFILE: {
          if ("layout/list_items_file_0".equals(tag)) {
            return new ListItemsFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_items_file is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSMESSAGE: {
          if ("layout/list_items_message_0".equals(tag)) {
            return new ListItemsMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_items_message is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSTASK: {
          if ("layout/list_items_task_0".equals(tag)) {
            return new ListItemsTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_items_task is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMDATEHEADER: {
          if ("layout/recycler_item_date_header_0".equals(tag)) {
            return new RecyclerItemDateHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_date_header is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMMEDIA: {
          if ("layout/recycler_item_media_0".equals(tag)) {
            return new RecyclerItemMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_media is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts outside the table, since every case in the switch either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Variant for layouts with several root views; null or empty input gives null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A known layout with an untagged first view still throws, but none of these layouts is built
    // from several roots, so every path ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Exact string match on the full tag, for example "layout/list_items_task_0" gives
    // R.layout.list_items_task.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids 5 and above or any unknown id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Adds the base-adapters mapper from the androidx data-binding library so its bindings are
    // also available.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keys 0–4 mirror the constants in BR and must stay in step with them.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "fileEntity");
      sKeys.put(2, "format");
      sKeys.put(3, "messageEntity");
      sKeys.put(4, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings checked in getDataBinder; values are the resource ids used in
     * INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/fragment_camera_0", net.peltetor.liw3.R.layout.fragment_camera);
      sKeys.put("layout/fragment_camera_x_0", net.peltetor.liw3.R.layout.fragment_camera_x);
      sKeys.put("layout/fragment_file_0", net.peltetor.liw3.R.layout.fragment_file);
      sKeys.put("layout/fragment_message_0", net.peltetor.liw3.R.layout.fragment_message);
      sKeys.put("layout/fragment_stock_task_list_0", net.peltetor.liw3.R.layout.fragment_stock_task_list);
      sKeys.put("layout/fragment_task_list2_0", net.peltetor.liw3.R.layout.fragment_task_list2);
      sKeys.put("layout/list_item_message_0", net.peltetor.liw3.R.layout.list_item_message);
      sKeys.put("layout/list_items_file_0", net.peltetor.liw3.R.layout.list_items_file);
      sKeys.put("layout/list_items_message_0", net.peltetor.liw3.R.layout.list_items_message);
      sKeys.put("layout/list_items_task_0", net.peltetor.liw3.R.layout.list_items_task);
      sKeys.put("layout/recycler_item_date_header_0", net.peltetor.liw3.R.layout.recycler_item_date_header);
      sKeys.put("layout/recycler_item_media_0", net.peltetor.liw3.R.layout.recycler_item_media);
    }
  }
}
