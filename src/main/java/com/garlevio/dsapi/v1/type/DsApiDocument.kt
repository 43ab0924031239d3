/*
 * A document reduced to its URL, which is null when absent.
 */
package com.garlevio.dsapi.v1.type

data class DsApiDocument(
    @JvmField var url: String? = null,
)
