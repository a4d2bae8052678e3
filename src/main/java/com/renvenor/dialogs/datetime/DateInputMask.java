/*
 * Turns digits typed into an EditText into a slash-separated date laid out by an eight-letter mask
 * such as DDMMYYYY, validates it and reports the parsed time. The constructor attaches the
 * watcher. onTextChanged strips non-digits, then fills untyped places with mask letters or clamps
 * a full day to its month, and updateViewDate writes the text back with the cursor after the typed
 * digits. afterTextChanged checks the text by a parse round trip, sets or clears the
 * TextInputLayout error, and on success passes epoch milliseconds to onDateFill. current holds the
 * last written text so the rewrite does not trigger formatting again, and setLock pauses
 * reformatting.
 */
package com.renvenor.dialogs.datetime;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.renvenor.dialogs.IDialogResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateInputMask implements TextWatcher {
    /**
     * Last text this watcher wrote; onTextChanged compares against it to ignore its own setText.
     */
    private String current = "";
    /**
     * Eight letters holding DD, MM and YYYY once each; offsets in it double as offsets into the
     * cleaned digit string.
     */
    private String datemask;
    /**
     * SimpleDateFormat pattern in the same field order, used by getDateByString.
     */
    private String datemask_format;
    /**
     * Reused only to find how many days the typed month has.
     */
    private Calendar cal = Calendar.getInstance(Locale.ROOT);
    private int date_type;
    /**
     * Rank 0 to 2 of the day group after sorting the three group offsets; month_position works the
     * same way, and the remaining rank is the year.
     */
    private int day_position;
    private int month_position;
    /**
     * Character offsets of DD, MM and YYYY in the mask, -1 if absent.
     */
    private int dayidx;
    private int monidx;
    private int yearidx;
    private EditText input;
    private TextInputLayout input_layout;
    /**
     * Called with code 0 and epoch milliseconds when the text is a valid date.
     */
    private IDialogResult<ActionResult<Long>> onDateFill;
    /**
     * Called with code 10 and the mask when a mask lacks one of its groups.
     */
    private IDialogResult<ActionResult<String>> onErrorDate;
    private String wrong_date_text = "Wrong date";
    /**
     * While true, onTextChanged leaves edits unformatted; validation still runs.
     */
    private boolean lock_update = false;
    /**
     * True only during updateViewDate's setText, so afterTextChanged skips that nested call.
     */
    private boolean in_view_update = false;

    /**
     * Registers itself as the watcher on input and picks the mask from date_type.
     */
    public DateInputMask(EditText input, TextInputLayout input_layout, int date_type, IDialogResult<ActionResult<Long>> onDateFill, IDialogResult<ActionResult<String>> onErrorDate)
    {
        this.date_type = date_type;
        this.input = input;
        this.input_layout = input_layout;
        this.input.addTextChangedListener(this);
        this.onDateFill = onDateFill;
        this.onErrorDate = onErrorDate;
        // 10 gives month first; 11 and every other value give day first.
        switch (date_type)
        {
            case 10:
                datemask = "MMDDYYYY";
                datemask_format ="MM/dd/yyyy";
                break;
            case 11:
            default:
                datemask = "DDMMYYYY";
                datemask_format ="dd/MM/yyyy";
                break;
        }
        setIndexes(datemask);
    }
    /**
     * Same as the other constructor, plus a custom error message for invalid dates.
     */
    public DateInputMask(EditText input, TextInputLayout input_layout, int date_type, IDialogResult<ActionResult<Long>> onDateFill, IDialogResult<ActionResult<String>> onErrorDate, String wrong_date_text)
    {
        this.date_type = date_type;
        this.input = input;
        this.input_layout = input_layout;
        this.input.addTextChangedListener(this);
        this.onDateFill = onDateFill;
        this.onErrorDate = onErrorDate;
        this.wrong_date_text = wrong_date_text;
        switch (date_type)
        {
            case 10:
                datemask = "MMDDYYYY";
                datemask_format ="MM/dd/yyyy";
                break;
            case 11:
            default:
                datemask = "DDMMYYYY";
                datemask_format ="dd/MM/yyyy";
                break;
        }
        setIndexes(datemask);
    }
    public DateInputMask setMask(String mask)
    {
        // This changes the display order, and getDateByString parses in the same order.
        this.datemask = mask;
        setIndexes(datemask);
        // Builds the pattern from the ranks, e.g. mask YYYYMMDD gives yyyy/MM/dd.
        String first = (day_position == 0) ? "dd" : ((month_position == 0) ? "MM" : "yyyy");
        String second = (day_position == 1) ? "dd" : ((month_position == 1) ? "MM" : "yyyy");
        String third = (day_position == 2) ? "dd" : ((month_position == 2) ? "MM" : "yyyy");
        this.datemask_format = String.format("%s/%s/%s",first,second,third);
        return this;
    }
    private void setWrongTimeText(String text)
    {
        wrong_date_text = text;
    }
    /**
     * Finds each group's offset and ranks day and month by sorting the three offsets, e.g.
     * MMDDYYYY gives day offset 2, month 0, year 4, so day rank 1 and month rank 0.
     */
    private void setIndexes(String datemask)
    {
        dayidx = datemask.indexOf("DD");
        monidx = datemask.indexOf("MM");
        yearidx = datemask.indexOf("YYYY");

        List<Integer> listOfIndexies = new ArrayList<>();
        listOfIndexies.add(dayidx);
        listOfIndexies.add(monidx);
        listOfIndexies.add(yearidx);
        Collections.sort(listOfIndexies);
        for(int i  = 0;i<listOfIndexies.size();i++)
        {
            if (listOfIndexies.get(i) == dayidx) day_position = i;
            if (listOfIndexies.get(i) == monidx) month_position = i;
        }
        // A missing group is only reported through onErrorDate; the ranks are still computed.
        if(onErrorDate!=null && (dayidx==-1 || monidx == -1 || yearidx==-1))
        {
            ActionResult<String> res = new ActionResult<>();
            res.code=10;
            res.description = "Wrong mask format";
            res.data = datemask;
            onErrorDate.onResult(res);
        }


    }

    /**
     * While locked, text set from code or typed passes through unformatted, but afterTextChanged
     * still validates it and may call onDateFill.
     */
    public void setLock(boolean lock)
    {
        lock_update = lock;

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Skips this watcher's own rewrites, which equal current, and every change while locked.
        if (!charSequence.toString().equals(current) && !lock_update)
        {
            // Keeps digits only; dots are removed too.
            String clean = charSequence.toString().replaceAll("[^\\d.]|\\.", "");
            String cleanC = current.replaceAll("[^\\d.]|\\.", "");

            // Cursor goes after the typed digits plus one per slash passed; each full pair among
            // the first four digits adds one, e.g. 2 digits give 3 and 5 digits give 7.
            int cl = clean.length();
            int sel = cl;
            for (int j = 2; j <= cl && j < 6; j += 2) {
                sel++;
            }

            // Same digits as before means a separator or mask letter was deleted; stepping back
            // one, e.g. backspacing the slash in 12/MM/YYYY gives cursor 2 instead of 3, keeps the
            // cursor from jumping forward.
            if (clean.equals(cleanC)) {
                sel--;
            }

            String out = "";
            // Under eight digits the rest is filled from the mask, e.g. 1 with DDMMYYYY becomes
            // 1DMMYYYY and shows as 1D/MM/YYYY, so updateViewDate always gets eight characters.
            if (clean.length() < 8) {
                clean += datemask.substring(clean.length());
                out = clean;
            } else {
                int day  = Integer.parseInt(clean.substring(dayidx,dayidx+2));
                int mon  = Integer.parseInt(clean.substring(monidx,monidx+2));
                int year = Integer.parseInt(clean.substring(yearidx,yearidx+4));
                // Clamps to the longest day of the month typed. Digits past the eighth are ignored.
                cal.set(year, mon - 1, 1);
                // e.g. 31022023 becomes 28/02/2023. Months outside 1 to 12 roll the lenient
                // calendar into another year and are not rejected here; checkDateFormat flags
                // them.
                if(day>cal.getActualMaximum(Calendar.DAY_OF_MONTH)) day = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                int first = (day_position == 0) ? day : ((month_position == 0) ? mon : year);
                int second = (day_position == 1) ? day : ((month_position == 1) ? mon : year);
                int third = (day_position == 2) ? day : ((month_position == 2) ? mon : year);
                // Zero-pads each value in rank order, four wide for the year and two for day and
                // month, giving eight digits laid out like the mask.
                out = String.format("%0" + ((day_position != 0 && month_position != 0) ? 4 : 2) + "d%0" + ((day_position != 1 && month_position != 1) ? 4 : 2) + "d%0" + ((day_position != 2 && month_position != 2) ? 4 : 2) + "d",first,second,third);

            }

            // Exceptions from updateViewDate are logged under tag DAM and the text is left as
            // typed.
            try {
                updateViewDate(out,sel);
            } catch (Exception ex) {
                Log.d("DAM","DateInputMask.onTextChanged(): "+ex.getMessage());
            }

        }
    }
    /**
     * days must hold at least eight characters laid out like the mask; it is split at the mask
     * offsets and joined with slashes in rank order.
     */
    public void updateViewDate(String days, int cursor)
    {
        String day   = days.substring(dayidx,dayidx+2);
        String month = days.substring(monidx,monidx+2);
        String year  = days.substring(yearidx,yearidx+4);

        String first = (day_position == 0) ? day : ((month_position == 0) ? month : year);
        String second = (day_position == 1) ? day : ((month_position == 1) ? month : year);
        String third = (day_position == 2) ? day : ((month_position == 2) ? month : year);
        String out = String.format("%s/%s/%s",first,second,third);

        // Cursor is clamped to 0 here and to the new text length below.
        if (cursor < 0) cursor =0;
        // Set before setText so the nested onTextChanged sees equal text and returns.
        current = out;
        in_view_update = true;
        try {
            input.setText(out);
        } finally {
            in_view_update = false;
        }
        input.setSelection(cursor < current.length() ? cursor : current.length());
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This runs after every change; the nested call from the setText in updateViewDate is skipped.
        if (in_view_update) return;
        // Incomplete text such as 12/MM/YYYY fails the parse, so the error shows while typing.
        boolean result = checkDateFormat(input.getText().toString());
        if(onDateFill!=null && result)
        {
            ActionResult<Long> res = new ActionResult<>();
            res.code=0;
            // Parses again with datemask_format; description is the millisecond value as text.
            res.data=getDateByString(input.getText().toString());
            res.description = String.valueOf(res.data);
            onDateFill.onResult(res);
        }
    }
    /**
     * The pattern is rebuilt from the ranks and matches datemask_format. Parsing is lenient, so
     * validity is a round trip: the parsed date must format back to the same string, e.g.
     * 31/02/2023 parses to 03/03/2023 and fails. input_layout must not be null.
     */
    public Boolean checkDateFormat(String value)
    {
        boolean result = false;
        String first = (day_position == 0) ? "dd" : ((month_position == 0) ? "MM" : "yyyy");
        String second = (day_position == 1) ? "dd" : ((month_position == 1) ? "MM" : "yyyy");
        String third = (day_position == 2) ? "dd" : ((month_position == 2) ? "MM" : "yyyy");
        String dateFormat = String.format("%s/%s/%s",first,second,third);
        SimpleDateFormat format = new SimpleDateFormat(dateFormat,Locale.ROOT);
        try
        {
            Date date = format.parse(value);
            if(date!=null) {
                Log.d("DATE", format.format(date) + " == " + value);
                if (format.format(date).equals(value))
                {
                    result = true;
                    input_layout.setError(null);
                }
                else
                {
                    result = false;
                    input_layout.setError(wrong_date_text);
                }
            }
            else
            {
                result = false;
                input_layout.setError(wrong_date_text);
            }
        }
        catch(ParseException e)
        {
            result = false;
            input_layout.setError(wrong_date_text);
        }
        return result;
    }
    /**
     * Parses in the default time zone, so valid text gives that day's local midnight; if parsing
     * fails, the Date created on entry, the current time, is returned.
     */
    private long getDateByString(String strdate)
    {
        Date date=new Date();
        SimpleDateFormat format = new SimpleDateFormat(datemask_format,Locale.ROOT);
        try {
            date = format.parse(strdate);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Offset of DD in the current mask, -1 if absent.
     */
    public int getDayIndex() {
        return this.dayidx;
    }

}
