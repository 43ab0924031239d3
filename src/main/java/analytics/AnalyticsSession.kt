package analytics

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.analytics.AnalyticsDispatcher

/**
 * Keeps the analytics providers ticking while a screen outside the app's flow (the fingerprint
 * prompt) shows: a tick on start, then one a minute until stop.
 */
class AnalyticsSession private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            AnalyticsDispatcher.tick(SystemClock.uptimeMillis(), System.currentTimeMillis())
            handler.postDelayed(this, TICK_MS)
        }
    }

    fun start() {
        handler.removeCallbacks(tick)
        tick.run()
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }

    companion object {
        private const val TICK_MS = 60_000L
        private val instance by lazy { AnalyticsSession() }

        @JvmStatic
        fun getInstance() = instance
    }
}
