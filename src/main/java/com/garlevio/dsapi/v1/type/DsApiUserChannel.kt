package com.garlevio.dsapi.v1.type

data class DsApiUserChannel(
    @JvmField var userChannelId: Long = 0L,
    @JvmField var provider: String? = null,
    @JvmField var name: String? = null,
    var status: DsApiEnums.UserChannelStatusEnum? = null,
)
