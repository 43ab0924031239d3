package com.garlevio.dsapi.v1.type

data class DsApiUserBookmark(
    @JvmField var post: DsApiUserPostBookmark? = null,
)
