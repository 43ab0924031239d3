package com.garlevio.dsapi.v1.type

data class DsApiUserPostBookmark(
    @JvmField var postId: String? = null,
    @JvmField var title: String? = null,
)
