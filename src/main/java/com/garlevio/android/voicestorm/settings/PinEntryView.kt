/*
 * An EditText for a verification code that brings up the number keyboard and stops input after six
 * characters, typed or pasted.
 */
package com.garlevio.android.voicestorm.settings

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** Takes a six-digit verification code. */
class PinEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {
    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(6))
    }
}
