/*
 * One card of a custom page section, holding only its text.
 */
package com.garlevio.dsapi.v1.type

data class DsApiCustomPageCard(
    @JvmField var text: String? = null,
)
