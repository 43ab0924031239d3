package com.garlevio.dsapi.v1.type

data class DsApiTargetsInfo(
    @JvmField var targets: List<DsApiTargetInfo>? = null,
)
