package com.garlevio.dsapi.v1.type

data class DsApiTargetInfo(
    @JvmField var id: Long = 0L,
    @JvmField var definitionId: Long = 0L,
    @JvmField var name: String? = null,
    @JvmField val childTargets: List<DsApiTargetInfo>? = null,
)
