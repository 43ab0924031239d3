package com.garlevio.dscore.ui.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import state.IconStateList

/**
 * A PrimaryButton without a shape: dark text, and a ripple while pressed.
 */
class TextButton : PrimaryButton {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onPreInit() {
        textColorDefault = Color.parseColor("#FF1A1A1A")
        backgroundColorPressed = Color.parseColor("#1A000000")
    }

    override fun createDefaultBackground(): IconStateList =
        createStateList(
            drawable = null,
            rippleColor = backgroundColorPressed,
            backgroundColorForDisable = Color.TRANSPARENT,
            backgroundColorForPressed = backgroundColorPressed
        )
}
