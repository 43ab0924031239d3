package v4

/** Reading the per-question "required and still unanswered" flags. */
object SurveyAnswerUtils {
    /** The index of the first flagged question, or -1 when there is none. */
    fun firstUnanswered(requiredUnanswered: BooleanArray?): Int = requiredUnanswered?.indexOfFirst { it } ?: -1

    fun countUnanswered(requiredUnanswered: BooleanArray): Int = requiredUnanswered.count { it }
}
