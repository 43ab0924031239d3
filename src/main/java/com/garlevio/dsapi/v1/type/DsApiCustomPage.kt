/*
 * A custom page's string id and its name, both null by default.
 */
package com.garlevio.dsapi.v1.type

data class DsApiCustomPage(
    @JvmField var id: String? = null,
    @JvmField var name: String? = null,
)
