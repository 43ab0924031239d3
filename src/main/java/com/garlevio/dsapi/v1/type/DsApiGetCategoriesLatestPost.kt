package com.garlevio.dsapi.v1.type

import java.util.Date

class DsApiGetCategoriesLatestPost(
    @JvmField var latestPostDates: Map<Long, Date>? = null,
)
