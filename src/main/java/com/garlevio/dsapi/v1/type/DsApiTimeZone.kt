package com.garlevio.dsapi.v1.type

data class DsApiTimeZone(
    @JvmField var id: String? = null,
    @JvmField var fullName: String? = null,
)
