package com.garlevio.android.voicestorm.submit

/** Told when the work queued before it on the [SubmitQueue] has run. */
interface SubmitCallback {
    fun onComplete()
}
