package z4

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.garlevio.barcode.GraphicOverlay

/** The scanning frame filled in, drawn once a code was found and its community too. */
class SuccessOverlay(overlay: GraphicOverlay) : GraphicOverlay.Graphic(overlay) {
    private val paint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.argb(96, 46, 125, 50)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(scanBox(overlay), paint)
    }
}
