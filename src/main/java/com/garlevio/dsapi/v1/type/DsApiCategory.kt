/*
 * A category whose children are more categories, with subscribed and forced flags, a description
 * and an image URL.
 */
package com.garlevio.dsapi.v1.type

data class DsApiCategory(
    @JvmField var id: Long = 0L,
    @JvmField var name: String? = null,
    @JvmField var description: String? = null,
    @JvmField var isSubscribed: Boolean = false,
    @JvmField var isForced: Boolean = false,
    @JvmField var childCategories: List<DsApiCategory>? = null,
    @JvmField var imageUrl: String? = null,
)
