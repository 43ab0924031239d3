package app.bindingadapters

import android.database.Observable
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiAuthGetSphere
import com.garlevio.dsapi.v1.type.DsApiCategory
import com.garlevio.dsapi.v1.type.DsApiCursors
import com.garlevio.dsapi.v1.type.DsApiCustomLink
import com.garlevio.dsapi.v1.type.DsApiDiscussionComment
import com.garlevio.dsapi.v1.type.DsApiDiscussionComments
import com.garlevio.dsapi.v1.type.DsApiBroadcastDetails
import com.garlevio.dsapi.v1.type.DsApiDivision
import com.garlevio.dsapi.v1.type.DsApiSurveyResults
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

    /** The member shared the post: its cards say so. */
    @JvmStatic
    fun markPostShared(postId: String?) {
        posts[postId]?.isSharedByUser = true
    }

    /** Set when a share changed what the feed's cards show, for the feed to draw them again. */
    @JvmStatic
    var needsRefresh = false

    /** Set when a share was scheduled, for the list of scheduled shares to load again. */
    @JvmStatic
    var scheduleRefresh = false

    /** The title a post's screen has when it is opened from a list. */
    @JvmStatic
    fun getDefaultTitle(): String = VoiceStormApp.instance.getString(R.string.app_name)

    /** Where a search matched in a post's fields, by match type; null when it was not found by a search. */
    @JvmStatic
    fun getSearchMatches(postId: String?): Map<String, DsApiMatchRegion>? = searchMatches[postId]

    @JvmStatic
    fun clearAll() {
        sphereId = null
        posts.clear()
        searchMatches.clear()
        broadcastDetails.clear()
        customLinks = null
        commentSources.clear()
        categories = null
        subscribedCategories = null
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

    private var categories: List<DsApiCategory>? = null
    private var subscribedCategories: List<DsApiCategory>? = null
    private var landingPageDefaultCategory = 0L
    private var requireSubscriptionSelection = false
    private var subscriptionsChanged = false

    /** The community's category tree, as last read. */
    @JvmStatic
    fun getCategories(): List<DsApiCategory>? = categories

    /** Keeps the tree and, from its flags, the subscribed part of it. */
    @JvmStatic
    fun setCategories(list: List<DsApiCategory>?) {
        categories = list
        subscribedCategories = list?.let { subscribedOf(it) }
    }

    private fun subscribedOf(list: List<DsApiCategory>): List<DsApiCategory> =
        list.mapNotNull { category ->
            val children = category.childCategories?.let { subscribedOf(it) }.orEmpty()
            if (category.isSubscribed || children.isNotEmpty()) category.copy(childCategories = children) else null
        }

    /** The subscribed categories as the server last answered a subscription change. */
    @JvmStatic
    fun updateCategories(subscribed: List<DsApiCategory>?, landingPageDefaultCategory: Long) {
        subscribedCategories = subscribed
        this.landingPageDefaultCategory = landingPageDefaultCategory
    }

    @JvmStatic
    fun getSubscribedCategories(): List<DsApiCategory>? = subscribedCategories

    @JvmStatic
    fun isSubscriptionSelectionRequired(): Boolean = requireSubscriptionSelection

    @JvmStatic
    fun setRequireSubscriptionSelection(required: Boolean) {
        requireSubscriptionSelection = required
    }

    /** Set when the member changed subscriptions, so the feed reads its categories again. */
    @JvmStatic
    fun setSubscriptionsChanged(changed: Boolean) {
        subscriptionsChanged = changed
    }

    @JvmStatic
    fun shouldFetchSubscribed(): Boolean = categories == null || subscriptionsChanged

    /** The category the feed opens on. */
    @JvmStatic
    fun currentCategoryId(): Long = landingPageDefaultCategory

    @JvmStatic
    fun currentCategoryIndex(): Int = categories?.indexOfFirst { it.id == landingPageDefaultCategory }?.coerceAtLeast(0) ?: 0

    /** Told how a discussion's comment pages load. */
    interface CommentsListener {
        fun onListCleared()

        fun onLoadingStarted()

        fun onPageLoaded(key: String, id: Long?, numPages: Int, comments: List<*>)

        fun onRequestFailed(response: DsApiResponse<*>, requestId: Int)
    }

    /**
     * The comments of one discussion (a post's, by its id; [id] 0 for its top level), newest
     * first, page by page, with the observers told of each change.
     */
    class CommentsDataSource(val key: String, val id: Long) {
        @JvmField
        val comments = ArrayList<DsApiDiscussionComment>()
        var cursors = DsApiCursors()
        var numPages = 0
        private val observers = ArrayList<CommentsListener>()

        fun registerObserver(observer: CommentsListener) {
            if (!observers.contains(observer)) observers.add(observer)
        }

        fun unregisterObserver(observer: CommentsListener) {
            observers.remove(observer)
        }

        fun isObserverRegistered(observer: CommentsListener): Boolean = observers.contains(observer)

        fun clear() {
            comments.clear()
            cursors = DsApiCursors()
            numPages = 0
            ArrayList(observers).forEach { it.onListCleared() }
        }

        fun onResponse(response: DsApiResponse<*>, requestId: Int) {
            val page = response.result as? DsApiDiscussionComments
            if (page == null) {
                ArrayList(observers).forEach { it.onRequestFailed(response, requestId) }
                return
            }
            page.comments?.let { comments.addAll(it) }
            cursors = page.cursors ?: DsApiCursors()
            numPages++
            ArrayList(observers).forEach {
                it.onLoadingStarted()
                it.onPageLoaded(key, id, numPages, comments)
            }
        }
    }

    private val commentSources = HashMap<Pair<String, Long>, CommentsDataSource>()

    @JvmStatic
    fun createCommentsDataSource(key: String, id: Long): CommentsDataSource =
        commentSources.getOrPut(key to id) { CommentsDataSource(key, id) }

    /** Empties the discussion before its first page is read again. */
    @JvmStatic
    fun prepareComments(key: String, id: Long) {
        createCommentsDataSource(key, id).clear()
    }

    @JvmStatic
    fun getCursors(key: String, id: Long): DsApiCursors = createCommentsDataSource(key, id).cursors

    /** Divisions in the order the pickers show them: by name. */
    @JvmStatic
    fun sortDivisions(divisions: MutableList<DsApiDivision>) {
        divisions.sortBy { it.name?.lowercase() }
    }

    /** A screen that shows a post and follows what happens to it. */
    interface PostListener : View.OnClickListener {
        fun onResponse(response: DsApiResponse<*>?, token: Int, token2: Any?)

        fun onPostAction(post: DsApiPost?, token: Int, vararg args: Any?)

        fun onPostUpdated(post: DsApiPost?)

        fun onPostRemoved(post: DsApiPost?)

        fun onSurveyResults(post: DsApiPost?, results: DsApiSurveyResults?)
    }

    private class PostObservable : Observable<PostListener>() {
        fun remove(listener: PostListener) {
            synchronized(mObservers) { mObservers.remove(listener) }
        }
    }

    private val postObservables = HashMap<String, PostObservable>()
    private val broadcastDetailsByApp = HashMap<Any, HashMap<Long, DsApiBroadcastDetails>>()
    private val broadcastDetails: HashMap<Long, DsApiBroadcastDetails>
        get() = broadcastDetailsByApp.getOrPut(com.garlevio.android.voicestorm.VoiceStormApp.instance) {
            broadcastDetailsByApp.clear()
            HashMap()
        }

    /** The listeners following the post; the screens showing it register with it. */
    @JvmStatic
    fun getPostObservable(postId: String?): Observable<PostListener>? =
        postId?.let { postObservables.getOrPut(it) { PostObservable() } }

    @JvmStatic
    fun removeListener(listener: PostListener) {
        postObservables.values.forEach { it.remove(listener) }
    }

    /** A manager's broadcast report, as last read. */
    @JvmStatic
    fun setBroadcastDetails(details: DsApiBroadcastDetails) {
        broadcastDetails[details.id] = details
    }

    @JvmStatic
    fun getBroadcastDetails(broadcastId: Long): DsApiBroadcastDetails? = broadcastDetails[broadcastId]

    /** Forgets the broadcast's report, so the next screen showing it reads it again. */
    @JvmStatic
    fun expireBroadcastDetails(broadcastId: Long) {
        broadcastDetails.remove(broadcastId)
    }

    /** True when the broadcast's report has not been read yet, or was read by a closed screen. */
    @JvmStatic
    fun needsRefresh(broadcastId: Long): Boolean = broadcastDetails[broadcastId] == null
}
