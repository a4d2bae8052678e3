/*
 * Builds an alert dialog with OK and, optionally, Cancel, which can hold a text field and a
 * dropdown of preset (id, text) pairs. showPrompt and showPromptWithSelect only store flags and
 * lists, and onCreateDialog reads them, so they must be called before the dialog is created. The
 * field and the dropdown share one itemSelected pair: typing sets it to id -1 with the text, and
 * picking an entry sets it to that entry's pair. OK reports true to onCallback and the view root
 * to onCallbackView; Cancel reports false.
 */
package com.renvenor.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import org.json.JSONObject;

public class DialogComment extends DialogFragment {
    private IDialogResult<Boolean> result;
    private IDialogResult<DialogViewResult> result_view;
    private IDialogReason<Pair<Integer, String>> resultReason;
    private View root;

    private AlertDialog.Builder builder;
    private boolean show_cancel = true;
    /**
     * Null until the field's text changes or a list entry is picked.
     */
    private Pair<Integer, String> itemSelected = null;
    private boolean use_prompt = false;
    private String prompt_text = "";
    /**
     * prompt_strings holds the labels of prompt_list in the same order, so a label's index is also
     * its pair's index.
     */
    private ArrayList<Pair<Integer, String>> prompt_list = null;
    private ArrayList<String> prompt_strings = null;
    private TextInputEditText infoText;
    private MaterialAutoCompleteTextView infoTextArray;

    public DialogComment() {
    }

    /**
     * Fills the builder with a default title and message, which callers can replace through
     * getBuilder.
     */
    public DialogComment(Context ctx) {
        builder = new AlertDialog.Builder(ctx);
        builder.setTitle("Диалоговое окно")
                .setMessage("Для закрытия окна нажмите ОК");
    }
    public DialogComment(Context ctx, boolean show_cancel) {
        builder = new AlertDialog.Builder(ctx);
        builder.setTitle("Диалоговое окно")
                .setMessage("Для закрытия окна нажмите ОК");
        this.show_cancel = show_cancel;
    }

    public DialogComment onCallback(IDialogResult<Boolean> result) {
        this.result = result;
        return this;
    }
    public DialogComment onCallbackView(IDialogResult<DialogViewResult> result) {
        this.result_view = result;
        return this;
    }

    public DialogComment onCallbackReason(IDialogReason<Pair<Integer, String>> result) {
        this.resultReason = result;
        return this;
    }

    public JSONObject onCallbackWithFields( IDialogResult<JSONObject> result ) {
        return new JSONObject();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without the prompt, root stays null and the dialog shows only the builder's title and
        // message.
        if( use_prompt ) {
            View promptsView = getLayoutInflater().inflate(R.layout.string_layout_multi, null);
            builder.setView(promptsView);
            root = promptsView;
            infoTextArray = promptsView.findViewById(R.id.infoTextArray);
            // With no list, the dropdown is hidden and only the free text field remains.
            if( prompt_list == null )
                infoTextArray.setVisibility(View.GONE);
            else {
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(requireContext(), android.R.layout.select_dialog_item, prompt_strings);
                infoTextArray.setVisibility(View.VISIBLE);
                infoTextArray.setAdapter(adapter);
                // infoText is assigned below. This listener runs only after the dialog shows, by
                // which time it is set. A tap on a list item fires it.
                infoTextArray.setOnItemClickListener((parent, view, position, id) -> {
                    if (position < 0) return; // AutoCompleteTextView passes -1 for a completion whose row is off screen
                    // If labels repeat, indexOf returns the first, so the first matching pair is
                    // chosen; for example, with [(5,"A"),(7,"A")], either row yields (5,"A").
                    int index = prompt_strings.indexOf((String) parent.getItemAtPosition(position));
                    infoText.setText(prompt_list.get(index).second);
                    // Set after setText, whose text watcher has just put (-1, text) there.
                    itemSelected = prompt_list.get(index);
                    if (resultReason != null) resultReason.onSingleSelect(index, itemSelected);
                    // Only the first list entry leaves the field editable; any other pick locks
                    // the text to its label.
                    infoText.setEnabled( index == 0 );
                });
            }

            infoText = promptsView.findViewById(R.id.infoText);
            // The prompt is the field's label; an empty one keeps the layout's own label.
            if (prompt_text != null && !prompt_text.isEmpty())
                ((TextInputLayout) promptsView.findViewById(R.id.filled_layout)).setHint(prompt_text);

            // Any text change replaces itemSelected with id -1 and the current text; a picked item
            // sets it again after its setText.
            infoText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Free-typed text has no list id
                    itemSelected = new Pair<>( -1, s.toString() );
                }
            });
        }

        // Calls result before result_view; either callback may be unset.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            if( result != null ) result.onResult(true);
            if( result_view != null ) {
                DialogViewResult viewResult = new DialogViewResult();
                viewResult.button = DialogInterface.BUTTON_POSITIVE;
                // root is null when the prompt was not built, so the list then holds a single null
                // entry.
                viewResult.add(root);
                result_view.onResult(viewResult);
            }
        });
        // With show_cancel false no Cancel button is added; Cancel never reaches result_view.
        if(show_cancel) builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            if( result != null ) result.onResult(false);
        });
        return builder.create();
    }

    @NonNull
    public AlertDialog.Builder getBuilder() {
        return builder;
    }

    public DialogComment showPrompt( boolean show, String text )
    {
        use_prompt = show;
        prompt_text = text;
        return this;
    }

    /**
     * Unlike showPrompt it returns nothing, so it cannot be chained; list must be non-null because
     * the loop walks it.
     */
    public void showPromptWithSelect( boolean show, String text, ArrayList<Pair<Integer, String>> list )
    {
        use_prompt = show;
        prompt_text = text;
        prompt_list = list;
        prompt_strings = new ArrayList<>();
        for (Pair<Integer, String> item : prompt_list )
        {
            prompt_strings.add(item.second);
        }
    }

    /**
     * Typing "abc" gives (-1,"abc"); picking (3,"X") gives (3,"X").
     */
    public Pair<Integer, String> getItemSelected()
    {
        return itemSelected;
    }

    /**
     * Needs root, which onCreateDialog sets only when the prompt is on; reads the field's current
     * text.
     */
    public String getPromptText() {
        TextInputEditText text = root.findViewById(R.id.infoText);
        if( text != null )
            return text.getText().toString();
        else return null;
    }
}
