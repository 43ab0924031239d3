// Stand-in for the device's camera (there is none here): the pictures it "takes" are handed in
// by a test or another stand-in, and go to the scanner that is running, as camera frames would.
package com.garlevio.barcode

import android.graphics.Bitmap

object CameraSource {
    private var receiver: ((Bitmap) -> Unit)? = null

    fun start(receiver: (Bitmap) -> Unit) {
        this.receiver = receiver
    }

    fun stop() {
        receiver = null
    }

    /** A frame, as the camera would take it. */
    fun takeFrame(picture: Bitmap) {
        receiver?.invoke(picture)
    }
}
