package com.garlevio.dsapi.v1.type

data class DsApiPostImport(
    @JvmField var creatorComments: String? = null,
    @JvmField var creatorInfo: DsApiUserOverview? = null,
    @JvmField var provider: String? = null,
    @JvmField var author: DsApiPostAuthor? = null,
    @JvmField var postType: String? = null,
    @JvmField var candidateImages: List<DsApiPostCandidateImage>? = null,
)
