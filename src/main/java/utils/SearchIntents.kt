package utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Intents the app hands to other apps. */
object SearchIntents {
    /** An email to the recipients, for the user's mail app to send. */
    @JvmStatic
    fun buildEmailIntent(context: Context, subject: String?, body: String?, to: Array<String>?, cc: Array<String>?): Intent =
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            to?.let { putExtra(Intent.EXTRA_EMAIL, it) }
            cc?.let { putExtra(Intent.EXTRA_CC, it) }
            subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
            body?.let { putExtra(Intent.EXTRA_TEXT, it) }
        }

    /** Mail and phone links, which the apps for them open. */
    @JvmStatic
    fun canHandle(url: String): Boolean = url.startsWith("mailto:") || url.startsWith("tel:")

    @JvmStatic
    fun createIntent(context: Context, url: String): Intent =
        Intent(if (url.startsWith("mailto:")) Intent.ACTION_SENDTO else Intent.ACTION_DIAL, Uri.parse(url))
}
