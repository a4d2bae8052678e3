/*
 * Binds the time_layout tree, a LinearLayout root with a TextInputLayout, its edit text, two
 * ImageViews and error and helper texts, to typed fields. inflate builds the tree and passes it to
 * bind. bind looks up all six children by id in field order and throws with the missing view's
 * name on the first failure. The root is cast only when the instance is built, so a root of the
 * wrong type is detected after every child has been found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.peltetor.liw3.R;

public final class TimeLayoutBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; no public field exposes it separately.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputLayout filledLayout;

    @NonNull
    public final TextInputEditText filledText;

    @NonNull
    public final ImageView leftDrawable;

    @NonNull
    public final ImageView primaryButton;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvHelper;

    /**
     * Private, so each instance comes from bind with all six children already checked for null.
     */
    private TimeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout filledLayout,
            @NonNull TextInputEditText filledText, @NonNull ImageView leftDrawable,
            @NonNull ImageView primaryButton, @NonNull TextView tvError, @NonNull TextView tvHelper) {
        this.rootView = rootView;
        this.filledLayout = filledLayout;
        this.filledText = filledText;
        this.leftDrawable = leftDrawable;
        this.primaryButton = primaryButton;
        this.tvError = tvError;
        this.tvHelper = tvHelper;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the root's layout params during inflation, and attachment happens only
        // through the explicit addView; parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.time_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeLayoutBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block and set before each lookup, so after a break it
        // identifies the missing child, e.g. R.id.tvHelper if only that view is absent.
        int id;
        missingId:
        {
            id = R.id.filled_layout;
            TextInputLayout filledLayout = ViewBindings.findChildViewById(rootView, id);
            if (filledLayout == null) {
                break missingId;
            }

            id = R.id.filled_text;
            TextInputEditText filledText = ViewBindings.findChildViewById(rootView, id);
            if (filledText == null) {
                break missingId;
            }

            id = R.id.left_drawable;
            ImageView leftDrawable = ViewBindings.findChildViewById(rootView, id);
            if (leftDrawable == null) {
                break missingId;
            }

            id = R.id.primary_button;
            ImageView primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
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

            // The root is cast to LinearLayout only here, after all lookups succeed, so a root of
            // another type throws ClassCastException rather than the missing-view exception.
            return new TimeLayoutBinding((LinearLayout) rootView, filledLayout, filledText, leftDrawable,
                    primaryButton, tvError, tvHelper);
        }
        // getResourceName turns the failing id into its resource name, giving a readable message
        // instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
