package com.garlevio.dscore.ui.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import j5.ResourceUtils
import res.AttrIds
import state.IconStateList

/**
 * PrimaryButton's shape in a light color with dark text.
 */
class SecondaryButton : PrimaryButton {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onPreInit() {
        textColorDefault = Color.parseColor("#FF1A1A1A")
        backgroundColorDefault = Color.parseColor("#FFE6E6E6")
        backgroundColorDisabled = Color.parseColor("#46E6E6E6")
        backgroundColorPressed = Color.parseColor("#FFCCCCCC")
    }

    override fun createDefaultBackground(): IconStateList =
        createStateList(
            drawable = ResourceUtils.getDrawable(context, AttrIds.background)?.mutate()
                ?.also { it.setTint(backgroundColorDefault) },
            rippleColor = backgroundColorPressed,
            backgroundColorForDisable = backgroundColorDisabled,
            backgroundColorForPressed = backgroundColorPressed
        )
}
