package common

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

object ItemDecorations {
    /**
     * A line of [dividerHeight] in [color] under every item but the last, and [bottomSpace] below
     * the last, so it can scroll clear of what covers the list's bottom.
     */
    class DividerDecoration(private val bottomSpace: Int, private val dividerHeight: Int, color: Int) :
        RecyclerView.ItemDecoration() {
        private val paint = Paint().apply { this.color = color }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val last = parent.getChildAdapterPosition(view) == state.itemCount - 1
            outRect.bottom = if (last) bottomSpace else dividerHeight
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            if (dividerHeight <= 0) return
            for (index in 0 until parent.childCount) {
                val child = parent.getChildAt(index)
                if (parent.getChildAdapterPosition(child) == state.itemCount - 1) continue
                canvas.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + dividerHeight).toFloat(), paint)
            }
        }
    }
}
