/*
 * Maps ids to subscription counts; as a plain class, it compares by identity.
 */
package com.garlevio.dsapi.v1.type

class DsApiCategorySubCounts(
    @JvmField var subscriptionCounts: Map<Long, Int>? = null,
)
