/*
 * Binds the switch_layout view tree, a ConstraintLayout holding a caption TextView, a
 * SwitchMaterial, a LinearLayout and an ImageView, to typed fields. inflate builds the tree and
 * hands its root to bind, which looks up the four children by id in field order, throws on the
 * first that is missing, and casts the root to ConstraintLayout. The cast root serves as both
 * getRoot and layoutRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import net.peltetor.liw3.R;

public final class SwitchLayoutBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; it is the same object that layoutRoot holds.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView fieldCaption;

    @NonNull
    public final SwitchMaterial fieldSwitch;

    /**
     * Taken from the root itself, not from a child lookup.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final LinearLayout switchLayout;

    @NonNull
    public final ImageView tvRequired;

    private SwitchLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fieldCaption,
            @NonNull SwitchMaterial fieldSwitch, @NonNull ConstraintLayout layoutRoot,
            @NonNull LinearLayout switchLayout, @NonNull ImageView tvRequired) {
        this.rootView = rootView;
        this.fieldCaption = fieldCaption;
        this.fieldSwitch = fieldSwitch;
        this.layoutRoot = layoutRoot;
        this.switchLayout = switchLayout;
        this.tvRequired = tvRequired;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwitchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that attachment happens only through the explicit addView;
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.switch_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwitchLayoutBinding bind(@NonNull View rootView) {
        // id is kept outside the labeled block so that, after a break, the code below knows which
        // lookup failed.
        int id;
        missingId:
        {
            id = R.id.field_caption;
            TextView fieldCaption = ViewBindings.findChildViewById(rootView, id);
            if (fieldCaption == null) {
                break missingId;
            }

            id = R.id.field_switch;
            SwitchMaterial fieldSwitch = ViewBindings.findChildViewById(rootView, id);
            if (fieldSwitch == null) {
                break missingId;
            }

            // Cast after the first two lookups; a root that is not a ConstraintLayout fails here
            // with ClassCastException, before switch_layout and tvRequired are checked.
            ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

            id = R.id.switch_layout;
            LinearLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
            if (switchLayout == null) {
                break missingId;
            }

            id = R.id.tvRequired;
            ImageView tvRequired = ViewBindings.findChildViewById(rootView, id);
            if (tvRequired == null) {
                break missingId;
            }

            return new SwitchLayoutBinding((ConstraintLayout) rootView, fieldCaption, fieldSwitch,
                    layoutRoot, switchLayout, tvRequired);
        }
        // Converts the failing id to its resource name for the exception text, e.g. a missing
        // field_switch is reported by its full name rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
