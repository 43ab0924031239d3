/*
 * A division's id, its name and its memberHidden flag, which is false by default.
 */
package com.garlevio.dsapi.v1.type

data class DsApiDivision(
    @JvmField var divisionId: Long = 0L,
    @JvmField var name: String? = null,
    @JvmField var memberHidden: Boolean = false,
)
