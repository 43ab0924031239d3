package com.garlevio.dsapi.v1.type

data class DsApiOption(
    @JvmField var images: Map<String, DsApiImageInfo>? = null,
    @JvmField var id: Long = 0L,
    @JvmField var text: String? = null,
    @JvmField var voteCount: Int = 0,
)
