package app.login

import android.content.Context
import android.net.ConnectivityManager
import session.SessionManager

object LoginUtils {
    /** Whether the network is up again, so a sign-in step can be retried. */
    @JvmStatic
    fun retryConnection(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetwork != null
    }

    /** A kept session lets the app open without reaching the server. */
    @JvmStatic
    fun isOfflineLoginEnabled(context: Context): Boolean = SessionManager.getInstance().isLoggedIn
}
