package com.garlevio.dsapi.v1.type

data class DsApiMobileAppInfo(
    @JvmField var downloadUrl: String? = null,
    @JvmField var updateMessageVersion: String? = null,
)
