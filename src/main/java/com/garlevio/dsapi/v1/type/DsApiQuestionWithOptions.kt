package com.garlevio.dsapi.v1.type

data class DsApiQuestionWithOptions(
    @JvmField var id: Long = 0L,
    @JvmField var displayOrder: Long = 0L,
    var type: DsApiEnums.SurveyQuestionTypeEnum? = null,
    @JvmField var text: String? = null,
    @JvmField var options: List<DsApiOption>? = null,
    @JvmField var isRequired: Boolean = false,
    @JvmField var minLabel: String? = null,
    @JvmField var maxLabel: String? = null,
)
