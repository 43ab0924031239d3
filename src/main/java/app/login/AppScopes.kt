package app.login

import android.util.Patterns
import app.logger.Logger
import app.logging.LoggerProvider

object AppScopes {
    /** The logger of the sign-in flow. */
    @JvmStatic
    fun scope(): Logger = LoggerProvider.getLogger()

    /** Loose check used to tell an email from a user name: something on both sides of an @. */
    @JvmStatic
    fun isEmail(text: CharSequence?): Boolean {
        val at = text?.indexOf('@') ?: -1
        return at > 0 && at < text!!.length - 1
    }

    @JvmStatic
    fun isValidEmail(text: CharSequence?): Boolean = text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches()
}
