/*
 * A single nullable Long cursor, beforeId, which is null when absent.
 */
package com.garlevio.dsapi.v1.type

data class DsApiCursors(
    @JvmField var beforeId: Long? = null,
)
