/*
 * Dialog combining a DatePicker and a TimePicker to choose one instant. The setters touch the
 * pickers only once onCreateDialog has created them; before that the values wait in fields and
 * onCreateDialog applies them. Each day or time change runs clampTime, which snaps the pickers
 * back to maxDate or minDate when the choice crosses them, and the positive button builds the date
 * from the calendar day plus the picker's hour and minute before passing it to the listener.
 */
package com.symelin.vievusolution.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.DatePicker;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.symelin.vievusolution.R;

import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DateTimePickerDialogFragment extends TitledDialogFragment implements DialogInterface.OnClickListener, CalendarView.OnDateChangeListener, TimePicker.OnTimeChangedListener {
    public static final String TAG = DateTimePickerDialogFragment.class.getSimpleName();

    private DatePicker datePicker;
    private TimePicker timePicker;
    private DateTime selected = null;
    private DateTime maxDate = null;
    private DateTime minDate = null;
    private DateListener listener;
    /**
     * The pickers cannot show seconds or millis, so these two fields supply them; setEndOfDay
     * switches them between 0/0 and 59/999.
     */
    private int seconds = 0;
    private int millis = 0;
    private TimeZone timeZone;

    /**
     * Builds the candidate instant from the calendar's current day and the given hour and minute,
     * then moves both pickers to the bound it crosses; for example, with maxDate at 18:00 on the
     * shown day, choosing 19:30 resets them to 18:00. Without any bound nothing is computed.
     */
    private void clampTime(int hour, int minute) {
        if (maxDate != null || minDate != null) {
            DateTime date = new DateTime(datePicker.getCalendarView().getDate())
                    .withTime(hour, minute, seconds, millis);

            if (maxDate != null && date.isAfter(maxDate)) {
                setSelectedDateTime(maxDate);
            } else if (minDate != null && date.isBefore(minDate)) {
                setSelectedDateTime(minDate);
            }
        }
    }

    private void setTimePickerTime(DateTime dateTime) {
        timePicker.setCurrentHour(dateTime.getHourOfDay());
        timePicker.setCurrentMinute(dateTime.getMinuteOfHour());
    }

    /**
     * Shows under TAG only when no fragment with that tag is already added, so repeated calls do
     * not add a second picker.
     */
    public void show(FragmentManager fragmentManager) {
        showIfAbsent(fragmentManager, TAG);
    }

    public void setListener(DateListener listener) {
        this.listener = listener;
    }

    public void setSelectedDate(Date date) {
        setSelectedDateTime(new DateTime(date));
    }

    public void setSelectedDateTime(DateTime dateTime) {
        selected = dateTime;

        // Before onCreateDialog the pickers are null, so only the field is stored and
        // onCreateDialog applies it later.
        if (datePicker != null && selected != null) {
            datePicker.getCalendarView().setDate(selected.getMillis());
            setTimePickerTime(selected);
        }
    }

    /**
     * With endOfDay a choice of 10:15 becomes 10:15:59.999, the last millisecond of that minute.
     */
    public void setEndOfDay(boolean endOfDay) {
        if (endOfDay) {
            seconds = 59;
            millis = 999;
        } else {
            seconds = millis = 0;
        }
    }

    public void setMaxDate(Date date) {
        setMaxDateTime(new DateTime(date.getTime()));
    }

    public void setMaxDateTime(DateTime dateTime) {
        maxDate = dateTime;

        if (datePicker != null) {
            // If the calendar already shows a later day than the new maximum, the picker's limit
            // is set to the shown day instead, so the limit never falls before that day; clampTime
            // still checks against the exact maxDate.
            if (!maxDate.isBefore(datePicker.getCalendarView().getDate())) {
                datePicker.setMaxDate(maxDate.getMillis());
            } else {
                datePicker.setMaxDate(datePicker.getCalendarView().getDate());
            }
        }
    }

    public void setMinDate(Date date) {
        setMinDateTime(new DateTime(date.getTime()));
    }

    public void setMinDateTime(DateTime dateTime) {
        minDate = dateTime;

        if (datePicker != null) {
            // Mirror of setMaxDateTime: a minimum later than the shown day is replaced by the
            // shown day as the picker's limit.
            if (!minDate.isAfter(datePicker.getCalendarView().getDate())) {
                datePicker.setMinDate(minDate.getMillis());
            } else {
                datePicker.setMinDate(datePicker.getCalendarView().getDate());
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Without a listener nothing happens, and the selection is not stored either.
            if (datePicker != null && listener != null) {
                // The result is stored as selected first, so the same instance shows it again the
                // next time its dialog is built.
                DateTime date = new DateTime(datePicker.getCalendarView().getDate())
                        .withTime(timePicker.getCurrentHour(), timePicker.getCurrentMinute(), seconds, millis);

                setSelectedDateTime(date);

                // withZoneRetainFields keeps the wall-clock fields and reads them in timeZone, so
                // 14:00 chosen on the device stays 14:00 in that zone while the instant in millis
                // shifts.
                if (timeZone != null) {
                    date = date.withZoneRetainFields(DateTimeZone.forTimeZone(timeZone));
                }

                listener.onDateSelected(date.toDate());
            }
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.dialog_fragment_date_time, null);
        datePicker = ButterKnife.findById(dialogView, R.id.date_picker);
        timePicker = ButterKnife.findById(dialogView, R.id.time_picker);
        timePicker.setIs24HourView(DateFormat.is24HourFormat(getActivity()));

        // The maximum goes on before the selection is placed; the minimum is applied only after
        // it, further down.
        if (maxDate != null) {
            datePicker.setMaxDate(maxDate.getMillis());
        }

        if (selected != null) {
            // The picker's limit is saved, widened to one day past the selection, and the calendar
            // moved to that day, so the following setSelectedDateTime or its clamp sets a day
            // other than the one shown; the saved limit is restored afterwards. Example: selected
            // 5 March with maxDate 1 March moves the calendar to 6 March, clamps the selection to
            // 1 March, then restores the 1 March limit.
            long maxMillis = datePicker.getMaxDate();
            long selectedMillis = selected.plusDays(1).getMillis();
            datePicker.setMaxDate(selectedMillis);
            datePicker.getCalendarView().setDate(selectedMillis);

            if (maxDate != null && selected.isAfter(maxDate)) {
                setSelectedDateTime(maxDate);
            } else if (minDate != null && selected.isBefore(minDate)) {
                setSelectedDateTime(minDate);
            } else {
                setSelectedDateTime(selected);
            }

            datePicker.setMaxDate(maxMillis);
        } else {
            // Setting 0 first and then today at midnight means the second setDate moves the
            // calendar away from another date.
            datePicker.getCalendarView().setDate(0L);
            long systemDateMillis = DateTime.now().withTime(0, 0, 0, 0).getMillis();
            datePicker.getCalendarView().setDate(systemDateMillis);
        }

        if (minDate != null) {
            datePicker.setMinDate(minDate.getMillis());
        }

        // These child positions follow the pickers' view trees; if a platform layout puts a
        // non-ViewGroup there, the casts throw ClassCastException.
        ViewGroup datePickerParent = (ViewGroup) datePicker.getChildAt(0);
        ViewGroup calendarParent = (ViewGroup) datePickerParent.getChildAt(0);
        tintNumberPickers(calendarParent);

        ViewGroup timePickerParent = (ViewGroup) timePicker.getChildAt(0);
        tintNumberPickers(timePickerParent);
        ViewGroup numberPickersParent = (ViewGroup) timePickerParent.getChildAt(0);
        tintNumberPickers(numberPickersParent);

        // Listeners are attached only after the initial values are set, so that setup does not run
        // clampTime.
        timePicker.setOnTimeChangedListener(this);
        datePicker.getCalendarView().setOnDateChangeListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                .setView(dialogView)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, this);

        // The title comes from titleId, not from the arguments used by applyArguments.
        applyTitle(builder);
        return builder.create();
    }


    @Override
    public void onSelectedDayChange(CalendarView calendarView, int year, int month, int day) {
        if (timePicker != null) {
            clampTime(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        }
    }

    @Override
    public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        clampTime(hourOfDay, minute);
    }


    public interface DateListener {
        void onDateSelected(Date date);
    }
}
