/*
 * A recipient total, starting at 0, with an organizational manager and a search type.
 */
package com.garlevio.dsapi.v1.type

data class DsApiBroadcastRecipients(
    @JvmField var total: Long = 0L,
    @JvmField var orgHierarchyManager: DsApiUserOverview? = null,
    var orgHierarchyType: DsApiEnums.OrganizationalSearchTypeEnum? = null,
)
