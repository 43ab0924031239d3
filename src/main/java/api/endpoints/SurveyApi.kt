package api.endpoints

import network.ApiRequest
import com.garlevio.dsapi.v1.type.DsApiAnswers
import com.garlevio.dsapi.v1.type.DsApiSuccess
import com.garlevio.dsapi.v1.type.DsApiSurveyResults
import com.garlevio.dsapi.v1.type.DsApiSurveyWithAnswers

import java.util.LinkedHashMap

/**
 * An api for surveys.
 *
 * This provides the ability to answer and complete a survey and also query the results of a survey.
 */
object SurveyApi {

    /**
     * Get a survey.
     *
     * IncludeAnswers can be specified to include the saved answers for the specified user.
     */
    fun getSurvey(
        id: Long,
        includeAnswers: Boolean?,
        userId: Long?
    ) = ApiRequest.ApiRequestBuilder(
        responseType = DsApiSurveyWithAnswers::class,
        method = "GET",
        relativePath = "surveys/$id",
        requiresAuthToken = false
    ).params(LinkedHashMap<String, Any>().apply {
        // Each optional is added only when non-null, so a call with both null sends no parameters.
        includeAnswers?.also { this["includeAnswers"] = it }
        userId?.also { this["userId"] = it }
    }).build()

    /**
     * Get results for a given survey.
     *
     * Gets the results for a given survey.
     */
    fun getSurveyResults(
        id: Long,
        userId: Long?
    ) = ApiRequest.ApiRequestBuilder(
        responseType = DsApiSurveyResults::class,
        method = "GET",
        relativePath = "surveys/$id/results",
        requiresAuthToken = false
    ).params(LinkedHashMap<String, Any>().apply {
        // userId is added only when given; otherwise only the survey id in the path is sent.
        userId?.also { this["userId"] = it }
    }).build()

    /**
     * Submit answers for a survey.
     *
     * Submit answers for a question for a survey.
     */
    fun submitSurveyAnswers(
        id: Long,
        questionId: Long,
        answers: MutableList<Any>,
        userId: Long?
    ) = ApiRequest.ApiRequestBuilder(
        responseType = DsApiAnswers::class,
        method = "POST",
        relativePath = "surveys/$id/answers",
        requiresAuthToken = false
    ).params(LinkedHashMap<String, Any>().apply {
        this["questionId"] = questionId
        // answers is passed as the list itself, not comma-joined. questionId is always sent, and
        // userId only when non-null.
        this["answers"] = answers
        userId?.also { this["userId"] = it }
    }).build()

    /**
     * Complete a survey.
     *
     * Complete a survey for a user.
     */
    fun completeSurvey(
        id: Long,
        userId: Long?
    ) = ApiRequest.ApiRequestBuilder(
        responseType = DsApiSuccess::class,
        method = "POST",
        relativePath = "surveys/$id/complete",
        requiresAuthToken = false
    ).params(LinkedHashMap<String, Any>().apply {
        // A null userId sends an empty parameter map.
        userId?.also { this["userId"] = it }
    }).build()
}
