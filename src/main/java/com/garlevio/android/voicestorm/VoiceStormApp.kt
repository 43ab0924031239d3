package com.garlevio.android.voicestorm

import android.app.Application
import androidx.core.content.ContextCompat
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.dsapi.v1.DsApi
import com.google.gson.Gson
import tasks.TaskExecutor

class VoiceStormApp : Application() {
    val gson: Gson = DsApi.newGson()
    val dsApi: DsApi by lazy { DsApi(gson) }
    val taskExecutor = TaskExecutor()

    /** The community's main colour: the app bar, the drawer header and highlights. */
    val primaryColor: Int
        get() = ContextCompat.getColor(this, R.color.accent)

    override fun onCreate() {
        instance = this
        super.onCreate()
    }

    companion object {
        @JvmStatic
        lateinit var instance: VoiceStormApp
    }
}
