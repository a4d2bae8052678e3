/*
 * A read-only row that shows a time range held in a Long2Control as "start - end". Its layout
 * inflation, view lookup, icons, caption and button dialog work as in the plain text row.
 * notifyDataSet() reads the two longs from the control's value. Each half falls back to parsing
 * the control's default string. Both are formatted with MyTimeUtils.getLocalTimeString before the
 * text is shown. Parse and format failures are caught, so a bad value never stops the rest of the
 * views from being updated.
 */
package net.peltetor.liw3.controls;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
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

import net.peltetor.liw3.connComon.MLog;
import net.peltetor.liw3.utils.MyTimeUtils;

public class TNotEditableTime extends LinearLayout {

    protected DialogButtons dialogButtons;
    protected ArrayList<MaterialButton> buttonList;
    private final String className = getClass().getSimpleName();

    // --------------- РЕАЛИЗАЦИЯ КОНТРОЛА ------------------
    private IInputControlCallback controlCallback;
    private String disabledTextColor = "0x000000";
    //---------------------------------------------------------

    private final MaterialTextView text;
    private final MaterialTextView caption;
    private final ImageView primary_button;
    private final ImageView left_drawable;

    private View root;

    /**
     * A single final instance. Callers change it through getControl() and then call
     * notifyDataSet().
     */
    private final Long2Control control = new Long2Control();

    public TNotEditableTime(Context context, View root_view) {
        super(context);
        // With attachToRoot set to true, the layout becomes a child of this LinearLayout. The
        // views used below are still looked up in root_view.
        root = initLayout(context);
        text = root_view.findViewById(net.peltetor.liw3.R.id.filled_text);
        primary_button = root_view.findViewById(net.peltetor.liw3.R.id.primary_button);
        left_drawable = root_view.findViewById(net.peltetor.liw3.R.id.left_drawable);
        caption = root_view.findViewById(net.peltetor.liw3.R.id.caption);
        notifyDataSet();
    }
    protected View initLayout(Context context) {
        return LayoutInflater.from(context).inflate(net.peltetor.liw3.R.layout.simple_string_layout, this,true);
    }


    public Long2Control getControl() {
        return control;
    }

    public void notifyDataSet() {

        // Both stay null when the control has no value. Null is then passed to the formatter for
        // both ends.
        Long val_long1 = null;
        Long val_long2 = null;

        String asText;

        if ( control.getValue()!=null ) {
            try {
                // The two halves are parsed independently, so one bad default does not affect the
                // other. For example, data1 = null with default "3600000" gives 3600000. A
                // non-numeric default throws, gets logged, and leaves that half null.
                val_long1 = control.getValue().getData1() == null ?
                        Long.parseLong(control.getDefaultValue()) : control.getValue().getData1();
            }
            catch (Exception e) {
                MLog.Companion.e("TNotEditableTime.notifyDataSet()",e.getMessage());
            }

            try {
                val_long2 = control.getValue().getData2() == null ?
                        Long.parseLong(control.getDefaultValue()) : control.getValue().getData2();
            }
            catch (Exception e) {
                MLog.Companion.e("TNotEditableTime.notifyDataSet()",e.getMessage());
            }
        }

        // Visibility and enabled state are applied before the text, so they still update if
        // formatting fails.
        text.setVisibility(control.isVisible());
        text.setEnabled(control.isEnable());

        // If either formatting call throws, the exception is swallowed and the previous text stays
        // on screen.
        try {
            asText =  MyTimeUtils.getLocalTimeString(val_long1)+" - "+MyTimeUtils.getLocalTimeString(val_long2) ;
            text.setText(asText);
            Log.d("TIME","TNotEditableTime: "+asText);
        }  catch (Exception ignored) {
        }

        // Only the disabled case sets a color. While enabled, the text keeps whatever color the
        // view already has.
        if (!text.isEnabled()) {
            text.setTextColor(Color.BLACK);
        }

        // caption is the only view checked for null. root_view must contain the other three.
        if (  caption != null)
            caption.setText(                           control.getHeader()) ;
        left_drawable.setImageDrawable( control.getLeftDrawable());
        left_drawable.setVisibility(    control.getLeftDrawableVisible());
        primary_button.setVisibility(   control.getPrimaryButtonVisible());
        primary_button.setImageDrawable(control.getPrimaryButtonDrawable());
        control.setLeadingIcon(   control.getLeadingIcon());
        control.setTrailingIcon(  control.getTrailingIcon());
    }

    public ImageView getPrimaryButton() {
        return primary_button;
    }

    /**
     * Replaces any earlier list, and makes a click on the whole row open the dialog.
     */
    public void setButtons(MaterialButton... btns) {
        buttonList = new ArrayList<>();
        buttonList.addAll(Arrays.asList(btns));
        setOnClickListener(btnClick);
    }

    /**
     * Opens a dialog with an empty title, the library's problems message, and the current button
     * list. The result is kept in dialogButtons.
     */
    OnClickListener btnClick = new OnClickListener() {
        @Override
        public void onClick(View view) {

            dialogButtons = SimpleDialogBuilder.ButtonProblemsDialog(
                    TNotEditableTime.this.getContext(),
                    "",
                    TNotEditableTime.this.getContext().getString(R.string.multi_problems_dialog_message),
                    buttonList,
                    null);

        }
    };

    public void callback(IInputControlCallback callback) {
        this.controlCallback = callback;
    }

}
