package com.garlevio.dsapi.v1.type

data class DsApiScheduledShares(
    @JvmField var shares: List<DsApiScheduledShare>? = null,
)
