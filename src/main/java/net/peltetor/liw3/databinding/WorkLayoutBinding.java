/*
 * Binds the work_layout tree, a LinearLayout root with three MaterialButtons, two TextViews, a
 * ConstraintLayout, an inner LinearLayout and an ImageView, to typed fields. inflate builds the
 * tree and passes it to bind, which looks up all eight children by id in field order and throws
 * with the missing view's name at the first gap. Here layoutRoot is a child found by id, not the
 * root, and the root is cast to LinearLayout only when the instance is constructed.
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

import com.google.android.material.button.MaterialButton;

import net.peltetor.liw3.R;

public final class WorkLayoutBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; it is a separate object from layoutRoot and layoutRoot1.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final MaterialButton buttonComplete;

    @NonNull
    public final MaterialButton buttonProblem;

    @NonNull
    public final TextView buttonRemark;

    @NonNull
    public final TextView debugInfo;

    /**
     * Found by the layout_root id among the children, so it is a descendant of rootView and not
     * the root itself.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    /**
     * Another child found by id, typed as LinearLayout; it is not the root even though the root is
     * also a LinearLayout.
     */
    @NonNull
    public final LinearLayout layoutRoot1;

    @NonNull
    public final ImageView tvRequired;

    /**
     * Private; bind calls it only after all eight lookups have returned non-null views.
     */
    private WorkLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
            @NonNull MaterialButton buttonComplete, @NonNull MaterialButton buttonProblem,
            @NonNull TextView buttonRemark, @NonNull TextView debugInfo, @NonNull ConstraintLayout layoutRoot,
            @NonNull LinearLayout layoutRoot1, @NonNull ImageView tvRequired) {
        this.rootView = rootView;
        this.button = button;
        this.buttonComplete = buttonComplete;
        this.buttonProblem = buttonProblem;
        this.buttonRemark = buttonRemark;
        this.debugInfo = debugInfo;
        this.layoutRoot = layoutRoot;
        this.layoutRoot1 = layoutRoot1;
        this.tvRequired = tvRequired;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the explicit addView below does the attaching;
        // attachToParent set to true requires a non-null parent.
        View root = inflater.inflate(R.layout.work_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkLayoutBinding bind(@NonNull View rootView) {
        // Each lookup assigns its id here first, so when the block is left by a break, id holds
        // the missing view's id.
        int id;
        missingId:
        {
            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.button_complete;
            MaterialButton buttonComplete = ViewBindings.findChildViewById(rootView, id);
            if (buttonComplete == null) {
                break missingId;
            }

            id = R.id.button_problem;
            MaterialButton buttonProblem = ViewBindings.findChildViewById(rootView, id);
            if (buttonProblem == null) {
                break missingId;
            }

            id = R.id.button_remark;
            TextView buttonRemark = ViewBindings.findChildViewById(rootView, id);
            if (buttonRemark == null) {
                break missingId;
            }

            id = R.id.debug_info;
            TextView debugInfo = ViewBindings.findChildViewById(rootView, id);
            if (debugInfo == null) {
                break missingId;
            }

            // Unlike most bindings, this layoutRoot comes from a child lookup and can therefore be
            // missing, in which case the exception names layout_root.
            id = R.id.layout_root;
            ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (layoutRoot == null) {
                break missingId;
            }

            id = R.id.layout_root1;
            LinearLayout layoutRoot1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutRoot1 == null) {
                break missingId;
            }

            id = R.id.tvRequired;
            ImageView tvRequired = ViewBindings.findChildViewById(rootView, id);
            if (tvRequired == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a LinearLayout throws
            // ClassCastException only after every child is found.
            return new WorkLayoutBinding((LinearLayout) rootView, button, buttonComplete, buttonProblem,
                    buttonRemark, debugInfo, layoutRoot, layoutRoot1, tvRequired);
        }
        // Builds the message from the resource name of the first missing id; for example, if
        // button_problem and debug_info are both absent, only button_problem is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
