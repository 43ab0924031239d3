package utils

import android.util.Patterns

object StringUtils {
    @JvmStatic
    fun isValidEmail(text: CharSequence?): Boolean = text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches()
}
