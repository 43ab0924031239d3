/*
 * Wraps the list of custom links, which stays null when unset.
 */
package com.garlevio.dsapi.v1.type

data class DsApiCustomLinks(
    @JvmField var links: List<DsApiCustomLink>? = null,
)
