package utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app shows them.
 */
public final class DateFormatter {
    private DateFormatter() {
    }

    /** How long ago a post was published: "5 minutes ago", "Yesterday", a date further back. */
    public static CharSequence formatPublishDate(Context context, long time) {
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE);
    }

    /** A date and time of day, such as "Mar 5, 2:30 PM". */
    public static CharSequence formatTimestamp(Context context, long time) {
        return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME
                | DateUtils.FORMAT_ABBREV_MONTH);
    }

    /** The present moment. */
    public static Calendar now() {
        return Calendar.getInstance();
    }

    /** A date without its time, such as when a broadcast went out. */
    public static CharSequence formatDate(Context context, Date date) {
        return date == null ? null : android.text.format.DateFormat.getMediumDateFormat(context).format(date);
    }

    /** A date with its time, such as a broadcast's scheduled send. */
    public static final class Display {
        private Display() {
        }

        public static String format(Context context, Date date) {
            return android.text.format.DateFormat.getMediumDateFormat(context).format(date) + " "
                    + android.text.format.DateFormat.getTimeFormat(context).format(date);
        }
    }

    /** A scheduled event's day as its short month and day of month. */
    public static final class ScheduledDateFormatter {
        private ScheduledDateFormatter() {
        }

        /** "MAR 5": the month, a space, the day. */
        public static String formatScheduled(Date date) {
            return new SimpleDateFormat("MMM d", Locale.getDefault()).format(date).toUpperCase(Locale.getDefault());
        }
    }
}
