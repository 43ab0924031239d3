package com.garlevio.dsapi.v1.type

data class DsApiPostUsersShared(
    @JvmField var users: List<DsApiUserOverview>? = null,
)
