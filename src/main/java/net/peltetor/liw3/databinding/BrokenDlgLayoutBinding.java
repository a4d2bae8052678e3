/*
 * Holds typed references to the text-input views of the broken_dlg_layout tree: two
 * TextInputLayout wrappers, a TextInputEditText and a MaterialAutoCompleteTextView. The inflate
 * overloads build the tree and hand it to bind, which checks four child IDs and then builds the
 * instance. layoutRoot and getRoot refer to the same LinearLayout object, the root of the tree, so
 * either one can be used for it.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.peltetor.liw3.R;

public final class BrokenDlgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout filledLayout;

  @NonNull
  public final TextInputEditText infoText;

  @NonNull
  public final MaterialAutoCompleteTextView infoTextArray;

  @NonNull
  public final TextInputLayout infoTextArrayLayout;

  /**
   * Same object as rootView; bind takes it from the root itself rather than from an ID lookup.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  private BrokenDlgLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout filledLayout, @NonNull TextInputEditText infoText,
      @NonNull MaterialAutoCompleteTextView infoTextArray,
      @NonNull TextInputLayout infoTextArrayLayout, @NonNull LinearLayout layoutRoot) {
    this.rootView = rootView;
    this.filledLayout = filledLayout;
    this.infoText = infoText;
    this.infoTextArray = infoTextArray;
    this.infoTextArrayLayout = infoTextArrayLayout;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrokenDlgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrokenDlgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachment is left to addView, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.broken_dlg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrokenDlgLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Breaking out carries the ID of the first missing view to the exception below. For instance,
    // with infoTextArray absent, id holds R.id.infoTextArray and infoTextArrayLayout is not
    // checked.
    missingId: {
      id = R.id.filled_layout;
      TextInputLayout filledLayout = ViewBindings.findChildViewById(rootView, id);
      if (filledLayout == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextInputEditText infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.infoTextArray;
      MaterialAutoCompleteTextView infoTextArray = ViewBindings.findChildViewById(rootView, id);
      if (infoTextArray == null) {
        break missingId;
      }

      id = R.id.infoTextArrayLayout;
      TextInputLayout infoTextArrayLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoTextArrayLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so no ID check exists for it. A root that is not a
      // LinearLayout throws ClassCastException here, after the four children were found.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      return new BrokenDlgLayoutBinding((LinearLayout) rootView, filledLayout, infoText,
          infoTextArray, infoTextArrayLayout, layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
