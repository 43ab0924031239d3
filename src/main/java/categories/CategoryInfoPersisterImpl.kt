/*
 * Stores each category's last read time, in milliseconds, in a private SharedPreferences file
 * under a key built from the signed-in user id and the category id, so members on one device keep
 * separate read times.
 */
package categories

import android.content.Context
import com.garlevio.android.voicestorm.VoiceStormApp
import session.SessionManager
import java.util.Date

/** Keeps the read times in the app's preferences, per member. */
class CategoryInfoPersisterImpl : CategoryInfoPersister {
    private val prefs = VoiceStormApp.instance.getSharedPreferences("category_info", Context.MODE_PRIVATE)

    private fun key(categoryId: Long) = "read_${SessionManager.getInstance().userId}_$categoryId"

    /**
     * A missing key reads as 0, which maps to null, meaning never read.
     */
    override fun getInfo(categoryId: Long): Date? =
        prefs.getLong(key(categoryId), 0L).takeIf { it > 0L }?.let { Date(it) }

    override fun markRead(categoryId: Long) {
        // apply writes to disk in the background, but getInfo in the same process sees the new
        // value at once.
        prefs.edit().putLong(key(categoryId), System.currentTimeMillis()).apply()
    }
}
