/*
 * Acts only on BroadcastViewed analytics events. For each one it sends a mark-viewed request for
 * the event's broadcast, then reports success or failure back through the event's onViewed.
 */
package com.garlevio.android.voicestorm.broadcast

import api.endpoints.BroadcastEndpoint
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsProvider
import app.bindingadapters.ApiRequestTask
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.analytics.BroadcastViewed
import com.garlevio.dsapi.v1.DsApiResponse

/** Marks each broadcast shown to its recipient as viewed on the server, and tells the screen. */
object BroadcastViewReporter : AnalyticsProvider {
    /**
     * No setup or periodic work is needed, so only track does anything.
     */
    override fun init() {
    }

    override fun tick(upLp: Long, upSys: Long) {
    }

    override fun track(event: AnalyticsEvent) {
        if (event !is BroadcastViewed) return
        VoiceStormApp.instance.taskExecutor.execute(object : ApiRequestTask() {
            override fun request(): DsApiResponse<*> =
                VoiceStormApp.instance.dsApi.send<Any>(BroadcastEndpoint.markBroadcastViewed(event.broadcastId as Long, null))

            // postResult receives both outcomes, so onViewed also learns when the request failed.
            override fun postResult(success: Boolean) {
                event.onViewed(success)
            }
        })
    }
}
