/*
 * Shows a set of caller-supplied buttons inside a dialog fragment, under a title and message, and
 * reports a press through an IDialogResult. onCreateView detaches each button from its current
 * parent and records its existing click listener. It wraps that listener so a press runs it,
 * reports true and dismisses, then adds the button to the dialog's linear layout. onDismiss puts
 * the recorded listeners back, so the buttons act as before once the dialog closes. onCallback
 * must be set before a press for the result to arrive.
 */
package com.renvenor.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

public class DialogButtons  extends DialogFragment {

    private TextView dialog_text;
    private IDialogResult<Boolean> result;
    private View root;
    private LinearLayout linear;
    /**
     * Listeners the wrappers call, one per button in button order; this list is emptied only in
     * onDetach.
     */
    private ArrayList<View.OnClickListener> onClickListeners = new ArrayList<>();
    /**
     * Copies kept only to restore the buttons on dismiss; cleared at each onCreateView before
     * being refilled.
     */
    private ArrayList<View.OnClickListener> onOldClickListeners = new ArrayList<>();

    private AlertDialog.Builder builder;
    private String title;
    private String message;
    private ArrayList<? extends Button> buttons;

    public DialogButtons() {
        this.buttons = new ArrayList<Button>();
    }

    /**
     * The builder gets the same title and message that the inflated view shows; onCreateView
     * itself never uses the builder.
     */
    public DialogButtons(Context ctx, ArrayList<? extends Button> buttons, String title, String message) {
        builder = new AlertDialog.Builder(ctx);
        builder.setTitle(title)
                .setMessage(message);
        this.title = title;
        this.message = message;
        this.buttons = buttons;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Restore the buttons' original click listeners
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setOnClickListener(onOldClickListeners.get(i));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.empty_layout, null);
        dialog_text = root.findViewById(R.id.dialog_text);
        dialog_text.setText(message);
        ((TextView) root.findViewById(R.id.dlg_header)).setText(title);

        linear = root.findViewById(R.id.linear);
        onOldClickListeners.clear();
        for (int i = 0; i < buttons.size(); i++) {
            onClickListeners.add(ViewExtended.getOnClickListener(buttons.get(i)));
            onOldClickListeners.add(ViewExtended.getOnClickListener(buttons.get(i)));

            // A view can have only one parent, and addView throws if the button is still attached
            // elsewhere.
            if( buttons.get(i).getParent() != null )
                ((ViewGroup) buttons.get(i).getParent()).removeView(buttons.get(i));

            buttons.get(i).setVisibility(View.VISIBLE);

            try {
                int finalI = i;
                // finalI fixes the index for the lambda. The button's own listener runs first,
                // then result gets true and the dialog dismisses.
                buttons.get(i).setOnClickListener(v -> {
                    if( onClickListeners.get(finalI) != null )
                        onClickListeners.get(finalI).onClick(v);
                    if( result != null ) result.onResult(true);
                    dismiss();
                });
            }
            catch( Exception e )
            {
                // Rethrows with the button index so that a failure can be traced to one button.
                throw new RuntimeException("TaskPanelView.onCreateView.onClickListeners(" + i + "): " + e.getMessage());
            }
            addButton1(buttons.get(i));
        }
        return root;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public DialogButtons onCallback(IDialogResult<Boolean> result) {
        this.result = result;
        return this;
    }

    @NonNull
    public AlertDialog.Builder getBuilder() {
        return builder;
    }

    public void addButton(Button button) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        params.topMargin = ViewExtended.getValueInDP(requireContext(), 16);

        button.setLayoutParams(params);
        linear.addView(button);
    }

    public void addButton1(Button button) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        // Top margin of 16 through ViewExtended.getValueInDP; requireContext throws if the
        // fragment is not attached.
        params.topMargin = ViewExtended.getValueInDP(requireContext(), 16);

        button.setLayoutParams(params);
        // setPadding takes pixels, so this is 48 raw pixels on each side, not scaled by screen
        // density.
        button.setPadding(48, 48, 48, 48);

        linear.addView(button);
    }

    @Override
    public void onDetach() {
        // Drops the collected listeners once the fragment detaches.
        if( onClickListeners != null ) onClickListeners.clear();
        super.onDetach();
    }

}
