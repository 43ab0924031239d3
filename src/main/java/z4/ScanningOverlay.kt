package z4

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.garlevio.barcode.GraphicOverlay

/** The frame a code is looked for in, drawn while scanning. */
class ScanningOverlay(overlay: GraphicOverlay) : GraphicOverlay.Graphic(overlay) {
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 8f
        color = Color.WHITE
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(scanBox(overlay), paint)
    }
}

/** A centred square, three fifths of the overlay's shorter side. */
internal fun scanBox(overlay: GraphicOverlay): RectF {
    val side = minOf(overlay.width, overlay.height) * 0.6f
    val left = (overlay.width - side) / 2
    val top = (overlay.height - side) / 2
    return RectF(left, top, left + side, top + side)
}
