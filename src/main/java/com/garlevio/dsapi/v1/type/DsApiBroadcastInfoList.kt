/*
 * Wraps the list of broadcasts, which is null when none is set.
 */
package com.garlevio.dsapi.v1.type

data class DsApiBroadcastInfoList(
    @JvmField var broadcasts: List<DsApiBroadcastInfo>? = null,
)
