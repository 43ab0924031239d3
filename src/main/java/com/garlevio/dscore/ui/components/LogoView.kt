package com.garlevio.dscore.ui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class LogoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {
    fun setLogoDrawable(drawable: Drawable?) {
        setImageDrawable(drawable)
    }

    /**
     * No image loader is joined to the kit yet, so the drawable set last stays.
     */
    fun setLogoUrl(url: String) {
    }
}
