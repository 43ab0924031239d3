package com.garlevio.android.voicestorm.survey

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import com.garlevio.android.voicestorm.VoiceStormApp

/**
 * One bar of the survey's progress strip: the question shown in the brand colour, questions the
 * user may move to in dark grey, those beyond the first unanswered required one in light grey.
 */
class SurveyQuestionIndex(context: Context, index: Int, position: Int, lastIndex: Int, width: Int, spacing: Int) : View(context) {
    init {
        layoutParams = LinearLayout.LayoutParams(width, HEIGHT_PX).apply { marginEnd = spacing }
        isEnabled = index <= lastIndex
        setBackgroundColor(
            when {
                index == position -> VoiceStormApp.instance.brandColor ?: Color.DKGRAY
                isEnabled -> Color.parseColor("#757575")
                else -> Color.parseColor("#DDDDDD")
            }
        )
    }

    private companion object {
        const val HEIGHT_PX = 12
    }
}
