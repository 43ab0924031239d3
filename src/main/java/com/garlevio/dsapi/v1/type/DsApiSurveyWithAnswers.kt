package com.garlevio.dsapi.v1.type

import java.util.Date

data class DsApiSurveyWithAnswers(
    @JvmField var id: Long = 0L,
    @JvmField var questionCount: Int = 0,
    var status: DsApiEnums.SurveyStatusEnum? = null,
    @JvmField var userCompleteDate: Date? = null,
    @JvmField var settings: DsApiSurveyWithAnswers.Settings? = null,
    @JvmField var questions: List<DsApiQuestionWithOptions>? = null,
    @JvmField var answers: List<DsApiAnswer>? = null,
) {
    data class Settings(
        @JvmField var isEditableAfterComplete: Boolean = false,
    )
}
