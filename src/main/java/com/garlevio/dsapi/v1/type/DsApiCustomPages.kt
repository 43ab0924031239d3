/*
 * Wraps the list of custom pages, which is null until it is set.
 */
package com.garlevio.dsapi.v1.type

data class DsApiCustomPages(
    @JvmField var pages: List<DsApiCustomPage>? = null,
)
