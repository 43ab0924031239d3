/*
 * Sets itself up in init as a vertical list with a LinearLayoutManager and a fixed background
 * colour, before any adapter is attached.
 */
package com.garlevio.feed.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class CategoryDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    init {
        layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        setBackgroundColor(-0x1a1a1b)
    }
}
