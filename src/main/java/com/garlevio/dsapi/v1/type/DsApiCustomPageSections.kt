/*
 * Wraps the list of sections that make up a custom page.
 */
package com.garlevio.dsapi.v1.type

data class DsApiCustomPageSections(
    @JvmField var sections: List<DsApiCustomPageSection>? = null,
)
