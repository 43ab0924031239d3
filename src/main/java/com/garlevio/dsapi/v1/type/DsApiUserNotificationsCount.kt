package com.garlevio.dsapi.v1.type

data class DsApiUserNotificationsCount(
    @JvmField var count: Int = 0,
)
