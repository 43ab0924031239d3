package com.garlevio.android.voicestorm

import android.app.Application
import androidx.core.content.ContextCompat
import com.cooperhealth.pulseplus.dysi.R
import android.os.SystemClock
import analytics.AnalyticsSession
import app.analytics.AnalyticsDispatcher
import app.analytics.DataDogAnalyticsProvider
import app.di.AppComponent
import com.garlevio.android.voicestorm.fcm.DsApiFcmListenerService
import com.garlevio.android.voicestorm.submit.SubmitQueue
import com.garlevio.dsapi.v1.DsApi
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.garlevio.android.voicestorm.broadcast.BroadcastViewReporter
import core.AppConfigAccess
import session.SessionManager
import tasks.TaskExecutor

class VoiceStormApp : Application() {
    val gson: Gson = DsApi.newGson()
    val dsApi: DsApi by lazy { DsApi(gson) }
    val taskExecutor = TaskExecutor()
    val appComponent = AppComponent()
    val submitQueue = SubmitQueue()
    val eventBus = EventBus()

    /** Conversations come through the chat relay when the community has messages on. */
    fun isChatRelayEnabled(): Boolean = AppConfigAccess.getInstance().config.enableMessages

    /** The community's main colour: the app bar, the drawer header and highlights. */
    val primaryColor: Int
        get() = ContextCompat.getColor(this, R.color.accent)

    /** The colour the community brands its controls with. */
    val brandColor: Int?
        get() = primaryColor

    /** The colour of a selected tab. */
    fun defaultTabColor(): Int? = brandColor

    override fun onCreate() {
        instance = this
        super.onCreate()
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this)
        DsApiFcmListenerService.createNotificationChannel2(this)
        AnalyticsDispatcher.addProviders(DataDogAnalyticsProvider(this))
        AnalyticsDispatcher.addProviders(BroadcastViewReporter)
        AnalyticsDispatcher.tick(SystemClock.elapsedRealtime(), SystemClock.uptimeMillis())
        if (SessionManager.getInstance().isLoggedIn) AnalyticsSession.getInstance().start()
    }

    /** Only emulated processes end this way: the work still running ends with the app. */
    override fun onTerminate() {
        taskExecutor.shutdown()
        super.onTerminate()
    }

    /** The community's theme colours, as Java callers read them. */
    object Theme {
        fun getAccentColor(): Int? = instance.primaryColor
    }

    companion object {
        @JvmStatic
        lateinit var instance: VoiceStormApp

        @JvmField
        val theme = Theme
    }
}
