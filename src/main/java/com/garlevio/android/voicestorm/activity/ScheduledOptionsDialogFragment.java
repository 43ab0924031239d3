/*
 * Asks for a date and a time, with a date picker stacked above a time picker. The chosen moment is
 * kept as epoch milliseconds under SCHEDULED_DATE in the fragment's own arguments and rewritten on
 * every picker change. Whatever handles the buttons through this fragment's click listener can
 * therefore read it with getScheduledDate. The title comes from ARG_PROMPT; the cancel flags and
 * the positive button's text are fields of GenericDialogFragment.
 */
package com.garlevio.android.voicestorm.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.cooperhealth.pulseplus.dysi.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Asks for the date and time something is to happen later. The choice travels in the arguments
 * handed to the dialog callback, where {@link #getScheduledDate} reads it; it starts at the time
 * given under {@link #SCHEDULED_DATE}, or at the next full hour.
 */
public class ScheduledOptionsDialogFragment extends GenericDialogFragment {
    public static final String TAG = ScheduledOptionsDialogFragment.class.getName() + ".TAG";
    public static final String SCHEDULED_DATE = TAG + ".SCHEDULED_DATE";
    public static final String ARG_PROMPT = TAG + ".ARG_PROMPT";

    public static Date getScheduledDate(Bundle args) {
        // A missing key, or a stored value of zero or less, gives null, so a zero time reads the
        // same as no choice.
        long time = args.getLong(SCHEDULED_DATE, 0L);
        return time > 0L ? new Date(time) : null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments a new bundle is made and set on the fragment, so the listeners below
        // and getScheduledDate work on the bundle the fragment holds.
        final Bundle args = getArguments() != null ? getArguments() : new Bundle();
        setArguments(args);
        final Calendar calendar = Calendar.getInstance();
        if (args.getLong(SCHEDULED_DATE, 0L) > 0L) {
            calendar.setTimeInMillis(args.getLong(SCHEDULED_DATE));
        } else {
            // Example: opened at 14:37:12.500 the dialog starts at 15:00:00.000; opened at 23:20
            // it starts at 00:00 on the next day, because add carries the hour over into the date.
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        // Stored at once, so pressing the positive button without touching either picker still
        // yields the start value.
        args.putLong(SCHEDULED_DATE, calendar.getTimeInMillis());

        DatePicker datePicker = new DatePicker(getActivity());
        // Days before today are disabled; the time picker has no such bound, so an hour earlier
        // today can still be chosen.
        datePicker.setMinDate(System.currentTimeMillis() - 1000L);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), (view, year, month, day) -> {
            // set(year, month, day) leaves hour and minute as they were, so changing the day keeps
            // the chosen time; month is zero-based, as in Calendar.
            calendar.set(year, month, day);
            args.putLong(SCHEDULED_DATE, calendar.getTimeInMillis());
        });
        TimePicker timePicker = new TimePicker(getActivity());
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener((view, hour, minute) -> {
            // Seconds and milliseconds stay as they were: zero for the default start, or whatever
            // the stored time carried.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            args.putLong(SCHEDULED_DATE, calendar.getTimeInMillis());
        });
        LinearLayout pickers = new LinearLayout(getActivity());
        pickers.setOrientation(LinearLayout.VERTICAL);
        pickers.addView(datePicker);
        pickers.addView(timePicker);

        // Passes the base class's cancel flag to the fragment; cancelableOnTouch is applied to the
        // dialog itself below.
        setCancelable(cancelable);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_PROMPT))
                .setView(pickers)
                .setPositiveButton(positiveButtonText != null ? positiveButtonText : getString(R.string.ok), this)
                .setNegativeButton(R.string.cancel, this)
                .create();
        dialog.setCanceledOnTouchOutside(cancelableOnTouch);
        return dialog;
    }
}
