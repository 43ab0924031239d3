package com.garlevio.android.voicestorm.survey

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A seek bar that shows no value (no thumb) until one is set or the user moves it, so an
 * unanswered rating does not look like an answer at the lowest value.
 */
class NoInitialValueSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatSeekBar(context, attrs) {
    private val thumbAlpha = 255

    var hasValue: Boolean = false
        private set

    init {
        thumb?.alpha = 0
    }

    /** Shows [value], or no value at all when it is null. */
    fun setValue(value: Int?) {
        hasValue = value != null
        progress = value ?: 0
        thumb?.alpha = if (hasValue) thumbAlpha else 0
    }

    /** Called with each value the user moves to. */
    fun setOnValueChangedListener(listener: (Int) -> Unit) {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: android.widget.SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    setValue(progress)
                    listener(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: android.widget.SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: android.widget.SeekBar) {
            }
        })
    }
}
