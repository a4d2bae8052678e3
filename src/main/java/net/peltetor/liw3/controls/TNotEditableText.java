/*
 * A read-only text row that shows the state of its own StringControl. It inflates
 * simple_string_layout into itself, but looks up the caption, text, primary button and left icon
 * in the root_view it is given. notifyDataSet() copies the value or default, visibility, enabled
 * state, line limits, header and icons from the StringControl onto those views. Callers change the
 * StringControl through getStringControl() and then call notifyDataSet(). setButtons() makes a
 * click anywhere on the row open a dialog listing the given buttons.
 */
package net.peltetor.liw3.controls;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.renvenor.dialogs.DialogButtons;
import com.renvenor.dialogs.R;
import com.renvenor.dialogs.SimpleDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;

public class TNotEditableText extends LinearLayout  {

    /**
     * Holds whatever the last dialog opened by a click returned.
     */
    protected DialogButtons dialogButtons;
    protected ArrayList<MaterialButton> buttonList;

    // --------------- РЕАЛИЗАЦИЯ КОНТРОЛА ------------------
    private IInputControlCallback controlCallback;
    private String disabledTextColor = "0x000000";
    //---------------------------------------------------------

    private final MaterialTextView text;
    private final MaterialTextView caption;
    private final ImageView primary_button;
    private final ImageView left_drawable;

    public Boolean always_enabled = false;

    private View root;

    /**
     * Сюда передается View
     * с привязкой: id.filled_text как TextView
     *
     * @param context    Context
     * @param root_view  fillView
     */

    public TNotEditableText(Context context, View root_view) {
        super(context);
        // With attachToRoot set to true, inflate adds the layout as a child of this LinearLayout
        // and returns this LinearLayout, not the layout's own root.
        root = initLayout(context);
        // The views come from root_view, not from the layout just inflated. root_view must contain
        // filled_text, primary_button and left_drawable, because notifyDataSet uses them without
        // null checks. caption may be absent.
        caption = root_view.findViewById(net.peltetor.liw3.R.id.caption);
        text = root_view.findViewById(net.peltetor.liw3.R.id.filled_text);
        primary_button = root_view.findViewById(net.peltetor.liw3.R.id.primary_button);
        left_drawable = root_view.findViewById(net.peltetor.liw3.R.id.left_drawable);
        // stringControl is already set here, because field initializers run right after
        // super(context), before the rest of the constructor body.
        notifyDataSet();
    }
    /**
     * Overridable, but it is called from the constructor. A subclass override therefore runs
     * before that subclass's own fields are initialized.
     */
    protected View initLayout(Context context) {
        return LayoutInflater.from(context).inflate(net.peltetor.liw3.R.layout.simple_string_layout, this,true);
    }

    /**
     * A single final instance, so changes made through the getter take effect on the next
     * notifyDataSet().
     */
    private final StringControl stringControl = new StringControl();

    public StringControl getStringControl() {
        return stringControl;
    }

    /**
     * Обычно после какого то изменения свойств StringControl
     * вызывается данный метод.
     * При этом поля заполняются заново.
     */
    public void notifyDataSet() {
        // A null value falls back to the default value. An empty string counts as a value and is
        // shown as it is.
        text.setText(
                            stringControl.getValue() == null ?
                            stringControl.getDefaultValue() :
                            stringControl.getValue()

        );
        text.setVisibility(stringControl.isVisible());
        text.setEnabled(stringControl.isEnable());

        // Multiline mode lets the text grow from getLines() up to getMaxLines(). Otherwise
        // maxLines is pinned to lines, so a lines value of 1 means exactly one line.
        if (stringControl.isMultiline()) {
            text.setLines(stringControl.getLines());
            text.setMaxLines(stringControl.getMaxLines());
        } else {
            text.setLines(stringControl.getLines());
            text.setMaxLines(stringControl.getLines());
        }

        // Only the disabled case sets a color. While enabled, the text keeps whatever color the
        // view already has.
        if (!text.isEnabled()) {
            text.setTextColor(Color.BLACK);
        }

        // caption is the only view checked for null, matching its optional lookup in the
        // constructor.
        if (  caption != null)
            caption.setText(                           stringControl.getHeader()) ;

        left_drawable.setImageDrawable( stringControl.getLeftDrawable());
        left_drawable.setVisibility(    stringControl.getLeftDrawableVisible());

        primary_button.setVisibility(   stringControl.getPrimaryButtonVisible());
        primary_button.setImageDrawable(stringControl.getPrimaryButtonDrawable());
        // Passes the current leading and trailing icons back through the StringControl setters.
        stringControl.setLeadingIcon(   stringControl.getLeadingIcon());
        stringControl.setTrailingIcon(  stringControl.getTrailingIcon());
    }

    public ImageView getPrimaryButton() {
        return primary_button;
    }

    /**
     * Replaces any earlier list. The listener goes on the whole row, not on the individual
     * buttons.
     */
    public void setButtons(MaterialButton... btns) {
        buttonList = new ArrayList<>();
        buttonList.addAll(Arrays.asList(btns));
        setOnClickListener(btnClick);
    }

    /**
     * Attached only by setButtons(), so buttonList is already set whenever a click reaches it that
     * way.
     */
    OnClickListener btnClick = new OnClickListener() {
        @Override
        public void onClick(View view) {

            // Empty title. The message comes from the dialogs library resources, because R here is
            // com.renvenor.dialogs.R.
            dialogButtons = SimpleDialogBuilder.ButtonProblemsDialog(
                    TNotEditableText.this.getContext(),
                    "",
                    TNotEditableText.this.getContext().getString(R.string.multi_problems_dialog_message),
                    buttonList,
                    null);

        }
    };

    public void callback(IInputControlCallback callback) {
        this.controlCallback = callback;
    }
}
