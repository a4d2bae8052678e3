/*
 * Gives typed access to the views of the string_list_layout resource: a dropdown inside a text
 * input layout, a list container with its RecyclerView, a count text, a button, and error and
 * helper texts. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each required child by id, stops at the first one that is absent, and otherwise creates a
 * single instance whose fields never change. The root is a LinearLayout that both getRoot and
 * layoutRoot return, so the two always refer to the same object.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import net.peltetor.liw3.R;

public final class StringListLayoutBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind casts the supplied view to LinearLayout,
     * so a root of any other type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialAutoCompleteTextView filledExposedDropdown;

    @NonNull
    public final TextInputLayout filledLayout;

    /**
     * Holds the root view itself rather than a child found by id, so it is identical to rootView.
     */
    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final ImageView leftDrawable;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final TextView positionCount;

    @NonNull
    public final ImageFilterView primaryButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvHelper;

    @NonNull
    public final ImageView tvRequired;

    /**
     * Private so that instances come only from bind, which has already checked every child for
     * null before calling it.
     */
    private StringListLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialAutoCompleteTextView filledExposedDropdown, @NonNull TextInputLayout filledLayout,
            @NonNull LinearLayout layoutRoot, @NonNull ImageView leftDrawable, @NonNull LinearLayout listContainer,
            @NonNull TextView positionCount, @NonNull ImageFilterView primaryButton,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvError, @NonNull TextView tvHelper,
            @NonNull ImageView tvRequired) {
        this.rootView = rootView;
        this.filledExposedDropdown = filledExposedDropdown;
        this.filledLayout = filledLayout;
        this.layoutRoot = layoutRoot;
        this.leftDrawable = leftDrawable;
        this.listContainer = listContainer;
        this.positionCount = positionCount;
        this.primaryButton = primaryButton;
        this.recyclerView = recyclerView;
        this.tvError = tvError;
        this.tvHelper = tvHelper;
        this.tvRequired = tvRequired;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StringListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container from which to build layout params for
        // the root, and the view stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StringListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot set to false lets the inflater size the root's layout
        // params for that parent while leaving attachment to the explicit addView below; if
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.string_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing child throws only once the root is already
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static StringListLayoutBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block and set before each lookup, so after a break it
        // still holds the id that was not found; if filled_layout is missing, for example, the
        // block exits with id equal to R.id.filled_layout.
        int id;
        missingId:
        {
            id = R.id.filled_exposed_dropdown;
            MaterialAutoCompleteTextView filledExposedDropdown = ViewBindings.findChildViewById(rootView, id);
            if (filledExposedDropdown == null) {
                break missingId;
            }

            id = R.id.filled_layout;
            TextInputLayout filledLayout = ViewBindings.findChildViewById(rootView, id);
            if (filledLayout == null) {
                break missingId;
            }

            // The root is cast here, partway through the checks, so a root that is not a
            // LinearLayout throws before the later children are looked up.
            LinearLayout layoutRoot = (LinearLayout) rootView;

            id = R.id.left_drawable;
            ImageView leftDrawable = ViewBindings.findChildViewById(rootView, id);
            if (leftDrawable == null) {
                break missingId;
            }

            id = R.id.list_container;
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.position_count;
            TextView positionCount = ViewBindings.findChildViewById(rootView, id);
            if (positionCount == null) {
                break missingId;
            }

            id = R.id.primary_button;
            ImageFilterView primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvError;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tvHelper;
            TextView tvHelper = ViewBindings.findChildViewById(rootView, id);
            if (tvHelper == null) {
                break missingId;
            }

            id = R.id.tvRequired;
            ImageView tvRequired = ViewBindings.findChildViewById(rootView, id);
            if (tvRequired == null) {
                break missingId;
            }

            return new StringListLayoutBinding((LinearLayout) rootView, filledExposedDropdown, filledLayout,
                    layoutRoot, leftDrawable, listContainer, positionCount, primaryButton, recyclerView,
                    tvError, tvHelper, tvRequired);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name so the exception message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
