package com.garlevio.dsapi.v1.type

data class DsApiPostStatistics(
    @JvmField var viewedCount: Long = 0L,
    @JvmField var likeCount: Long = 0L,
    @JvmField var commentCount: Long = 0L,
    @JvmField var shareCount: Long = 0L,
    @JvmField var clickCount: Long = 0L,
    @JvmField var reactionCount: Long = 0L,
    @JvmField var impressionCount: Long = 0L,
)
