package com.garlevio.dsapi.v1.type

data class DsApiUserNotification(
    @JvmField var id: Long = 0L,
    @JvmField var title: String? = null,
    @JvmField var text: String? = null,
    @JvmField var state: DsApiEnums.UserNotificationState? = null,
    @JvmField var broadcastId: Long = 0L,
)
