/*
 * Holds typed references to four TextViews inside the fragment_user_font layout, whose root is a
 * FrameLayout. inflate builds the view tree detached and hands it to bind. bind resolves each
 * TextView by id in a fixed order and either returns the filled binding or throws
 * NullPointerException naming the first id not found.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class FragmentUserFontBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvFontAddr;

    @NonNull
    public final TextView tvFontContact;

    @NonNull
    public final TextView tvFontTaskname;

    @NonNull
    public final TextView tvFontTime;

    private FragmentUserFontBinding(@NonNull FrameLayout rootView, @NonNull TextView tvFontAddr,
            @NonNull TextView tvFontContact, @NonNull TextView tvFontTaskname,
            @NonNull TextView tvFontTime) {
        this.rootView = rootView;
        this.tvFontAddr = tvFontAddr;
        this.tvFontContact = tvFontContact;
        this.tvFontTaskname = tvFontTaskname;
        this.tvFontTime = tvFontTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserFontBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserFontBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater itself; when attachToParent is true it is
        // added below, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_user_font, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserFontBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its id.
        int id;
        // Lookups run addr, contact, taskname, time; if contact and time were both absent, only
        // tv_font_contact would be named.
        missingId: {
            id = R.id.tv_font_addr;
            TextView tvFontAddr = ViewBindings.findChildViewById(rootView, id);
            if (tvFontAddr == null) {
                break missingId;
            }

            id = R.id.tv_font_contact;
            TextView tvFontContact = ViewBindings.findChildViewById(rootView, id);
            if (tvFontContact == null) {
                break missingId;
            }

            id = R.id.tv_font_taskname;
            TextView tvFontTaskname = ViewBindings.findChildViewById(rootView, id);
            if (tvFontTaskname == null) {
                break missingId;
            }

            id = R.id.tv_font_time;
            TextView tvFontTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFontTime == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or the cast throws ClassCastException.
            return new FragmentUserFontBinding((FrameLayout) rootView, tvFontAddr, tvFontContact,
                    tvFontTaskname, tvFontTime);
        }
        // getResourceName turns the last id tried into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
