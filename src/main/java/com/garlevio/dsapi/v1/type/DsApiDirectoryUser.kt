/*
 * One directory entry: user id, display name, title and profile image URL.
 */
package com.garlevio.dsapi.v1.type

data class DsApiDirectoryUser(
    @JvmField var userId: Long = 0L,
    @JvmField var displayName: String? = null,
    @JvmField var title: String? = null,
    @JvmField var profileImageUrl: String? = null,
)
