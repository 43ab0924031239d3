package com.garlevio.android.voicestorm.feed

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.garlevio.android.voicestorm.VoiceStormApp

/**
 * A member's initials in a round badge of the community's colour.
 */
class AvatarTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(VoiceStormApp.instance.primaryColor)
        }
    }

    /** Shows the first letters of the name's first and last words. */
    fun setName(name: String?) {
        val words = name.orEmpty().trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        text = listOfNotNull(words.firstOrNull(), words.drop(1).lastOrNull())
            .joinToString("") { it.take(1).uppercase() }
    }
}
