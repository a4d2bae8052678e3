/*
 * Builds and shows dialogs that report the user's choice through an IDialogResult callback: yes/no
 * and OK alert builders that the caller must show, a button dialog shown at once, and Material
 * date and time pickers. The button dialog and both pickers cast the context to AppCompatActivity
 * to reach its fragment manager, so they need an activity of that type. Pickers start from the
 * caller's value or from now. Their cancel buttons still call back: the date picker with the value
 * passed in, the time picker with a result flagged false.
 */
package com.renvenor.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.format.Time;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.renvenor.dialogs.datetime.TimeResult;
import com.renvenor.dialogs.datetime.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class SimpleDialogBuilder {
    /**
     * Yes calls back true after dismissing and No calls back false after cancelling; the builder
     * is returned unshown, so nothing appears until the caller shows it.
     */
    public static AlertDialog.Builder YesNoDialog(Context context,String caption,String text, IDialogResult<Boolean> result){
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle(caption).setMessage(text);
        b.setView(R.layout.string_layout_multi);
        // Not cancelable, so the back key and outside touches do not close it, leaving the two
        // buttons as the way out.
        b.setCancelable(false);
        b.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                result.onResult(true);

            }
        });
        b.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                result.onResult(false);
            }
        });
        return b;
    }
    /**
     * Information dialog whose single OK button only dismisses it; there is no callback and the
     * builder is returned unshown.
     */
    public static  AlertDialog.Builder OkDialog(Context context,String caption,String text, Drawable icon) {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle(caption).setMessage(text);
        b.setMessage(text);
        // A null icon is skipped.
        if (icon != null) b.setIcon(icon);
        b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        return b;
    }
    /**
     * Wraps the given buttons in a DialogButtons fragment, wires the callback, sets title and
     * message on its builder and shows it immediately without a tag.
     */
    public static DialogButtons ButtonProblemsDialog(Context context, String caption, String text, ArrayList<? extends Button> buttons, IDialogResult<Boolean> result) {
        DialogButtons exitdialog = new DialogButtons(context, buttons,caption,text).onCallback(result);
        exitdialog.getBuilder().setTitle(caption);
        exitdialog.getBuilder().setMessage(text);
        exitdialog.show(((AppCompatActivity)context).getSupportFragmentManager(), null);
        return exitdialog;
    }

    /**
     * selection is epoch milliseconds in UTC, as the Material picker uses, or null to open on
     * today.
     */
    public static void datePicker(Context context, Long selection,  IDialogResult<Long> result1 )
    {
        Long initselection = null;
        Long today = null;
        today = MaterialDatePicker.todayInUtcMilliseconds();
        if(selection != null)
            initselection = selection;
        else {
            Time time_internal =  new Time();
            // Today's UTC midnight goes through Time unshifted, so the picker opens on today's
            // UTC day in every zone.
            time_internal.set(today);
            initselection = time_internal.toMillis(false);
        }

        MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker()
                                .setTitleText(R.string.select_date)
                                .setSelection(initselection)
                                .build();
        picker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
            @Override
            public void onPositiveButtonClick(Long ret) {
                // OK passes the picked day as UTC midnight in milliseconds.
                result1.onResult(ret);
            }
        });
        // Cancel reports the untouched input selection, null included, rather than a cancellation
        // flag.
        picker.addOnNegativeButtonClickListener(v->result1.onResult(selection));
        picker.show(((AppCompatActivity)context).getSupportFragmentManager(), "datePicker");

    }

    public  static void timePicker(Context context, Long selection, IDialogResult<TimeResult> result1)
    {
        // Current instant, replaced by selection when one is given; TimeUtils extracts the hour
        // and minute shown first.
        Long initselection = Calendar.getInstance(Locale.getDefault()).getTimeInMillis();
        if(selection != null)
            initselection = selection;
        int hours  = TimeUtils.getHour(initselection);
        int minutes =  TimeUtils.getMinute(initselection);
        // The time picker reuses the select_date title string.
        MaterialTimePicker picker = new MaterialTimePicker.Builder().setHour(hours).setMinute(minutes).setTitleText(R.string.select_date).build();
        picker.addOnPositiveButtonClickListener(v -> {
            // true marks a confirmed choice; hour and minute are read from the picker at click
            // time.
            TimeResult t = new TimeResult(true,picker.getHour(),picker.getMinute());
            result1.onResult(t);
        });
        // Cancel reports false with zero hour and minute, so callers must check the flag before
        // using the time.
        picker.addOnNegativeButtonClickListener(v->result1.onResult(new TimeResult(false,0,0)));
        // Uses the same fragment tag as datePicker.
        picker.show(((AppCompatActivity)context).getSupportFragmentManager(), "datePicker");

    }

}
