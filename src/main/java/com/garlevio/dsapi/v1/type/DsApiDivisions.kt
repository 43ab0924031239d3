/*
 * A prompt text together with the list of divisions.
 */
package com.garlevio.dsapi.v1.type

data class DsApiDivisions(
    @JvmField var prompt: String? = null,
    @JvmField var divisions: List<DsApiDivision>? = null,
)
