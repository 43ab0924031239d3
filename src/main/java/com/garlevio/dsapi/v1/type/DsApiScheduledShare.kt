package com.garlevio.dsapi.v1.type

import java.util.Date

data class DsApiScheduledShare(
    @JvmField var id: Long = 0L,
    @JvmField var postId: String? = null,
    @JvmField var nextShareDate: Date? = null,
    @JvmField var userChannelId: Long = 0L,
    @JvmField var provider: String? = null,
    @JvmField var comment: String? = null,
    @JvmField var post: DsApiPost? = null,
)
