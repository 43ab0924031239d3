package com.garlevio.dsapi.v1.type

data class DsApiPostsWithSocialComments(
    @JvmField var posts: List<DsApiPost>? = null,
)
