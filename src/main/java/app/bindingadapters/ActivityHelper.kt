package app.bindingadapters

import com.garlevio.dsapi.v1.type.DsApiAuthGetSphere
import com.garlevio.dsapi.v1.type.DsApiCustomLink
import com.garlevio.dsapi.v1.type.DsApiMatchRegion
import com.garlevio.dsapi.v1.type.DsApiPost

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
    }
}
