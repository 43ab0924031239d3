package utils

import app.login.AppScopes

object StringUtils {
    /** True when both are null or both hold the same text. */
    @JvmStatic
    fun areEqual(first: String?, second: String?): Boolean = first == second

    @JvmStatic
    fun isValidEmail(text: CharSequence?): Boolean = AppScopes.isValidEmail(text)
}
