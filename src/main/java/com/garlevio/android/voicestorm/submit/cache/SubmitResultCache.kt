package com.garlevio.android.voicestorm.submit.cache

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.dsapi.v1.DsApiResponse

/**
 * The server's answer to the latest post submitted, for the screens waiting on it.
 */
class SubmitResultCache private constructor(private val app: VoiceStormApp) {
    private val result = MutableLiveData<DsApiResponse<*>?>()

    /** Calls [observer] with each answer that arrives while [lifecycle] is started. */
    fun observeResult(lifecycle: Lifecycle, observer: (DsApiResponse<*>) -> Unit) {
        val owner = object : LifecycleOwner {
            override val lifecycle = lifecycle
        }
        result.observe(owner) { response -> response?.let(observer) }
    }

    fun setResult(response: DsApiResponse<*>?) {
        result.value = response
    }

    companion object {
        private var instance: SubmitResultCache? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): SubmitResultCache =
            instance?.takeIf { it.app === VoiceStormApp.instance }
                ?: SubmitResultCache(VoiceStormApp.instance).also { instance = it }
    }
}
