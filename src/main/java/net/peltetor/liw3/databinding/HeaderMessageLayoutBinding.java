/*
 * Binds header_message_layout, whose root is itself a TextView, so the binding's single named view
 * and its root are one object. bind checks for null, casts the root and passes it as both
 * constructor arguments.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.peltetor.liw3.R;

public final class HeaderMessageLayoutBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView balloonRoot;

    private HeaderMessageLayoutBinding(@NonNull TextView rootView,
            @NonNull TextView balloonRoot) {
        this.rootView = rootView;
        this.balloonRoot = balloonRoot;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The manual attach below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.header_message_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderMessageLayoutBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at run time, so a null argument is turned into a
        // NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here.
        TextView balloonRoot = (TextView) rootView;
        return new HeaderMessageLayoutBinding(balloonRoot, balloonRoot);
    }
}
