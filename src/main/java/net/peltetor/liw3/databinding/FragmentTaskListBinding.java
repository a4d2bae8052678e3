/*
 * Holds typed references to the views of the fragment_task_list layout: a ConstraintLayout root
 * with a loading ProgressBar, an included progress-bar layout, a TabLayout and a RecyclerView. The
 * inflate overloads build the tree without attaching it, add it to the parent themselves when
 * asked, and then call bind. bind looks up each child by id in a fixed order and builds the
 * binding, or throws NullPointerException naming the first id it cannot find.
 */
package net.peltetor.liw3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import net.peltetor.liw3.R;

public final class FragmentTaskListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBarLoading;

    @NonNull
    public final FragmentProgressBarBinding progressbar;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final RecyclerView taskList;

    private FragmentTaskListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBarLoading, @NonNull FragmentProgressBarBinding progressbar,
            @NonNull TabLayout tabs, @NonNull RecyclerView taskList) {
        this.rootView = rootView;
        this.progressBarLoading = progressBarLoading;
        this.progressbar = progressbar;
        this.tabs = tabs;
        this.taskList = taskList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTaskListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no layout parameters come from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTaskListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the returned view the layout root itself; the
        // attach is done by hand below, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_task_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTaskListBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its id.
        int id;
        // Lookups stop at the first miss, so if several views are absent only the earliest one in
        // this order is reported.
        missingId: {
            id = R.id.progressBarLoading;
            ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressBarLoading == null) {
                break missingId;
            }

            id = R.id.progressbar;
            View progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }
            // The included layout's root is wrapped in its own binding, which resolves that
            // layout's children.
            FragmentProgressBarBinding binding_progressbar = FragmentProgressBarBinding.bind(progressbar);

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.task_list;
            RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
            if (taskList == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new FragmentTaskListBinding((ConstraintLayout) rootView, progressBarLoading,
                    binding_progressbar, tabs, taskList);
        }
        // id still holds the last id tried, so if progressBarLoading is found but progressbar is
        // not, the message carries the full resource name of progressbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
