package com.garlevio.dsapi.v1.type

data class DsApiLeaderboardList(
    @JvmField var leaderboards: List<DsApiLeaderboard>? = null,
)
