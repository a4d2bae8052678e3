/*
 * Binds the select_fragment layout, whose root is a ConstraintLayout holding two buttons, a header
 * text, a search view, a RecyclerView and a LinearLayoutCompat. Both inflate overloads expand the
 * layout and pass the root to bind. bind looks up the six children in a fixed order and throws on
 * the first one that is absent. Callers reach the children through the public final fields and the
 * root through getRoot.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class SelectFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCloseDialog;

  @NonNull
  public final Button btnOpenTask;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final RecyclerView rvSearchList;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvSearchDlgHeader;

  /**
   * Only bind calls this, after it has checked that each of the six views is non-null.
   */
  private SelectFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCloseDialog, @NonNull Button btnOpenTask,
      @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull RecyclerView rvSearchList,
      @NonNull SearchView searchView, @NonNull TextView tvSearchDlgHeader) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.btnOpenTask = btnOpenTask;
    this.linearLayoutCompat = linearLayoutCompat;
    this.rvSearchList = rvSearchList;
    this.searchView = searchView;
    this.tvSearchDlgHeader = tvSearchDlgHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.select_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups stop at the first missing view, so only one id is ever reported. For example, if
    // both rv_search_list and search_view are absent, the message names rv_search_list, because it
    // is searched first.
    missingId: {
      id = R.id.btn_close_dialog;
      Button btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.btn_open_task;
      Button btnOpenTask = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenTask == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.rv_search_list;
      // The lookup result is cast on assignment, so a view with this id that is not a RecyclerView
      // throws ClassCastException instead of taking the missing-view path.
      RecyclerView rvSearchList = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchList == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_search_dlg_header;
      TextView tvSearchDlgHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDlgHeader == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's root must be a ConstraintLayout or
      // this throws ClassCastException.
      return new SelectFragmentBinding((ConstraintLayout) rootView, btnCloseDialog, btnOpenTask,
          linearLayoutCompat, rvSearchList, searchView, tvSearchDlgHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
