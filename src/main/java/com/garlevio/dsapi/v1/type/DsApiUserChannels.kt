package com.garlevio.dsapi.v1.type

data class DsApiUserChannels(
    @JvmField var channels: List<DsApiUserChannel>? = null,
)
