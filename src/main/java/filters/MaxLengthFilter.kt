package filters

import android.text.InputFilter

/**
 * The kit's length filter: DsTextView turns every plain LengthFilter it is given into one.
 */
class MaxLengthFilter(max: Int) : InputFilter.LengthFilter(max)
