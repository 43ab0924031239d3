package com.garlevio.dsapi.v1.type

data class DsApiUserProfileQuestions(
    @JvmField var questions: List<DsApiProfileQuestion>? = null,
)
