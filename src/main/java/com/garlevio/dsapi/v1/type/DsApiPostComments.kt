package com.garlevio.dsapi.v1.type

data class DsApiPostComments(
    @JvmField var comments: List<DsApiDiscussionComment>? = null,
)
