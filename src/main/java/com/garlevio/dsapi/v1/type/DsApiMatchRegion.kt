package com.garlevio.dsapi.v1.type

data class DsApiMatchRegion(
    @JvmField var ranges: List<DsApiMatchRange>? = null,
)
