package com.garlevio.dsapi.v1.type

data class DsApiUserPrivileges(
    @JvmField var canSharePosts: Boolean = false,
    @JvmField var canSubmitPosts: Boolean = false,
)
