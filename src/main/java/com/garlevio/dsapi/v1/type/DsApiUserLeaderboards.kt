package com.garlevio.dsapi.v1.type

data class DsApiUserLeaderboards(
    @JvmField var pointBalance: Long = 0L,
    @JvmField var leaderboards: List<DsApiLeaderboardRanking>? = null,
)
