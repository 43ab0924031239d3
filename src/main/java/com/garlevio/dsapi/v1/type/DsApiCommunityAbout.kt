package com.garlevio.dsapi.v1.type

data class DsApiCommunityAbout(
    @JvmField var copyright: String? = null,
    @JvmField var license: String? = null,
)
