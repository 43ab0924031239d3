/*
 * One custom link: a numeric id, a title and a URL.
 */
package com.garlevio.dsapi.v1.type

data class DsApiCustomLink(
    @JvmField var id: Long = 0L,
    @JvmField var title: String? = null,
    @JvmField var url: String? = null,
)
