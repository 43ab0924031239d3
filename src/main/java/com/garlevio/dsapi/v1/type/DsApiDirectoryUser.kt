package com.garlevio.dsapi.v1.type

data class DsApiDirectoryUser(
    @JvmField var userId: Long = 0L,
)
