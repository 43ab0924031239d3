package com.garlevio.dsapi.v1.type

data class DsApiTargetInfoOverview(
    @JvmField var id: Long = 0L,
    @JvmField var name: String? = null,
    @JvmField var childTargets: List<DsApiTargetInfoOverview>? = null,
)
