/*
 * Wraps the FrameLayout root of the fragment_user_tools layout, which exposes no child views.
 * inflate creates the tree and bind only checks for null and casts.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.peltetor.liw3.R;

public final class FragmentUserToolsBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    private FragmentUserToolsBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserToolsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserToolsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the root is added here, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_user_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserToolsBinding bind(@NonNull View rootView) {
        // The NonNull annotation is not enforced at run time, so this check turns a null argument
        // into a NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout throws ClassCastException.
        return new FragmentUserToolsBinding((FrameLayout) rootView);
    }
}
