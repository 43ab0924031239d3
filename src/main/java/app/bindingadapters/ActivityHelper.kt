package app.bindingadapters

import com.garlevio.dsapi.v1.type.DsApiAuthGetSphere

/**
 * The app's in-memory cache of what the screens share (posts, categories, notifications), for
 * the community of the current sphere.
 */
object ActivityHelper {
    private var sphereId: Long? = null

    /** Moving to another sphere empties the cache of the one before. */
    @JvmStatic
    fun saveSphere(sphere: DsApiAuthGetSphere) {
        if (sphereId != sphere.id) clearAll()
        sphereId = sphere.id
    }

    @JvmStatic
    fun clearAll() {
        sphereId = null
    }
}
