package com.garlevio.dsapi.v1.type

data class DsApiManageUserPostConfig(
    @JvmField var targetPermissions: List<DsApiTargetDefPermissions>? = null,
    @JvmField var categories: List<DsApiCategorySelectOverview>? = null,
)
