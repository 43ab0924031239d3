package com.garlevio.dsapi.v1.type

data class DsApiPostStream(
    @JvmField var posts: List<DsApiPost>? = null,
    @JvmField var totalCount: Int = 0,
)
