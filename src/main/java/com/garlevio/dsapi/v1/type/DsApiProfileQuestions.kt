package com.garlevio.dsapi.v1.type

data class DsApiProfileQuestions(
    @JvmField var questions: List<DsApiProfileQuestion>? = null,
)
