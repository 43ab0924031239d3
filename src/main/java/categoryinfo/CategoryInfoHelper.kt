package categoryinfo

import com.garlevio.dsapi.v1.type.DsApiCategory
import java.util.Date

object CategoryInfoHelper {
    /**
     * Whether the category's badge shows: it has a post (latest dates by category id in
     * [latestPosts]) newer than when the member last read it ([readAt]).
     */
    @JvmStatic
    fun isVisible(category: DsApiCategory, readAt: Date?, latestPosts: Map<*, *>): Boolean {
        val latest = latestPosts[category.id] as? Date ?: return false
        return readAt == null || latest.after(readAt)
    }
}
