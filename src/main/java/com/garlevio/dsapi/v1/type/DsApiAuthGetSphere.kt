/*
 * A numeric id and a host name, which default to 0 and null.
 */
package com.garlevio.dsapi.v1.type

data class DsApiAuthGetSphere(
    @JvmField var id: Long = 0L,
    @JvmField var hostName: String? = null,
)
