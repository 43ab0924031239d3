package com.garlevio.dsapi.v1.type

data class DsApiOption(
    @JvmField var images: Map<String, DsApiImageInfo>? = null,
)
