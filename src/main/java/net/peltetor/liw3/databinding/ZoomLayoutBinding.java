/*
 * Gives typed access to the zoom_layout tree, a CardView holding two ImageButtons. inflate builds
 * the tree and passes it to bind, which finds the two buttons by id and throws with the missing
 * view's name if either is absent. The root is cast to CardView and stored as both rootView and
 * mapZoom, so getRoot and mapZoom return the same object.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class ZoomLayoutBinding implements ViewBinding {
    /**
     * Root of the tree; mapZoom holds the same reference.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageButton mapMinusButton;

    @NonNull
    public final ImageButton mapPlusButton;

    /**
     * Set from the root view itself, not from a child lookup.
     */
    @NonNull
    public final CardView mapZoom;

    private ZoomLayoutBinding(@NonNull CardView rootView, @NonNull ImageButton mapMinusButton,
            @NonNull ImageButton mapPlusButton, @NonNull CardView mapZoom) {
        this.rootView = rootView;
        this.mapMinusButton = mapMinusButton;
        this.mapPlusButton = mapPlusButton;
        this.mapZoom = mapZoom;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZoomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the parent only shapes layout params; attaching happens below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.zoom_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZoomLayoutBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that a break leaves it naming the missing button.
        int id;
        missingId:
        {
            id = R.id.map_minus_button;
            ImageButton mapMinusButton = ViewBindings.findChildViewById(rootView, id);
            if (mapMinusButton == null) {
                break missingId;
            }

            id = R.id.map_plus_button;
            ImageButton mapPlusButton = ViewBindings.findChildViewById(rootView, id);
            if (mapPlusButton == null) {
                break missingId;
            }

            // A root that is not a CardView throws ClassCastException here, after both buttons are
            // found.
            CardView mapZoom = (CardView) rootView;

            return new ZoomLayoutBinding((CardView) rootView, mapMinusButton, mapPlusButton, mapZoom);
        }
        // Only a break reaches here; map_minus_button is checked first, so if both buttons are
        // missing, only that one is named in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
