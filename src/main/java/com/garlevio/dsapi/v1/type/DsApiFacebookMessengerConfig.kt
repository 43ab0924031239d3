package com.garlevio.dsapi.v1.type

data class DsApiFacebookMessengerConfig(
    @JvmField var isEnabled: Boolean = false,
)
