// Part of the stand-in for the slidedatetimepicker library (see SlideDateTimePicker.java).
package com.github.jjobes.slidedatetimepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Part of the slidedatetimepicker stand-in: hosts the platform DatePickerDialog and, once a date
 * is set, opens a TimePickerDialog; the combined Date goes to the SlideDateTimeListener.
 */
public class DateTimeDialogFragment extends DialogFragment {

    static final String TAG = "SlideDateTimePicker";

    private SlideDateTimeListener listener;
    private Date initialDate = new Date();
    private Date minDate;

    void set(SlideDateTimeListener listener, Date initialDate, Date minDate) {
        this.listener = listener;
        this.initialDate = initialDate;
        this.minDate = minDate;
        // Keeps the listener and dates across a configuration change.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = getActivity();
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(initialDate);
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                showTimePicker(context, calendar);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (minDate != null) {
            // The date picker limits whole days (the time comes next); a minimum later in the day
            // than the selected day's midnight makes the platform's calendar view throw.
            Calendar min = Calendar.getInstance();
            min.setTime(minDate);
            min.set(min.get(Calendar.YEAR), min.get(Calendar.MONTH), min.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            min.set(Calendar.MILLISECOND, 0);
            dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        }
        return dialog;
    }

    private void showTimePicker(Context context, final Calendar calendar) {
        final SlideDateTimeListener l = listener;
        TimePickerDialog timeDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                l.onDateTimeSet(calendar.getTime());
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(context));
        timeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                l.onDateTimeCancel();
            }
        });
        timeDialog.show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        listener.onDateTimeCancel();
    }
}
