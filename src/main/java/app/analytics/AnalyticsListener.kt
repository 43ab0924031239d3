package app.analytics

/** Receives the app's analytics: the events the screens track and the clock ticks. */
interface AnalyticsListener {
    fun tick(upLp: Long, upSys: Long)

    fun track(event: AnalyticsEvent)
}
