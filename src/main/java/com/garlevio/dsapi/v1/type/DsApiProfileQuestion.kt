package com.garlevio.dsapi.v1.type

data class DsApiProfileQuestion(
    @JvmField var question: DsApiProfileQuestion.Question? = null,
    @JvmField var answers: List<DsApiProfileQuestion.Answer>? = null,
) {
    data class Question(
        @JvmField var questionId: Long = 0L,
        @JvmField var name: String? = null,
        @JvmField var questionType: DsApiEnums.ProfileQuestionTypeEnum? = null,
        @JvmField var required: Boolean = false,
        @JvmField var isPubliclyVisible: Boolean = false,
    ) {
        fun getQuestionType(): DsApiEnums.ProfileQuestionTypeEnum? = questionType
    }

    data class Answer(
        @JvmField var answerId: Long = 0L,
        @JvmField var answer: String? = null,
    )
}
