package com.garlevio.dsapi.v1.type

import java.util.Date

data class DsApiPostComment(
    @JvmField var nextShareDate: Date? = null,
)
