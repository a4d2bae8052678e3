/*
 * Gives typed, final references to the quantity editor, the inner LinearLayout and the five text
 * views of the barcode_list_item layout, found once instead of on every use. Both inflate
 * overloads build the tree and then call bind, while bind alone wraps a tree that already exists.
 * bind checks all seven child IDs before the private constructor stores them, and getRoot returns
 * the ConstraintLayout at the top of the tree.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class BarcodeListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etQnt;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvMinus;

    @NonNull
    public final TextView tvPlus;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final TextView tvValue;

    /**
     * Private, so every instance comes from bind after all seven views were found non-null.
     */
    private BarcodeListItemBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etQnt,
                                   @NonNull LinearLayout linearLayout2, @NonNull TextView tvDelete,
                                   @NonNull TextView tvMinus, @NonNull TextView tvPlus,
                                   @NonNull TextView tvText, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.etQnt = etQnt;
        this.linearLayout2 = linearLayout2;
        this.tvDelete = tvDelete;
        this.tvMinus = tvMinus;
        this.tvPlus = tvPlus;
        this.tvText = tvText;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BarcodeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BarcodeListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with false so the inflater can take layout params from it without
        // attaching. Attaching is done by addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.barcode_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BarcodeListItemBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first missing one is reported by its ID.
        int id;
        // A break leaves this labeled block, skips the return and reaches the exception below with
        // id still set to the ID that failed. If tvPlus is absent, for example, id is R.id.tvPlus
        // and the lookups of tvText and tvValue never run.
        missingId:
        {
            id = R.id.etQnt;
            EditText etQnt = ViewBindings.findChildViewById(rootView, id);
            if (etQnt == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tvMinus;
            TextView tvMinus = ViewBindings.findChildViewById(rootView, id);
            if (tvMinus == null) {
                break missingId;
            }

            id = R.id.tvPlus;
            TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
            if (tvPlus == null) {
                break missingId;
            }

            id = R.id.tvText;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // The cast runs only after all seven lookups succeed, so a root that is not a
            // ConstraintLayout fails with ClassCastException rather than the missing-view message.
            return new BarcodeListItemBinding((ConstraintLayout) rootView, etQnt, linearLayout2,
                    tvDelete, tvMinus, tvPlus, tvText, tvValue);
        }
        // getResourceName turns the numeric ID back into its readable package:type/entry name,
        // such as one ending in id/tvPlus.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
