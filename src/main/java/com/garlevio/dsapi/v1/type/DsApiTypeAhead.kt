package com.garlevio.dsapi.v1.type

data class DsApiTypeAhead(
    @JvmField var users: List<DsApiUserOverview>? = null,
)
