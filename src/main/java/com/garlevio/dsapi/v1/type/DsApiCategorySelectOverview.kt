/*
 * A category reduced to its numeric id and its name.
 */
package com.garlevio.dsapi.v1.type

data class DsApiCategorySelectOverview(
    @JvmField var id: Long = 0L,
    @JvmField var name: String? = null,
)
