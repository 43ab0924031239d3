package com.garlevio.dsapi.v1.type

data class DsApiUserPostBookmark(
    @JvmField var title: String? = null,
)
