/*
 * Keeps a survey's state for the screen: loaded surveys, ids still loading, a count of saves in
 * flight and a flag for a waiting submit. Every server call goes through run, whose callback
 * updates the cache and posts to the LiveData streams. Failed loads, saves and submits all report
 * on the one error stream. The screen sets the submitting flag, checks canSubmit as saves come
 * back, then calls submit.
 */
package v4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.endpoints.SurveyApi
import app.bindingadapters.ApiRequestTask
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.dsapi.v1.DsApiError
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiAnswer
import com.garlevio.dsapi.v1.type.DsApiAnswers
import com.garlevio.dsapi.v1.type.DsApiEnums
import com.garlevio.dsapi.v1.type.DsApiQuestionWithOptions
import com.garlevio.dsapi.v1.type.DsApiSurveyWithAnswers

/**
 * A survey being answered: loads it with the user's saved answers, saves each question's answers
 * as the user leaves it, and completes the survey. A save made while submitting lets the screen
 * submit once the save is back.
 */
class SurveyViewModel : ViewModel() {
    /**
     * Loaded surveys by id; saves and completion change these entries in place.
     */
    private val surveys = HashMap<Long, DsApiSurveyWithAnswers>()
    /**
     * Ids with a fetch under way. The id is removed when the reply comes, so a failed load can be
     * tried again.
     */
    private val loading = HashSet<Long>()
    private val survey = MutableLiveData<DsApiSurveyWithAnswers>()
    private val answers = MutableLiveData<DsApiAnswers>()
    private val submitErrors = MutableLiveData<DsApiError>()
    private var submitting = false
    /**
     * Goes up before each save request and down in its callback on success or failure, so
     * canSubmit waits for every save.
     */
    private var pendingSaves = 0

    fun surveyLiveData(): LiveData<DsApiSurveyWithAnswers> = survey

    fun answersLiveData(): LiveData<DsApiAnswers> = answers

    fun submitErrors(): LiveData<DsApiError> = submitErrors

    /** The survey when it is loaded; else null, and it starts loading. */
    fun findSurvey(surveyId: Long): DsApiSurveyWithAnswers? {
        val found = surveys[surveyId]
        // add returns false for an id already loading, so a repeated call starts no second request
        // and still returns null.
        if (found == null && loading.add(surveyId)) {
            run(SurveyApi.getSurvey(surveyId, true, null)) { response ->
                loading.remove(surveyId)
                val result = response.result as DsApiSurveyWithAnswers?
                if (result != null) {
                    surveys[surveyId] = result
                    survey.value = result
                } else {
                    // A failure without an error still posts an empty DsApiError, so observers
                    // hear of it.
                    submitErrors.value = response.error ?: DsApiError()
                }
            }
        }
        return found
    }

    fun setSubmitting(submitting: Boolean) {
        this.submitting = submitting
    }

    /** True while a submit waits and no save is still on its way. */
    fun canSubmit(): Boolean = submitting && pendingSaves == 0

    fun submit(surveyId: Long, onComplete: () -> Unit) {
        // Cleared before the request, so canSubmit stays false while the completion is out.
        submitting = false
        run(SurveyApi.completeSurvey(surveyId, null)) { response ->
            if (response.result != null) {
                // Only the cached copy is marked complete, with the device's clock; the survey
                // LiveData is not posted again.
                surveys[surveyId]?.userCompleteDate = java.util.Date()
                onComplete()
            } else {
                submitErrors.value = response.error ?: DsApiError()
            }
        }
    }

    fun saveAnswers(surveyId: Long, questionId: Long, answers: List<DsApiAnswer>) {
        pendingSaves++
        run(SurveyApi.submitSurveyAnswers(surveyId, questionId, answers.toMutableList<Any>(), null)) { response ->
            pendingSaves--
            val saved = response.result as DsApiAnswers?
            if (saved != null) {
                // Replaces this question's entries. For example, cached answers for questions 1, 2
                // and 2, with question 2 saved, keep the one for 1 and add the saved ones.
                surveys[surveyId]?.let { it.answers = it.answers.orEmpty().filter { a -> a.questionId != questionId } + saved.answers.orEmpty() }
                this.answers.value = saved
            } else {
                // A failed save drops a waiting submit, so the user must submit again.
                submitting = false
                submitErrors.value = response.error ?: DsApiError()
            }
        }
    }

    /**
     * Questions without answers get no key, so a lookup gives null.
     */
    fun groupAnswers(answers: List<DsApiAnswer>?): MutableMap<Long, List<DsApiAnswer>> =
        HashMap(answers.orEmpty().groupBy { it.questionId })

    /**
     * Null rather than empty. For example, answers to questions 3 and 4 give null when asked for
     * question 5.
     */
    fun findAnswers(questionId: Long, answers: List<DsApiAnswer>?): List<DsApiAnswer>? =
        answers?.filter { it.questionId == questionId }?.takeIf { it.isNotEmpty() }

    fun isUnanswered(question: DsApiQuestionWithOptions, answers: List<DsApiAnswer>?): Boolean =
        question.isRequired && answers.isNullOrEmpty()

    /**
     * Entry i is true when question i is required and the map holds no answers for it;
     * SurveyAnswerUtils reads this array.
     */
    fun initRequiredQuestions(questions: List<DsApiQuestionWithOptions>, answers: Map<Long, List<DsApiAnswer>>): BooleanArray =
        BooleanArray(questions.size) { isUnanswered(questions[it], answers[questions[it].id]) }

    /** True when the answers differ from those saved before (a free-form text only by its text). */
    fun shouldSaveAnswers(type: DsApiEnums.SurveyQuestionTypeEnum?, answers: List<DsApiAnswer>?, previousAnswers: List<DsApiAnswer>?): Boolean {
        // Null answers never need saving, even over earlier ones.
        if (answers == null) return false
        // Choices compare by option id and display order, so option 5 moving from order 0 to 1
        // counts as a change. Null previous answers count as none.
        val key: (DsApiAnswer) -> Any? = if (type == DsApiEnums.SurveyQuestionTypeEnum.FreeForm) { a -> a.text } else { a -> a.optionId to a.displayOrder }
        return answers.map(key) != previousAnswers.orEmpty().map(key)
    }

    fun answerOptionIds(answers: List<DsApiAnswer>): LongArray = answers.map { it.optionId }.toLongArray()

    fun answerTexts(answers: List<DsApiAnswer>): Array<String?> = answers.map { it.text }.toTypedArray()

    /**
     * postResult ignores its success flag, so each callback decides by whether the result is null.
     */
    private fun run(request: network.ApiRequest, onResult: (DsApiResponse<*>) -> Unit) {
        VoiceStormApp.instance.taskExecutor.execute(object : ApiRequestTask() {
            override fun request(): DsApiResponse<*> = VoiceStormApp.instance.dsApi.send<Any>(request)

            override fun postResult(success: Boolean) = onResult(response!!)
        })
    }
}
