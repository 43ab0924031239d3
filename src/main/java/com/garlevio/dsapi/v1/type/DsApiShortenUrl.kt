package com.garlevio.dsapi.v1.type

data class DsApiShortenUrl(
    @JvmField var shortUrl: String? = null,
)
