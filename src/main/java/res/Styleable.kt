/*
 * Gathers each UI kit component's generated styleable array together with the attribute indexes
 * into it. Code reading a component's XML attributes passes the array to obtainStyledAttributes
 * and looks each value up by these indexes.
 */
package res

import com.cooperhealth.pulseplus.dysi.R

/**
 * The UI kit's styleables (values/dscore_attrs.xml) and the indexes its components read.
 */
object Styleable {
    /**
     * The indexes from here down to loading are positions in this array, so they are only valid on
     * a TypedArray obtained with it. Names with android_ are platform attributes declared in the
     * styleable.
     */
    val primaryButton = R.styleable.PrimaryButton
    val minWidth = R.styleable.PrimaryButton_android_minWidth
    val minHeight = R.styleable.PrimaryButton_android_minHeight
    val textColor = R.styleable.PrimaryButton_android_textColor
    val enabled = R.styleable.PrimaryButton_android_enabled
    val backgroundColorDefault = R.styleable.PrimaryButton_backgroundColorDefault
    val backgroundColorDisabled = R.styleable.PrimaryButton_backgroundColorDisabled
    val backgroundColorPressed = R.styleable.PrimaryButton_backgroundColorPressed
    val leftIconDefault = R.styleable.PrimaryButton_leftIconDefault
    val leftIconLoading = R.styleable.PrimaryButton_leftIconLoading
    val leftIconDisabled = R.styleable.PrimaryButton_leftIconDisabled
    val textDefault = R.styleable.PrimaryButton_textDefault
    val textDisabled = R.styleable.PrimaryButton_textDisabled
    val textLoading = R.styleable.PrimaryButton_textLoading
    val textPressed = R.styleable.PrimaryButton_textPressed
    val loading = R.styleable.PrimaryButton_loading

    /**
     * IconButton's array: icon and tint index into it, not into primaryButton.
     */
    val IconButton = R.styleable.IconButton
    val icon = R.styleable.IconButton_icon
    val tint = R.styleable.IconButton_tint

    /**
     * TextInput's array; each TextInput_ index below is only meaningful against it, since index
     * values differ between styleables.
     */
    val TextInput = R.styleable.TextInput
    val TextInput_icon = R.styleable.TextInput_icon
    val TextInput_enabled = R.styleable.TextInput_android_enabled
    val TextInput_hint = R.styleable.TextInput_android_hint
    val TextInput_text = R.styleable.TextInput_android_text
    val TextInput_imeOptions = R.styleable.TextInput_android_imeOptions
    val TextInput_inputType = R.styleable.TextInput_android_inputType

    /**
     * maxLines and seeMoreText are indexes into this array.
     */
    val ExpandableTextView = R.styleable.ExpandableTextView
    val maxLines = R.styleable.ExpandableTextView_maxLines
    val seeMoreText = R.styleable.ExpandableTextView_seeMoreText
}
