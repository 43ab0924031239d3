package com.garlevio.android.voicestorm.survey

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

/**
 * A row that takes its children's touches while [interceptTouchEvents] is set, so a tap anywhere
 * on an option (its radio button or check box included) is the row's click.
 */
class TouchEventInterceptableRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    var interceptTouchEvents: Boolean = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = interceptTouchEvents || super.onInterceptTouchEvent(ev)
}
