package com.garlevio.dsapi.v1.type

data class DsApiTargetDefPermissions(
    @JvmField var targets: List<DsApiTargetInfoOverview>? = null,
)
