package com.garlevio.dsapi.v1.type

data class DsApiUserNotifications(
    @JvmField var notifications: List<DsApiUserNotification>? = null,
)
