package com.garlevio.dsapi.v1.type

data class DsApiLeaderboard(
    @JvmField var id: Long = 0L,
    @JvmField var name: String? = null,
    @JvmField var users: List<DsApiLeaderboardUser>? = null,
)
