/*
 * Keeps a single set of analytics providers and passes every tick and tracked event to each of
 * them in turn.
 */
package app.analytics

object AnalyticsDispatcher : AnalyticsListener {

    private val providers = mutableSetOf<AnalyticsProvider>()

    override fun tick(upLp: Long, upSys: Long) {
        providers.forEach {
            it.tick(upLp, upSys)
        }
    }

    override fun track(event: AnalyticsEvent) {
        providers.forEach {
            it.track(event)
        }
    }

    fun addProviders(vararg providers: AnalyticsProvider) {
        providers.forEach {
            // Because this is a set, adding the same provider twice keeps one entry, but init()
            // still runs on every add.
            this.providers += it
            it.init()
        }
    }
}
