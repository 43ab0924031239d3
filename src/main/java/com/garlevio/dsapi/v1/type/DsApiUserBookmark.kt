package com.garlevio.dsapi.v1.type

data class DsApiUserBookmark(
    @JvmField var id: Long = 0L,
    @JvmField var post: DsApiUserPostBookmark? = null,
)
