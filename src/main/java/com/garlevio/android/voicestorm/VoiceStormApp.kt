package com.garlevio.android.voicestorm

import android.app.Application
import app.di.AppComponent
import com.garlevio.dsapi.v1.DsApi
import com.google.gson.Gson
import tasks.TaskExecutor

class VoiceStormApp : Application() {
    val gson: Gson = DsApi.newGson()
    val dsApi: DsApi by lazy { DsApi(gson) }
    val taskExecutor = TaskExecutor()
    val appComponent = AppComponent()

    override fun onCreate() {
        instance = this
        super.onCreate()
    }

    companion object {
        @JvmStatic
        lateinit var instance: VoiceStormApp
    }
}
