/*
 * One recipient's user overview with viewed and read-confirmed flags, both false by default.
 */
package com.garlevio.dsapi.v1.type

data class DsApiBroadcastRecipient(
    @JvmField var user: DsApiUserOverview? = null,
    @JvmField var hasViewed: Boolean = false,
    @JvmField var hasReadConfirmed: Boolean = false,
)
