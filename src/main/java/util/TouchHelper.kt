package util

import android.content.res.Resources
import android.view.MotionEvent
import kotlin.math.abs

object TouchHelper {
    private val slopPx = 8 * Resources.getSystem().displayMetrics.density

    /**
     * The pressing state after the event, or null when it leaves the state as it was. A vertical
     * drag from the down position, such as a scroll starting on the view, releases it.
     */
    fun resolvePressing(event: MotionEvent, yAtActionDown: Float): Boolean? =
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> false
            MotionEvent.ACTION_MOVE -> if (abs(event.y - yAtActionDown) > slopPx) false else null
            else -> null
        }
}
