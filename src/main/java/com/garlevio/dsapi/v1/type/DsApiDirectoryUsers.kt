/*
 * Wraps the list of directory users, which is null when none is set.
 */
package com.garlevio.dsapi.v1.type

data class DsApiDirectoryUsers(
    @JvmField var users: List<DsApiDirectoryUser>? = null,
)
