package com.garlevio.dsapi.v1.type

data class DsApiPostAuthor(
    @JvmField var author: String? = null,
)
