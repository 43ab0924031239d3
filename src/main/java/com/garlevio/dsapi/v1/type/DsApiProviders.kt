package com.garlevio.dsapi.v1.type

/** The social networks the community lets members connect. */
data class DsApiProviders(
    @JvmField var providers: List<String>? = null,
)
