package com.garlevio.dsapi.v1.type

data class DsApiLeaderboardUser(
    @JvmField var user: DsApiUser? = null,
    @JvmField var points: Long = 0L,
    @JvmField var rank: Long = 0L,
)
