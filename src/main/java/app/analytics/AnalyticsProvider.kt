package app.analytics

/** An analytics back end that AnalyticsDispatcher hands the events to, set up by [init]. */
interface AnalyticsProvider : AnalyticsListener {
    fun init()
}
