package v4

import com.garlevio.dsapi.v1.type.DsApiAnswers
import com.garlevio.dsapi.v1.type.DsApiEnums
import com.garlevio.dsapi.v1.type.DsApiQuestionWithOptions

/** Whether answers fit a question: all of them its own, and choices among its options. */
object SurveyAnswerValidator {
    fun isValid(answers: DsApiAnswers, question: DsApiQuestionWithOptions): Boolean {
        val list = answers.answers ?: return false
        val optionIds = question.options.orEmpty().map { it.id }.toSet()
        return list.all { answer ->
            answer.questionId == question.id &&
                (question.type == DsApiEnums.SurveyQuestionTypeEnum.FreeForm || answer.optionId in optionIds)
        }
    }
}
