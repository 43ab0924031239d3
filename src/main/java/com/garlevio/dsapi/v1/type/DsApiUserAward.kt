package com.garlevio.dsapi.v1.type

data class DsApiUserAward(
    @JvmField var title: String? = null,
    @JvmField var description: String? = null,
)
