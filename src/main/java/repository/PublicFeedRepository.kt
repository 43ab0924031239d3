package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.endpoints.CommunityEndpoints
import api.endpoints.PostApi
import app.bindingadapters.SignInResult
import app.login.LoginOutcome
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.DsApiUtilities
import com.garlevio.dsapi.v1.type.DsApiCustomPages
import com.garlevio.dsapi.v1.type.DsApiPost
import com.garlevio.dsapi.v1.type.DsApiPostStream
import network.ApiRequest

/**
 * The community's public posts, read before sign-in: the posts loaded for the public feed and the
 * posts opened from it. One feed per application instance.
 */
object PublicFeedRepository {
    private class Feed(val app: VoiceStormApp) {
        val posts = LinkedHashMap<String, DsApiPost>()
        var loaded = false
        val customPageId = MutableLiveData<Long>()
        var morePosts = MutableLiveData<List<DsApiPost>>()
    }

    private var held: Feed? = null
    private const val PAGE_SIZE = 10

    private val feed: Feed
        @Synchronized get() = held?.takeIf { it.app === VoiceStormApp.instance }
            ?: Feed(VoiceStormApp.instance).also { held = it }

    /** The posts of the later page asked for last, to add below those already shown. */
    fun getFeed(): LiveData<List<DsApiPost>> = feed.morePosts

    /** The community's custom page the public feed shows (its quick links): the first of its pages, posted with the first page of posts. */
    fun getCustomPageId(): LiveData<Long> = feed.customPageId

    /**
     * Loads a page of public posts (PAGE_SIZE unless [take] says) from [skip]; the first page (or
     * a refresh) replaces the posts held. Success carries the DsApiPostStream. [fields] is the set
     * of post fields the feed asks for; this API sends public posts whole, so it is not sent.
     */
    @Suppress("UNUSED_PARAMETER")
    fun fetchPosts(fields: Int, refresh: Boolean?, skip: Int?, take: Int?): LiveData<SignInResult> {
        val feed = feed
        val offset = skip ?: 0
        if (offset > 0) feed.morePosts = MutableLiveData()
        return send(PostApi.getPublicPosts(null, null, offset, take ?: PAGE_SIZE)) { response ->
            val page = (response.result as DsApiPostStream).posts.orEmpty()
            synchronized(feed.posts) {
                if (offset == 0 || refresh == true) feed.posts.clear()
                page.forEach { post -> post.postId?.let { feed.posts[it] = post } }
                feed.loaded = true
            }
            if (offset > 0) feed.morePosts.postValue(page)
            else VoiceStormApp.instance.dsApi.send<DsApiCustomPages>(CommunityEndpoints.getPages()).result?.pages
                ?.firstOrNull()?.id?.toLongOrNull()?.let { feed.customPageId.postValue(it) }
        }
    }

    fun isFeedLoaded(): Boolean = feed.loaded

    /** A post already loaded, or null. */
    fun getPost(postId: String): DsApiPost? = synchronized(feed.posts) { feed.posts[postId] }

    /** Loads one public post by id and holds it; Success carries the DsApiPost. [fields] as for [fetchPosts]. */
    @Suppress("UNUSED_PARAMETER")
    fun loadPost(postId: String, fields: Int): LiveData<SignInResult> {
        val feed = feed
        return send(PostApi.getPost(postId, null, null)) { response ->
            synchronized(feed.posts) { feed.posts[postId] = response.result as DsApiPost }
        }
    }

    private fun send(request: ApiRequest, onSuccess: (DsApiResponse<*>) -> Unit): LiveData<SignInResult> {
        val result = MutableLiveData<SignInResult>()
        val app = VoiceStormApp.instance
        app.taskExecutor.execute {
            val response = app.dsApi.send<Any>(request)
            if (DsApiUtilities.isSuccess(response)) {
                onSuccess(response)
                result.postValue(SignInResult.Success(response))
            } else {
                result.postValue(SignInResult.failure(LoginOutcome(response.error?.message, response)))
            }
        }
        return result
    }
}
