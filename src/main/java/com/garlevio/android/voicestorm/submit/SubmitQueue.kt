package com.garlevio.android.voicestorm.submit

import java.util.concurrent.Executors

/** The app's submissions to the server, run one after another off the main thread. */
class SubmitQueue {
    private val executor = Executors.newSingleThreadExecutor()

    fun submit(callback: SubmitCallback) {
        executor.execute { callback.onComplete() }
    }
}
