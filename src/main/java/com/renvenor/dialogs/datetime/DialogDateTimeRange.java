/*
 * Lets the user edit a start and an end date-time, each held as epoch milliseconds, and hands the
 * pair back through an IDialogResult callback. Chainable setters fix the texts, hidden date rows,
 * layout orientation and next-day behaviour before the dialog is shown, and onSaveInstanceState
 * and onCreate carry those values and both millisecond pairs across re-creation. onCreateView
 * inflates a layout, fills the date and time fields from the current pair, and attaches input
 * masks, picker buttons and AM/PM toggles. Each accepted edit rewrites current_datetime_start or
 * current_datetime_finish and then calls checkInterval, which disables OK while start is after
 * finish. OK returns the edited pair and Cancel returns the pair the dialog was built with.
 */
package com.renvenor.dialogs.datetime;

import android.app.AlarmManager;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renvenor.dialogs.IDialogResult;
import com.renvenor.dialogs.R;
import com.renvenor.dialogs.SimpleDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A DialogFragment whose content comes from onCreateView; onCreateDialog only supplies the window
 * settings.
 */
public class DialogDateTimeRange extends DialogFragment {
    private final static String TAG  = DialogDateTimeRange.class.getSimpleName();

    /**
     * The pair passed to the constructor stays unchanged so that Cancel can return it.
     */
    private long income_datetime_start;

    private long income_datetime_finish;

    /**
     * View references, all bound in onCreateView; any method that touches them works only after
     * that binding.
     */
    private AppCompatImageView                  button_date_start;
    private TextView                            button_time_start;
    private TextInputEditText                   date_start;
    private TextInputEditText                   time_start;
    private TextInputLayout                     date_start_header;
    private TextInputLayout                     time_start_header;

    private AppCompatImageView                  button_date_finish;
    private TextView                            button_time_finish;
    private TextInputEditText                   date_finish;
    private TextInputEditText                   time_finish;
    private TextInputLayout                     date_finish_header;
    private TextInputLayout                     time_finish_header;

    private TextView                            tv_debug;
    private TextView                            dlg_errors;
    private TextView                            dlg_header;
    private TextView                            dlg_description;

    /**
     * Texts stored by the setters and applied only in onCreateView, so setting them after the view
     * exists changes nothing on screen.
     */
    private String   datetime_dlg_header_txt;
    private String   datetime_dlg_description_txt;
    private String   start_date_txt;
    private String   start_time_txt;
    private String   end_date_txt;
    private String   end_time_txt;

    private MaterialButton                             btnOk;
    private MaterialButton                             btnCancel;

    /**
     * Cleared by hideDateStart and hideDateEnd; onCreateView turns a false value into View.GONE on
     * the matching row.
     */
    private boolean                                    date_start_visible = true;
    private boolean                                    date_end_visible   = true;

    /**
     * Chooses between the horizontal and vertical layouts; setVertical clears it.
     */
    private boolean                                    is_horizontal      = true;
    private boolean                                    auto_increase_day  = false; // когда время конца меньше чем время начала - то ставиться след день

    private IDialogResult<DateTimeInterval>            callback;

    /**
     * Built in onCreateView; nextDayByTime locks all four around its own rewrite of the fields.
     */
    private DateInputMask start_date_mask;
    private TimeInputMask start_time_mask;

    private DateInputMask finish_date_mask;
    private TimeInputMask finish_time_mask;

    /**
     * date_type is compared with IDateTimeTypes.US_DATE and RU_DATE, and hour_type with H12 and
     * H24; the hour type also goes to every TimeUtils day split.
     */
    private int date_type;
    private int hour_type;

    /**
     * The working pair that every edit changes and that OK returns.
     */
    private long current_datetime_start;
    private long current_datetime_finish;

    /**
     * True only while nextDayByTime rewrites the fields; its value is passed to three of the mask
     * locks.
     */
    private boolean lock_datetime_update = false;

    /**
     * The income pair and the working pair both start from the interval, so OK with no edits
     * returns the same values as Cancel.
     */
    public DialogDateTimeRange(DateTimeInterval timeInterval, int date_type, int hour_type) {
        this.date_type = date_type;
        this.hour_type = hour_type;
        this.income_datetime_start  = timeInterval.getDatetime_start();
        this.income_datetime_finish = timeInterval.getDatetime_finish();

        this.current_datetime_start  = timeInterval.getDatetime_start();
        this.current_datetime_finish = timeInterval.getDatetime_finish();
    }

    /**
     * Used by the system when it re-creates the dialog; the fields are restored in onCreate.
     */
    public DialogDateTimeRange() {
    }

    /**
     * Reads state back only on re-creation; the boolean defaults match the field initialisers, so
     * a missing key keeps the normal behaviour.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            income_datetime_start   = savedInstanceState.getLong("income_datetime_start");
            income_datetime_finish  = savedInstanceState.getLong("income_datetime_finish");
            current_datetime_start  = savedInstanceState.getLong("current_datetime_start");
            current_datetime_finish = savedInstanceState.getLong("current_datetime_finish");
            date_type = savedInstanceState.getInt("date_type");
            hour_type = savedInstanceState.getInt("hour_type");
            datetime_dlg_header_txt      = savedInstanceState.getString("datetime_dlg_header_txt");
            datetime_dlg_description_txt = savedInstanceState.getString("datetime_dlg_description_txt");
            start_date_txt = savedInstanceState.getString("start_date_txt");
            start_time_txt = savedInstanceState.getString("start_time_txt");
            end_date_txt   = savedInstanceState.getString("end_date_txt");
            end_time_txt   = savedInstanceState.getString("end_time_txt");
            date_start_visible = savedInstanceState.getBoolean("date_start_visible", true);
            date_end_visible   = savedInstanceState.getBoolean("date_end_visible", true);
            is_horizontal      = savedInstanceState.getBoolean("is_horizontal", true);
            auto_increase_day  = savedInstanceState.getBoolean("auto_increase_day", false);
        }
    }

    /**
     * The keys must match those read in onCreate. The callback is not stored, so a re-created
     * dialog has none until callback is called again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("income_datetime_start", income_datetime_start);
        outState.putLong("income_datetime_finish", income_datetime_finish);
        outState.putLong("current_datetime_start", current_datetime_start);
        outState.putLong("current_datetime_finish", current_datetime_finish);
        outState.putInt("date_type", date_type);
        outState.putInt("hour_type", hour_type);
        outState.putString("datetime_dlg_header_txt", datetime_dlg_header_txt);
        outState.putString("datetime_dlg_description_txt", datetime_dlg_description_txt);
        outState.putString("start_date_txt", start_date_txt);
        outState.putString("start_time_txt", start_time_txt);
        outState.putString("end_date_txt", end_date_txt);
        outState.putString("end_time_txt", end_time_txt);
        outState.putBoolean("date_start_visible", date_start_visible);
        outState.putBoolean("date_end_visible", date_end_visible);
        outState.putBoolean("is_horizontal", is_horizontal);
        outState.putBoolean("auto_increase_day", auto_increase_day);
    }

    /**
     * Binds the views, applies texts and visibility, fills the fields, then attaches the masks and
     * listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root_view;
        // Inflated without a parent; the fragment machinery places the returned view into the
        // dialog.
        if(is_horizontal)
            root_view = inflater.inflate(R.layout.date_time_range,      null);
        else
            root_view = inflater.inflate(R.layout.date_time_range_vert, null);


                                        tv_debug          = (TextView)          root_view.findViewById(R.id.tv_debug);

                                        btnOk             = (MaterialButton) root_view.findViewById(R.id.btn_ok);
                                        btnCancel         = (MaterialButton) root_view.findViewById(R.id.btn_cancel);

                                        dlg_errors        = (TextView)          root_view.findViewById(R.id.dlg_errors);
                                        dlg_header        = (TextView)          root_view.findViewById(R.id.dlg_header);
                                        dlg_description   = (TextView)          root_view.findViewById(R.id.dlg_description);

                                        date_start_header = (TextInputLayout)   root_view.findViewById(R.id.date_start_header);
                                        time_start_header = (TextInputLayout)   root_view.findViewById(R.id.time_start_header);

                                        date_finish_header= (TextInputLayout)   root_view.findViewById(R.id.date_finish_header);
                                        time_finish_header= (TextInputLayout)   root_view.findViewById(R.id.time_finish_header);

                                        date_start        = (TextInputEditText) root_view.findViewById(R.id.date_start);
                                        time_start        = (TextInputEditText) root_view.findViewById(R.id.time_start);
        button_date_start = (AppCompatImageView) root_view.findViewById(R.id.button_date_start);
        button_time_start = (TextView)           root_view.findViewById(R.id.button_time_start);

                                        date_finish       = (TextInputEditText) root_view.findViewById(R.id.date_finish);
                                        time_finish       = (TextInputEditText) root_view.findViewById(R.id.time_finish );
        button_date_finish= (AppCompatImageView) root_view.findViewById(R.id.button_date_finish );
        button_time_finish= (TextView)           root_view.findViewById(R.id.button_time_finish );

        // The row views are declared near the end of the class; each is shown or hidden from its
        // visibility flag.
        date_start_layout = root_view.findViewById(R.id.date_start_layout);
        if ( ! date_start_visible ) { date_start_layout.setVisibility(View.GONE  );}
        else                        { date_start_layout.setVisibility(View.VISIBLE  );}

        date_finish_layout =root_view.findViewById(R.id.date_finish_layout);
        if ( ! date_end_visible ) { date_finish_layout.setVisibility(View.GONE  ); }
        else                      { date_finish_layout.setVisibility(View.VISIBLE); }

        dlg_header.setText(datetime_dlg_header_txt);
        // Only a null description hides the text view; an empty string leaves it visible and
        // blank.
        if ( datetime_dlg_description_txt != null) { dlg_description.setVisibility(View.VISIBLE);}
        else                                       { dlg_description.setVisibility(View.GONE);}
        dlg_description.setText(datetime_dlg_description_txt);

        date_start_header.setHint(start_date_txt);
        time_start_header.setHint(start_time_txt);

        date_finish_header.setHint(end_date_txt);
        time_finish_header.setHint(end_time_txt);

        // checkInterval writes to dlg_errors and btnOk, so it must come after those lookups; the
        // fields are filled before the masks are constructed.
        updateTimeView();
        updateAMPM();
        checkInterval();
        setDebug(current_datetime_start);



        // On a code-0 result only the day changes: the start's offset from its own day start is
        // kept and added to the day start of the typed date. Start at day D 09:30 with date E
        // typed gives E 09:30. Other codes only log, and the working value stays as it was.
        start_date_mask = new DateInputMask(date_start, date_start_header, date_type, result -> {

                if ( result.code == 0) {
                    Log.d("DTTST", "Проверить дату "+result.data+"");
                    // Subtracting the day start leaves the offset within the day.
                    long t = current_datetime_start - TimeUtils.getStartDay(current_datetime_start, hour_type); // нужно корректировать только время
                    t += TimeUtils.getStartDay((Long) result.data, hour_type); // +  корректировка на дату
                    current_datetime_start = t;

                    checkInterval();
                    setDebug(current_datetime_start);
                }
                else {
                    Log.d("DATE", result.description + ": Проверить дату "+result.data+"");
                }

        }, result -> {
        });

        // The mask's value is added to the start's day start, so it is treated as the time of day
        // in milliseconds; the date part of the start stays as it was.
        start_time_mask =  new TimeInputMask(time_start, time_start_header, hour_type, result -> {
                if ( result.code == 0) {
                    Log.d("DATE", "Старт Проверить время " +result.data);

                    current_datetime_start = TimeUtils.getStartDay(current_datetime_start, hour_type); // нужно корректировать только дату
                    current_datetime_start += (Long) result.data;

                    // May move the finish to the next day or back onto the start's day, but only
                    // when auto_increase_day is set and hour_type is H24.
                    nextDayByTime();


                    checkInterval();

                    setDebug(current_datetime_start);
                }
                else {
                    Log.d("DATE", result.description + ": Старт Проверить время " +result.data);
                }

        }, result -> {
        });
        // Opens the date picker on the start's day; the result keeps the start's time of day.
        button_date_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarDialog(current_datetime_start, new IDialogResult<Long>() {
                    @Override
                    public void onResult(Long result) {
                        // The picked day keeps the start's time of day, as a typed date does.
                        current_datetime_start = TimeUtils.getTimeOfDay(current_datetime_start, hour_type) + TimeUtils.getStartDay(result, hour_type);
                        // updateTimeView rewrites both date fields; the time fields stay as they
                        // are.
                        updateTimeView();
                        checkInterval();
                    }
                });
            }
        });

        // Moves the start by AlarmManager.INTERVAL_HALF_DAY (43,200,000 ms) in the direction that
        // stays on the same day. 09:00 AM becomes 21:00 PM, and 15:00 PM becomes 03:00 AM.
        button_time_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // обновить время исходя из 12 цикла:
                // если 12 час дня наступил
                if ( isPM(current_datetime_start)) {
                    current_datetime_start -= (AlarmManager.INTERVAL_HALF_DAY);
                }
                else {
                    // если 12 час ночи наступил
                    current_datetime_start += (AlarmManager.INTERVAL_HALF_DAY);
                }
                // Rewrites both time fields and both AM/PM labels from the working pair.
                updateAMPM();


                checkInterval();

                setDebug(current_datetime_start);
            }
        });


        // Same steps as the start date mask, but the finish's time of day comes directly from
        // getTimeOfDay.
        finish_date_mask = new DateInputMask(date_finish, date_finish_header, date_type, result -> {

                if ( result.code == 0) {
                    Log.d("DTTST", "Конец Проверить дату "+result.data+"");
                    long t = TimeUtils.getTimeOfDay(current_datetime_finish, hour_type); // нужно корректировать только время

                    t += TimeUtils.getStartDay((Long) result.data, hour_type); // +  корректировка на дату
                    current_datetime_finish = t;

                    checkInterval();
                    setDebug(current_datetime_finish);
                }
                else {
                    Log.d("DATE", result.description + ": Конец Проверить дату "+result.data+"");
                }

        }, result -> {
        });

        // Same steps as the start time mask, applied to the finish; nextDayByTime runs after the
        // new time is in place.
        finish_time_mask = new TimeInputMask(time_finish, time_finish_header, hour_type, result -> {

                if ( result.code == 0) {
                Log.d("DATE", "Проверить время "+result.data);


                current_datetime_finish = TimeUtils.getStartDay(current_datetime_finish, hour_type); // нужно корректировать только дату

                current_datetime_finish += (Long) result.data;

                nextDayByTime();

                checkInterval();
                setDebug(current_datetime_finish);
                }
                else {
                    Log.d("DATE", result.description + ": Проверить время "+result.data);
                }
        }, result -> {
        });

        // Same as the start date button but moves the finish, keeping its time of day.
        button_date_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarDialog(current_datetime_finish, new IDialogResult<Long>() {
                    @Override
                    public void onResult(Long result) {
                        current_datetime_finish = TimeUtils.getTimeOfDay(current_datetime_finish, hour_type) + TimeUtils.getStartDay(result, hour_type);
                        updateTimeView();
                        checkInterval();
                    }
                });
            }
        });

        // Same half-day toggle as the start: AM adds 12 hours and PM subtracts them.
        button_time_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // обновить время исходя из 12 цикла
                if ( isPM(current_datetime_finish)) {
                    current_datetime_finish -= (AlarmManager.INTERVAL_HALF_DAY);
                }
                else {
                    current_datetime_finish += (AlarmManager.INTERVAL_HALF_DAY);
                }

                updateAMPM();


                checkInterval();
                setDebug(current_datetime_finish);
            }
        });


        // checkInterval keeps this button disabled while start is after finish, so the returned
        // interval has start ≤ finish when it is pressed. The dialog is dismissed even when no
        // callback is set.
        btnOk.setOnClickListener( v -> {
            if (callback != null) {
                callback.onResult(new DateTimeInterval(current_datetime_start, current_datetime_finish));
            }
            this.dismiss();
        });

        // Cancel also calls back, with the pair from the constructor or from the saved state, so
        // the caller gets a result from either button.
        btnCancel.setOnClickListener( v -> {
            if ( callback != null)
                callback.onResult(new DateTimeInterval(income_datetime_start, income_datetime_finish));
            this.dismiss();
        });


        return root_view;
    }

    /**
     * Adjusts the finish's day from the times of day, only when auto_increase_day is set and
     * hour_type is H24. A start time after the finish time on the same day pushes the finish one
     * day on: start 22:00, finish 06:00 on D gives finish 06:00 on D+1. A start time not after the
     * finish time, with the finish's day at or after the start's, puts the finish on the start's
     * day: start D 08:00, finish D+1 10:00 gives D 10:00.
     */
    private void nextDayByTime() {
        // обновлять если:
        // день конца меньше чем день начала, а так-же время конца меньше (но день равен), чем время начала
        if ( auto_increase_day ) { // если разрешено

            if ( hour_type == IDateTimeTypes.H24) {
                // The masks are locked before updateTimeView rewrites the date fields and unlocked
                // after it, so the rewrite is not handled as user input.
                lock_datetime_update = true; // реагировать на упновление полей не будем!
                start_date_mask.setLock(true);
                start_time_mask.setLock(lock_datetime_update);
                finish_date_mask.setLock(lock_datetime_update);
                finish_time_mask.setLock(lock_datetime_update);

                // A finish already on a later day with an earlier time of day matches neither
                // inner branch and stays where it is.
                if ( TimeUtils.getTimeOfDay(current_datetime_start, hour_type) > TimeUtils.getTimeOfDay(current_datetime_finish, hour_type)) {
                    // время начала больше времени конца
                    if (TimeUtils.getStartDay(current_datetime_start,hour_type)  == TimeUtils.getStartDay(current_datetime_finish,hour_type)) {
                        // но день равен - тогда день конца вистанвоить на след.день
                        current_datetime_finish += AlarmManager.INTERVAL_DAY;
                        // AlarmManager.INTERVAL_DAY is 86,400,000 ms.
                        updateTimeView();
                    }
                }
                else {
                    // время начала не больше времени конца
                    if (TimeUtils.getStartDay(current_datetime_start,hour_type) <= TimeUtils.getStartDay(current_datetime_finish,hour_type)) {
                        // день конца приравнять ко дню начала
                        long t = TimeUtils.getTimeOfDay(current_datetime_finish, hour_type);
                        // Keeps the finish's time of day and takes the day from the start.
                        current_datetime_finish = t + TimeUtils.getStartDay(current_datetime_start,hour_type);
                        updateTimeView();
                    }
                }

                // The masks are unlocked in the same order they were locked.
                lock_datetime_update = false;
                start_date_mask.setLock(false);
                start_time_mask.setLock(lock_datetime_update);
                finish_date_mask.setLock(lock_datetime_update);
                finish_time_mask.setLock(lock_datetime_update);
            }

        }
    }

    /**
     * Calendar-based day adjustment, guarded by auto_increase_day. Each end gets a date key of
     * year·10^8 + month·10^6 + day·10^4 and a time key of hour·100 + minute, so the sum compares
     * date first and then time. The finish's date text is then patched in place at the mask's day
     * index instead of being re-rendered.
     */
    private void nextDayByTimeOld() {
        // обновлять если:
        // день конца меньше чем день начала, а так-же время конца меньше (но день равен), чем время начала
        if ( auto_increase_day) { // если разрешено
            Calendar  c = Calendar.getInstance(Locale.ROOT);
            c.setTimeInMillis(current_datetime_start);
            // Calendar.MONTH is zero-based, so the month part of the key runs 0–11.
            Long current_start_date_key = c.get(Calendar.YEAR) * 100000000L + c.get(Calendar.MONTH) * 1000000L + c.get(Calendar.DAY_OF_MONTH) * 10000L;
            Long current_start_time_key = (long) (c.get(Calendar.HOUR_OF_DAY)*100+c.get(Calendar.MINUTE));

            Calendar  c2 = Calendar.getInstance(Locale.ROOT);
            c2.setTimeInMillis(current_datetime_finish);
            Long current_finish_date_key = c2.get(Calendar.YEAR) * 100000000L + c2.get(Calendar.MONTH) * 1000000L + c2.get(Calendar.DAY_OF_MONTH) * 10000L;
            Long current_finish_time_key = (long) (c2.get(Calendar.HOUR)*100+ c2.get(Calendar.MINUTE));
            Log.d("CHD", "date: "+current_start_date_key +" - " +current_finish_date_key);
            Log.d("CHD", "time: "+current_start_time_key +" - " +current_finish_time_key +" == "+c2.get(Calendar.AM_PM) +" == "+c2.get(Calendar.ERA));


            // When start's combined key is above finish's, the finish's calendar fields are set
            // from the start's with the day advanced by one.
            if ( current_start_date_key+current_start_time_key > current_finish_date_key+current_finish_time_key) {

                Calendar  cf = Calendar.getInstance(Locale.ROOT);
                cf.setTimeInMillis(current_datetime_finish);
                cf.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH));
                cf.add(Calendar.DAY_OF_MONTH, 1);
                cf.set(Calendar.MONTH, c.get(Calendar.MONTH));
                cf.set(Calendar.YEAR, c.get(Calendar.YEAR));
                current_datetime_finish = cf.getTimeInMillis();


                Log.d("CHD", "Дата конца после: "+cf.get(Calendar.DAY_OF_MONTH)+": "+new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ROOT).format(current_datetime_finish));

                int date_start_loc   = finish_date_mask.getDayIndex();
                String data_start_text         = date_finish.getText().toString();
                // %2d pads a one-digit day with a space, keeping it two characters wide, so "5"
                // becomes " 5" and the two-character splice that follows keeps the text length.
                String day = String.format("%2d", cf.get(Calendar.DAY_OF_MONTH));
                String new_data_text = data_start_text.substring(0, date_start_loc )+day+ data_start_text.substring(date_start_loc + 2); // один символ места на разделитель - это на '.'
                date_finish.setText(new_data_text);


            }
            else if ( current_start_date_key < current_finish_date_key) {

            }
            else if ( current_start_time_key > current_finish_time_key) {
                // Reached when the days are equal and the start's time key is above the finish's;
                // the finish is given the start's date fields after a one-day add.
                c2.get(Calendar.HOUR);
                c2.add(Calendar.DATE, 1);
                c2.get(Calendar.HOUR_OF_DAY);
                c2.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH));
                c2.set(Calendar.MONTH, c.get(Calendar.MONTH));
                c2.set(Calendar.YEAR, c.get(Calendar.YEAR));
                current_datetime_finish = c2.getTimeInMillis();


                // Same two-character day splice into date_finish as in the first branch.
                int date_start_loc   = finish_date_mask.getDayIndex();
                String data_start_text         = date_finish.getText().toString();
                String day_str = String.format("%2d", c2.get(Calendar.DAY_OF_MONTH));
                String new_data_text = data_start_text.substring(0, date_start_loc )+day_str+ data_start_text.substring(date_start_loc + 2); // один символ места на разделитель - это на '.'
                date_finish.setText(new_data_text);
                Log.d("CHD", "3Дата конца после: "+c2.get(Calendar.DAY_OF_MONTH)+": "+new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ROOT).format(current_datetime_finish));

                // Re-checks the order after the finish has moved.
                checkInterval();

            }
        }
    }

    /**
     * Equal start and finish count as valid; getResources needs the fragment to be attached.
     */
    private void checkInterval() {
        if (current_datetime_start > current_datetime_finish ){
            setErrorMessage(getResources().getString(R.string.err_time_start_less_time_end));
            btnOk.setEnabled(false);
        }
        else {
            setErrorMessage(null);
            btnOk.setEnabled(true);
        }
    }



    /**
     * A null text clears the error line.
     */
    private void setErrorMessage(String txt) {
        if (txt == null) { dlg_errors.setText("");}
        else             { dlg_errors.setText(txt);}
    }

    /**
     * Rewrites only the two date fields; a date_type other than US_DATE or RU_DATE leaves them
     * unchanged.
     */
    public void updateTimeView() {
        switch(date_type) {
            case IDateTimeTypes.US_DATE:
                date_start.setText(TimeUtils.us_date_format.format(current_datetime_start));
                date_finish.setText(TimeUtils.us_date_format.format(current_datetime_finish));
                break;
            case IDateTimeTypes.RU_DATE:
                date_start.setText(TimeUtils.ru_date_format.format(current_datetime_start));
                date_finish.setText(TimeUtils.ru_date_format.format(current_datetime_finish));
                break;
        }
    }

    /**
     * With H12 the time fields show the US format and each toggle shows AM or PM; with H24 the
     * toggles are hidden. Any other hour_type changes nothing.
     */
    private void updateAMPM() {

        switch(hour_type) {
            case IDateTimeTypes.H12:
                time_start .setText(TimeUtils.us_time_format.format(current_datetime_start)); // без даты
                button_time_start .setVisibility(View.VISIBLE);
                button_time_start .setText(isPM(current_datetime_start)?"PM":"AM");

                time_finish.setText(TimeUtils.us_time_format.format(current_datetime_finish)); // без даты
                button_time_finish.setVisibility(View.VISIBLE);
                button_time_finish.setText(isPM(current_datetime_finish)?"PM":"AM");

                break;
            case IDateTimeTypes.H24:
                time_start .setText(TimeUtils.ru_time_format.format(current_datetime_start));
                button_time_start .setVisibility(View.GONE);

                time_finish.setText(TimeUtils.ru_time_format.format(current_datetime_finish));
                button_time_finish.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fills tv_debug with the given value in three formats, the finish's time, and both working
     * values as raw milliseconds and as full date-times.
     */
    private void setDebug(long datetime) {

        SimpleDateFormat focus_data_sdf = new SimpleDateFormat("HH:mm", Locale.ROOT);

        SimpleDateFormat t = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ROOT);

        SimpleDateFormat today_sdf = new SimpleDateFormat("hh:mm a", Locale.ROOT);
        tv_debug.setText(focus_data_sdf.format(datetime) +" == "+ today_sdf.format(datetime) +" ==> "+ t.format(datetime) +"\n"+ TimeUtils.ru_time_format.format(current_datetime_finish) +"\n\n"+ current_datetime_start +" - "+ current_datetime_finish+ "\n"+TimeUtils.ru_datetime_format.format(current_datetime_start)+" - "+ TimeUtils.ru_datetime_format.format(current_datetime_finish));
    }

    /**
     * Opens the date picker on this end's day and hands the callback the picked day's local start.
     * The picker counts days in UTC, so the zone offset is added going in and taken off coming back.
     */
    private void calendarDialog(long current, IDialogResult<Long> callback) {
        // With a zone at +3 h, local midnight is 21:00 UTC the day before; adding 10,800,000 ms
        // gives UTC midnight of the same calendar day, which is the day the picker shows. Each
        // offset is taken at its own instant.
        SimpleDialogBuilder.datePicker(requireActivity(), current + TimeZone.getDefault().getOffset(current),
                result -> callback.onResult(result - TimeZone.getDefault().getOffset(result)));
    }

   /**
    * Builds a plain titleless window with an empty RelativeLayout; DialogFragment then places the
    * view from onCreateView into it.
    */
   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
       final RelativeLayout root = new RelativeLayout(requireActivity());
       root.setLayoutParams(new ViewGroup.LayoutParams(
         ViewGroup.LayoutParams.MATCH_PARENT,
         ViewGroup.LayoutParams.MATCH_PARENT));

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
           // Touches outside the window do not dismiss it.
           dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Formats only the AM/PM marker in the default time zone; Locale.ROOT gives "AM" or "PM", so
     * 12:00 through 23:59 count as PM.
     */
    public boolean isPM(Long datetime) {
        SimpleDateFormat sdf = new SimpleDateFormat("a", Locale.ROOT);
        String a = sdf.format(datetime);
        if ( a!= null && a.contains("PM")) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Assigned in onCreateView from the date rows of the layout.
     */
    private View date_start_layout;
    private View date_finish_layout;

    /**
     * Like the other setters below, it only stores the value and returns this for chaining; call
     * before the dialog is shown.
     */
    public DialogDateTimeRange setHeader(String datetime_dlg_header_txt) {
        this.datetime_dlg_header_txt = datetime_dlg_header_txt;
        return this;
    }

    public DialogDateTimeRange setDescription(String datetime_dlg_description_txt) {
        this.datetime_dlg_description_txt = datetime_dlg_description_txt;
        return this;
    }

    public DialogDateTimeRange setStartDateHeader(String start_date_txt) {
        this.start_date_txt    = start_date_txt;
        return this;
    }

    public DialogDateTimeRange setStartTimeHeader(String start_time_txt) {
        this.start_time_txt    = start_time_txt;
        return this;
    }

    public DialogDateTimeRange setEndDateHeader(String end_date_txt) {
        this.end_date_txt    = end_date_txt;
        return this;
    }

    public DialogDateTimeRange setEndTimeHeader(String end_time_txt) {
        this.end_time_txt    = end_time_txt;
        return this;
    }

    /**
     * Returns nothing, so it ends a setter chain; the callback is not saved, and after re-creation
     * OK and Cancel just dismiss.
     */
    public void callback(IDialogResult<DateTimeInterval> callback) {
        this.callback = callback;
    }

    public DialogDateTimeRange hideDateStart() {
        date_start_visible = false;
        return this;
    }

    public DialogDateTimeRange hideDateEnd() {
        date_end_visible = false;
        return this;
    }

    public DialogDateTimeRange setVertical() {
        is_horizontal = false;
        return this;
    }

    /** Включает такую фичу, что если время конца меньше времени начался, то включается следующий день
     */
    public DialogDateTimeRange nextDayOnEndTimeLessStartTime() {
        // Read only by the next-day checks, which act only when hour_type is H24.
        auto_increase_day = true;
        return this;
    }



}
