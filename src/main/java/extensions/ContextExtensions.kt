package extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

/** Puts the text on the clipboard and says so with the message, when there is one. */
fun Context.copyToClipboard(text: String?, message: String? = null) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    if (message != null) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
