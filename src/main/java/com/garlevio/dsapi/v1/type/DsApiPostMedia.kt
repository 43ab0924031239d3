package com.garlevio.dsapi.v1.type

data class DsApiPostMedia(
    @JvmField var url: String? = null,
    @JvmField var mimeType: String? = null,
    @JvmField var width: Int = 0,
    @JvmField var height: Int = 0,
    @JvmField var cookies: Map<String, String>? = null,
    @JvmField var embedCode: String? = null,
)
