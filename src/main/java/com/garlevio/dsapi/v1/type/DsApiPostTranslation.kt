package com.garlevio.dsapi.v1.type

data class DsApiPostTranslation(
    @JvmField var title: String? = null,
    @JvmField var description: String? = null,
)
