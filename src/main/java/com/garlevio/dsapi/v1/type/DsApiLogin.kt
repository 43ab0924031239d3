package com.garlevio.dsapi.v1.type

data class DsApiLogin(
    @JvmField var token: String? = null,
    @JvmField var user: DsApiUser? = null,
)
