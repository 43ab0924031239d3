package com.garlevio.dsapi.v1.type

data class DsApiPostTags(
    @JvmField var tags: List<DsApiPostTag>? = null,
)
