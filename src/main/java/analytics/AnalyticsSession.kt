package analytics

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.analytics.AnalyticsDispatcher
import com.garlevio.android.voicestorm.VoiceStormApp

/**
 * The time the user spends in the app: while started, the analytics providers are ticked once a
 * minute.
 */
class AnalyticsSession private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private var running = false
    private val tick = object : Runnable {
        override fun run() {
            AnalyticsDispatcher.tick(SystemClock.elapsedRealtime(), SystemClock.uptimeMillis())
            handler.postDelayed(this, TICK_MS)
        }
    }

    fun start() {
        if (running) return
        running = true
        tick.run()
    }

    fun stop() {
        running = false
        handler.removeCallbacks(tick)
    }

    companion object {
        private const val TICK_MS = 60_000L
        private var session: AnalyticsSession? = null
        private var app: Any? = null

        /** One per application, as the session it measures. */
        @JvmStatic
        fun getInstance(): AnalyticsSession {
            if (session == null || app !== VoiceStormApp.instance) {
                session = AnalyticsSession()
                app = VoiceStormApp.instance
            }
            return session!!
        }
    }
}
