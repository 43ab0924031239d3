package com.garlevio.dsapi.v1.type

data class DsApiOtherSharingOptionConfig(
    var channelType: DsApiEnums.ChannelTypeEnum? = null,
    @JvmField var displayName: String? = null,
)
