package utils

import android.util.Patterns

object StringUtils {
    /** True when both are null or both hold the same text. */
    @JvmStatic
    fun areEqual(first: String?, second: String?): Boolean = first == second

    @JvmStatic
    fun isValidEmail(text: CharSequence?): Boolean = text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches()
}
