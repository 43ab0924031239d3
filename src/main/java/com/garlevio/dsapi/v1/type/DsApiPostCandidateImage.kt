package com.garlevio.dsapi.v1.type

data class DsApiPostCandidateImage(
    @JvmField var url: String? = null,
)
