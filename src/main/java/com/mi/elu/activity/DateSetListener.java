/*
 * Attached to a DatePickerDialog, this listener changes the activity's shared calendar in place,
 * so that field keeps the picked day for later reads.
 */
package com.mi.elu.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.mi.elu.util.DateUtil;

/**
 * Puts the picked date into CompleteDocActivity's calendar and shows it as the buying date.
 */
class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final CompleteDocActivity activity;

    DateSetListener(CompleteDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // month stays zero-based, as both DatePicker and Calendar use it, so it passes through
        // unchanged; the calendar's time of day is left as it was.
        activity.calendar.set(year, month, dayOfMonth);
        activity.buyDateText.setText(DateUtil.formatTime(activity.calendar.getTimeInMillis(), "yyyy-MM-dd"));
    }
}
