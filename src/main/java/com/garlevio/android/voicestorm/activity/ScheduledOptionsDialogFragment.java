package com.garlevio.android.voicestorm.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.AlertDialogBuilder;

import java.util.Calendar;
import java.util.Date;

/**
 * Asks for the day and time a share goes out. The positive button hands the arguments, with the
 * chosen time under SCHEDULED_DATE, to the dialog callback.
 */
public class ScheduledOptionsDialogFragment extends GenericDialogFragment {
    public static final String TAG = ScheduledOptionsDialogFragment.class.getName() + ".TAG";
    public static final String SCHEDULED_DATE = TAG + ".SCHEDULED_DATE";
    private DatePicker datePicker;
    private TimePicker timePicker;

    public static Date getScheduledDate(Bundle arguments) {
        return new Date(arguments.getLong(SCHEDULED_DATE));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_scheduled_options, null);
        datePicker = view.findViewById(R.id.scheduled_date_picker);
        timePicker = view.findViewById(R.id.scheduled_time_picker);
        // A new schedule starts an hour from now.
        Calendar calendar = Calendar.getInstance();
        long time = getArguments() != null ? getArguments().getLong(SCHEDULED_DATE) : 0L;
        calendar.setTimeInMillis(time > 0 ? time : System.currentTimeMillis() + 3600_000L);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.setMinDate(System.currentTimeMillis() - 1000L);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        AlertDialog.Builder builder = new AlertDialogBuilder(getContext())
                .setTitle(R.string.schedule_dialog_title)
                .setView(view)
                .setPositiveButton(R.string.schedule_dialog_ok, this)
                .setNegativeButton(android.R.string.cancel, this);
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getHour(), timePicker.getMinute(), 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putLong(SCHEDULED_DATE, calendar.getTimeInMillis());
        setArguments(args);
        super.onClick(dialog, which);
    }
}
