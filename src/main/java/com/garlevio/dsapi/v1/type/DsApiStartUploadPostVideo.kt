package com.garlevio.dsapi.v1.type

/** Where to upload a post's video (a one-time address), and the ticket that completes it. */
data class DsApiStartUploadPostVideo(
    @JvmField var ticket: String? = null,
    @JvmField var uploadUrl: String? = null,
)
