package app.bindingadapters

import androidx.lifecycle.MutableLiveData
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiAuthGetSphere
import com.garlevio.dsapi.v1.type.DsApiCustomLink
import com.garlevio.dsapi.v1.type.DsApiDivision
import com.garlevio.dsapi.v1.type.DsApiMatchRegion
import com.garlevio.dsapi.v1.type.DsApiPost
import com.garlevio.dsapi.v1.type.DsApiUserNotifications
import com.garlevio.dsapi.v1.type.DsApiUserNotificationsCount

/**
 * The app's in-memory cache of what the screens share (posts, categories, notifications), for
 * the community of the current sphere.
 */
object ActivityHelper {
    private var sphereId: Long? = null
    private val posts = LinkedHashMap<String, DsApiPost>()
    private val searchMatches = HashMap<String, Map<String, DsApiMatchRegion>>()

    /** The community's own links, shown in the drawer. */
    @JvmStatic
    var customLinks: List<DsApiCustomLink>? = null

    /** The user's new notifications, as last read from the server. */
    @JvmStatic
    val notifications = MutableLiveData<DsApiUserNotifications?>()

    @JvmStatic
    val unreadCount = MutableLiveData<Int>(0)

    /** Set when the notifications were read again, for the list on screen to show them. */
    @JvmStatic
    val refreshing = MutableLiveData(false)

    /** Moving to another sphere empties the cache of the one before. */
    @JvmStatic
    fun saveSphere(sphere: DsApiAuthGetSphere) {
        if (sphereId != sphere.id) clearAll()
        sphereId = sphere.id
    }

    /** Keeps the posts a list has loaded, so other screens find them by id. */
    @JvmStatic
    fun putPosts(list: List<DsApiPost>) {
        list.forEach { post -> post.postId?.let { posts[it] = post } }
    }

    @JvmStatic
    fun getPostById(postId: String?): DsApiPost? = posts[postId]

    /** Where a search matched in a post's fields, by match type; null when it was not found by a search. */
    @JvmStatic
    fun getSearchMatches(postId: String?): Map<String, DsApiMatchRegion>? = searchMatches[postId]

    @JvmStatic
    fun clearAll() {
        sphereId = null
        posts.clear()
        searchMatches.clear()
        customLinks = null
        notifications.postValue(null)
        unreadCount.postValue(0)
    }

    @JvmStatic
    fun setNotifications(response: DsApiResponse<DsApiUserNotifications>) {
        if (response.result != null) notifications.postValue(response.result)
    }

    @JvmStatic
    fun setUnreadCount(response: DsApiResponse<DsApiUserNotificationsCount>) {
        response.result?.let { unreadCount.postValue(it.count) }
    }

    @JvmStatic
    fun setRefreshing(value: Boolean) {
        refreshing.postValue(value)
    }

    /** Divisions in the order the pickers show them: by name. */
    @JvmStatic
    fun sortDivisions(divisions: MutableList<DsApiDivision>) {
        divisions.sortBy { it.name?.lowercase() }
    }
}
