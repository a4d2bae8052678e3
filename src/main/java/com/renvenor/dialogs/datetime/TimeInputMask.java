/*
 * Keeps an EditText's text in a two-digit hours, colon, two-digit minutes shape while the user
 * types, and reports valid times as milliseconds since midnight. onTextChanged strips non-digits,
 * pads with the filler letters of timemask, clamps a complete entry to the hour range chosen by
 * hour_type and to 0–59 minutes, then writes the result back and moves the cursor; the field
 * current stops that write from being processed a second time. afterTextChanged validates the
 * shown text with checkTimeFormat, which also sets or clears the layout's error, and only valid
 * text reaches onTimeFill while unlocked.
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
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeInputMask implements TextWatcher {
    private EditText input;
    private int hour_type;

    /**
     * Last text this watcher wrote itself; an incoming text equal to it is the echo of its own
     * setText and is ignored.
     */
    private String current = "";
    /**
     * Digit slots: its letters fill positions not yet typed and locate the hour and minute pairs;
     * it is never reassigned, so hour_idx is 0 and minute_idx is 2.
     */
    private String timemask = "hhmm";
    /**
     * Pattern used only by checkTimeFormat; hh accepts 01–12 and HH accepts 00–23.
     */
    private String timemask_format = "hh:mm";
    private TextInputLayout input_layout;
    private Calendar cal = Calendar.getInstance(Locale.ROOT);

    private String wrong_time_text = "Wrong time";

    private int hour_idx, minute_idx, second_idx;

    private IDialogResult<ActionResult<Long>> onTimeFill;
    private IDialogResult<ActionResult<String>> onErrorTime;

    /**
     * When true, edits are neither reformatted nor reported to onTimeFill, but afterTextChanged
     * still validates and shows the error.
     */
    private boolean lock_update = false;

    public TimeInputMask(EditText input, TextInputLayout layout, int hour_type, IDialogResult<ActionResult<Long>> onTimeFill, IDialogResult<ActionResult<String>> onErrorTime) {
        this.input = input;
        this.input_layout = layout;
        this.hour_type = hour_type;
        this.input.addTextChangedListener(this);
        this.onTimeFill = onTimeFill;
        this.onErrorTime = onErrorTime;

        // Mask and indexes must be ready before the first edit reaches onTextChanged, which reads
        // hour_idx and minute_idx.
        setMask(hour_type);
        setIndexes(timemask);
    }

    public TimeInputMask(EditText input, TextInputLayout layout, int hour_type, IDialogResult<ActionResult<Long>> onTimeFill, IDialogResult<ActionResult<String>> onErrorTime, String wrong_time_text) {
        this.input = input;
        this.input_layout = layout;
        this.hour_type = hour_type;
        this.input.addTextChangedListener(this);
        this.onTimeFill = onTimeFill;
        this.onErrorTime = onErrorTime;
        this.wrong_time_text = wrong_time_text;

        setMask(hour_type);
        setIndexes(timemask);
    }

    private void setIndexes(String mask) {
        hour_idx = mask.indexOf("hh");
        minute_idx = mask.indexOf("mm");

        // Error code 10 with the mask as data is reported only when a callback exists and the mask
        // lacks hh or mm.
        if (onErrorTime != null) {
            if (hour_idx == -1 || minute_idx == -1) {

                ActionResult<String> result = new ActionResult<String>();
                result.code = 10;
                result.description = "Wrong mask format";
                result.data = mask;
                onErrorTime.onResult(result);
            }
        }
    }


    public void setLock(boolean lock) {
        this.lock_update = lock;
    }

    public void wrongTimeText(String text) {
        this.wrong_time_text = text;
    }

    // 1 - 12-hour format, 2 - 24-hour format
    private void setMask(int hour_type) {
        // Any value other than 1 falls back to the 24-hour pattern.
        switch (hour_type) {
            case 1:
                timemask_format = "hh:mm";
                break;
            case 2:
                timemask_format = "HH:mm";
                break;
            default:
                timemask_format = "HH:mm";
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Проверка на изменениение содержимого

        if (!s.toString().equals(current) && !lock_update) {

            // Вырезаем все отличные от цифр символы
            String clean = s.toString().replaceAll("[^\\d.]|\\.", "");
            // The previous text cleaned the same way, so an edit that removed only the colon or a
            // filler letter leaves both equal.
            String cleanC = current.replaceAll("[^\\d.]|\\.", "");

            // Считаем позицию курсора с учётом разделителя
            int cl = clean.length();
            // The loop runs once when at least two digits exist, adding one position for the
            // colon: three digits give cursor 4 in "12:3m".
            int sel = cl;
            for (int i = 2; i <= cl && i < 4; i += 2) {
                sel++;
            }
            //Fix for pressing delete next to the colon
            if (clean.equals(cleanC)) sel--;

            if (clean.length() < 4) {
                // Pads to four characters with mask letters: "7" becomes "7hmm" and, after the
                // colon step, "7h:mm".
                clean = clean + timemask.substring(clean.length());
            } else {
                //This part makes sure that when we finish entering numbers
                //the time is correct, fixing it otherwise
                int hour = Integer.parseInt(clean.substring(hour_idx, hour_idx + 2));
                int min = Integer.parseInt(clean.substring(minute_idx, minute_idx + 2));
                //Clamp the hour to the range of the selected format
                switch (hour_type) {
                    case 1:
                        if (hour < 1)
                            hour = 1;
                        else if (hour > 12) {
                            hour = 12;
                        }
                        cal.set(Calendar.HOUR, hour - 1);

                        break;
                    case 2:
                        if (hour < 0)
                            hour = 0;
                        else if (hour > 23) {
                            hour = 23;
                        }
                        cal.set(Calendar.HOUR_OF_DAY, hour - 1);

                        break;
                    // Other hour_type values leave the hour as typed.
                    default:
                        break;
                }

                if (min < 0)
                    min = 0;
                else if (min > 59) {
                    min = 59;
                }
                cal.set(Calendar.MINUTE, min - 1);

                // Re-pads each part to two digits so the substring indexes below stay in range.
                clean = String.format("%02d%02d", hour, min);
            }

            // Вставляем двоеточие между часами и минутами
            clean = String.format("%s:%s", clean.substring(hour_idx, hour_idx + 2),
                    clean.substring(minute_idx, minute_idx + 2));

            // An empty entry equal to the previous one drives sel to -1, hence the floor at 0.
            sel = sel < 0 ? 0 : sel;
            current = clean;
            // setText re-enters onTextChanged; because the text now equals current, that nested
            // pass changes nothing.
            input.setText(current);
            input.setSelection(sel < current.length() ? sel : current.length());

            checkTimeFormat(current);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, including the echo of setText, so the error state tracks the
        // shown text.
        boolean is_correct = checkTimeFormat(input.getText().toString());

        if (onTimeFill != null && !lock_update) {
            if (is_correct) {
                ActionResult<Long> result = new ActionResult<>();
                result.code = 0;
                // For "07:30" this gives 7 × 3,600,000 + 30 × 60,000 = 27,000,000.
                result.data = getTimeByString(input.getText().toString());
                result.description = String.valueOf(result.data);
                onTimeFill.onResult(result);
            }
        }
    }

    /**
     * Reads "HH:mm" as milliseconds since midnight, the same in any zone; returns 0 when that fails.
     */
    private long getTimeByString(String time) {

        long result = 0;

        try {
            // Characters 0–1 are hours and 3–4 minutes, skipping the colon at index 2.
            result = Integer.parseInt(time.substring(0, 2)) * 3600000L + Integer.parseInt(time.substring(3, 5)) * 60000L;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Sets the hour and minute on a Calendar for the current moment, then takes the offset from
     * TimeUtils.getStartDay and passes it through TimeUtils.getTimeOfDay with the same hour_type.
     */
    private long getTimeByStringOld(String time) {

        Calendar date = Calendar.getInstance(Locale.ROOT);

        try {
            int hour = Integer.valueOf(time.substring(0, 2));
            int minute = Integer.valueOf(time.substring(3, 5));

            if (hour_type == 2) {
                if (hour > 12) {
                    date.set(Calendar.AM_PM, Calendar.AM);
                    date.set(Calendar.HOUR_OF_DAY, hour);
                } else {
                    date.set(Calendar.HOUR_OF_DAY, hour);
                }
            } else {
                date.set(Calendar.HOUR, hour);
            }


            date.set(Calendar.MINUTE, minute);
            date.set(Calendar.SECOND, 0);
            date.set(Calendar.MILLISECOND, 0);


        } catch (Exception e){
            Log.e("ERR", "getTimeByString(): " + e.getMessage());
        }

        long startDay = TimeUtils.getStartDay(date.getTimeInMillis(), hour_type);
        long hours = date.getTimeInMillis() - startDay;


        SimpleDateFormat ft = new SimpleDateFormat ("HH:mm", Locale.ROOT);
        System.out.println (ft.format(hours));

        return TimeUtils.getTimeOfDay(hours, hour_type);
    }


    public Boolean checkTimeFormat(String input) {
        // A new formatter per call, so it always uses the current timemask_format.
        SimpleDateFormat out_time_format = new SimpleDateFormat(timemask_format, Locale.ROOT);

        try {
            Date date = out_time_format.parse(input);
            if (date != null) {
                Log.d("DATE", out_time_format.format(date) + " == " + input);

                // Formatting the parsed date back and comparing rejects text the lenient parser
                // accepted but shifted, for example "24:00" with HH:mm, which formats back as
                // "00:00"; text still holding filler letters fails to parse and also sets the
                // error.
                if (out_time_format.format(date).equals(input)) {
                    input_layout.setError(null);

                    return true;
                } else {
                    input_layout.setError(wrong_time_text);

                    return false;
                }
            } else {
                input_layout.setError(wrong_time_text);

                return false;
            }
        } catch (ParseException e) {
            input_layout.setError(wrong_time_text);
        }

        return false;
    }

}
