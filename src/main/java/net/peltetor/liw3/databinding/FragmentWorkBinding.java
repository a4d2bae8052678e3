/*
 * Holds typed references to the views of the fragment_work layout under a ConstraintLayout root: a
 * FrameLayout container, an included button panel, two LinearLayouts, a ScrollView and a caption
 * TextView. inflate builds the tree detached, optionally attaches it to the given parent, and
 * passes the root to bind. bind looks up six ids in a fixed order and wraps the button panel in
 * its own ButtonPanelLayoutBinding. It then either constructs the binding or throws
 * NullPointerException naming the first id it cannot find.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.peltetor.liw3.R;

public final class FragmentWorkBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout barcodeCameraFragmentContainer;

    /**
     * Binding for the included button panel, built in bind from the view found at button_panel
     * rather than being a plain view reference.
     */
    @NonNull
    public final ButtonPanelLayoutBinding buttonPanel;

    @NonNull
    public final LinearLayout fragmentContainerFieldsView1;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final ScrollView taskScroll;

    @NonNull
    public final TextView workCaption;

    private FragmentWorkBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout barcodeCameraFragmentContainer,
            @NonNull ButtonPanelLayoutBinding buttonPanel,
            @NonNull LinearLayout fragmentContainerFieldsView1,
            @NonNull LinearLayout linearLayout3, @NonNull ScrollView taskScroll,
            @NonNull TextView workCaption) {
        this.rootView = rootView;
        this.barcodeCameraFragmentContainer = barcodeCameraFragmentContainer;
        this.buttonPanel = buttonPanel;
        this.fragmentContainerFieldsView1 = fragmentContainerFieldsView1;
        this.linearLayout3 = linearLayout3;
        this.taskScroll = taskScroll;
        this.workCaption = workCaption;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; the manual addView below requires a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_work, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWorkBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its id.
        int id;
        // Lookups stop at the first miss, so only the earliest absent view in this order is
        // reported.
        missingId: {
            id = R.id.barcode_camera_fragment_container;
            FrameLayout barcodeCameraFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (barcodeCameraFragmentContainer == null) {
                break missingId;
            }

            id = R.id.button_panel;
            View buttonPanel = ViewBindings.findChildViewById(rootView, id);
            if (buttonPanel == null) {
                break missingId;
            }
            // The button panel is wrapped before the remaining lookups, so its own bind runs even
            // if a later view turns out to be missing.
            ButtonPanelLayoutBinding binding_buttonPanel = ButtonPanelLayoutBinding.bind(buttonPanel);

            id = R.id.fragment_container_fields_view1;
            LinearLayout fragmentContainerFieldsView1 = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerFieldsView1 == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.task_scroll;
            ScrollView taskScroll = ViewBindings.findChildViewById(rootView, id);
            if (taskScroll == null) {
                break missingId;
            }

            id = R.id.work_caption;
            TextView workCaption = ViewBindings.findChildViewById(rootView, id);
            if (workCaption == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new FragmentWorkBinding((ConstraintLayout) rootView,
                    barcodeCameraFragmentContainer, binding_buttonPanel, fragmentContainerFieldsView1,
                    linearLayout3, taskScroll, workCaption);
        }
        // id still holds the failing lookup's id; for example, a missing task_scroll yields its
        // full resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
