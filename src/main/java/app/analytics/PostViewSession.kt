package app.analytics

import api.endpoints.EventTrackingApi
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.dsapi.v1.DsApiUtilities
import com.garlevio.dsapi.v1.type.DsApiEnums
import com.garlevio.dsapi.v1.type.DsApiPost
import session.SessionManager

/**
 * The post on screen: a post's view is recorded on the server once each time it comes on screen,
 * until its screen goes.
 */
class PostViewSession private constructor() {
    private var postId: String? = null

    fun start(post: DsApiPost?, reason: DsApiEnums.UserActivityReasonEnum?, source: String?) {
        val id = post?.postId ?: return
        if (id == postId) return
        postId = id
        val userId = SessionManager.getInstance().userId
        VoiceStormApp.instance.taskExecutor.execute {
            DsApiUtilities.executeCall("PostViewSession", "trackPostView",
                EventTrackingApi.trackPostView(id, null, userId, DsApiEnums.UserActivitySourceEnum.Android, reason, source))
        }
    }

    fun stop(post: DsApiPost?) {
        if (post?.postId == postId) postId = null
    }

    companion object {
        private val instance = PostViewSession()

        @JvmStatic
        fun getInstance(): PostViewSession = instance
    }
}
