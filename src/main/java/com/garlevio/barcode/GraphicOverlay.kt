package com.garlevio.barcode

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/** A layer over the camera's picture on which the scanner draws its graphics. */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** One thing drawn on the overlay. */
    abstract class Graphic(protected val overlay: GraphicOverlay) {
        abstract fun draw(canvas: Canvas)
    }

    private val graphics = mutableListOf<Graphic>()

    fun clear() {
        graphics.clear()
        postInvalidate()
    }

    fun add(graphic: Graphic) {
        graphics.add(graphic)
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        graphics.forEach { it.draw(canvas) }
    }
}
