package com.garlevio.dscore.ui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

class LogoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {
    fun setLogoDrawable(drawable: Drawable?) {
        setImageDrawable(drawable)
    }

    /** Loads the community's logo through the app's image loader, as other pictures are. */
    fun setLogoUrl(url: String) {
        Glide.with(this).load(url).into(this)
    }
}
