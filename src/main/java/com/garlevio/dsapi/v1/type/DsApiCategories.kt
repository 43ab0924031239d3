/*
 * The category tree, the landing page's default category id, and a subscription-selection flag.
 */
package com.garlevio.dsapi.v1.type

data class DsApiCategories(
    @JvmField var categories: List<DsApiCategory>? = null,
    @JvmField var landingPageDefaultCategory: Long = 0L,
    @JvmField var requireSubscriptionSelection: Boolean = false,
)
