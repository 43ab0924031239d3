package a5

import android.graphics.Bitmap
import be.Barcode
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

/**
 * Runs the detection on the camera's frames. While DETECTING each frame is searched for a QR
 * code; the first one found is reported and detection holds (DETECTED) until it is set to
 * DETECTING again.
 */
class ScannerController(private val onDetected: (Barcode) -> Unit) {
    enum class State { DETECTING, DETECTED }

    @Volatile
    private var state = State.DETECTING
    private val reader = QRCodeReader()

    fun setState(state: State) {
        this.state = state
    }

    /** A frame the camera took. */
    fun onFrame(frame: Bitmap) {
        if (state != State.DETECTING) return
        val barcode = decode(frame) ?: return
        state = State.DETECTED
        onDetected(barcode)
    }

    private fun decode(frame: Bitmap): Barcode? {
        val pixels = IntArray(frame.width * frame.height)
        frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
        val picture = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(frame.width, frame.height, pixels)))
        return try {
            Barcode(reader.decode(picture).text)
        } catch (e: ReaderException) {
            null
        } finally {
            reader.reset()
        }
    }
}
