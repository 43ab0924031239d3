package app.bindingadapters

import androidx.lifecycle.MutableLiveData
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiAuthGetSphere
import com.garlevio.dsapi.v1.type.DsApiUserNotifications
import com.garlevio.dsapi.v1.type.DsApiUserNotificationsCount

/**
 * The app's in-memory cache of what the screens share (posts, categories, notifications), for
 * the community of the current sphere.
 */
object ActivityHelper {
    private var sphereId: Long? = null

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

    @JvmStatic
    fun clearAll() {
        sphereId = null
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
}
