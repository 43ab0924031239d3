package api.endpoints

import network.ApiRequest
import com.garlevio.dsapi.v1.type.DsApiProfileQuestions
import com.garlevio.dsapi.v1.type.DsApiUserProfileQuestions

import java.util.LinkedHashMap

/**
 * An api for getting and setting profile questions and answers.
 *
 * This provides the ability to query profile questions, user responses to questions,
 * and also the ability to set user answers.
 */
object ProfileQuestionsApi {

    /**
     * Get the complete list of questions from which to prompt a user.
     */
    fun getProfileQuestions() = ApiRequest.ApiRequestBuilder(
        responseType = DsApiProfileQuestions::class,
        method = "GET",
        relativePath = "profilequestions",
        requiresAuthToken = false
    ).build()

    /**
     * Gets all profile questions that have already been answered.
     *
     * Gets all the profile questions that have already been answered by this user.
     */
    fun getUserProfileQuestions(
        userId: Long
    ) = ApiRequest.ApiRequestBuilder(
        responseType = DsApiUserProfileQuestions::class,
        method = "GET",
        relativePath = "user/$userId/profilequestions",
        requiresAuthToken = false
    ).build()

    /**
     * Saves Profile Question results to the server.
     *
     * Saves users answers to profile Questions to the server.
     */
    fun saveUserProfileQuestions(
        userId: Long,
        answers: MutableList<Any>?
    ) = ApiRequest.ApiRequestBuilder(
        responseType = DsApiUserProfileQuestions::class,
        method = "POST",
        relativePath = "user/profilequestions/$userId",
        requiresAuthToken = false
    ).params(LinkedHashMap<String, Any>().apply {
        // A null list leaves the request with no parameters at all. The list is passed as the
        // value itself, not comma-joined as the id lists in other endpoints are.
        answers?.also { this["answers"] = it }
    }).build()
}
