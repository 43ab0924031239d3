/*
 * Wraps a list of user overviews, which stays null until it is set.
 */
package com.garlevio.dsapi.v1.type

data class DsApiContinuableUserOverview(
    @JvmField var users: List<DsApiUserOverview>? = null,
)
