/*
 * Wraps the list of broadcast recipients, which stays null until it is set.
 */
package com.garlevio.dsapi.v1.type

data class DsApiBroadcastRecipientList(
    @JvmField var recipients: List<DsApiBroadcastRecipient>? = null,
)
