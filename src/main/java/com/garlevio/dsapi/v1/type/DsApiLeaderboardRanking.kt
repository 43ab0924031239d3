package com.garlevio.dsapi.v1.type

data class DsApiLeaderboardRanking(
    @JvmField var leaderboardId: Long = 0L,
    @JvmField var name: String? = null,
    @JvmField var rank: Int = 0,
    @JvmField var points: Long = 0L,
)
