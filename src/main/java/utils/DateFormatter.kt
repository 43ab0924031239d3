package utils

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

/** Dates and times as the app shows them, in the device's locale and time zone. */
object DateFormatter {
    /** A date with its time, such as a broadcast's scheduled send. */
    object Display {
        @JvmStatic
        fun format(context: Context, date: Date): String =
            DateFormat.getMediumDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date)
    }
}
