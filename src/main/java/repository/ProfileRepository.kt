/*
 * All loaded data lives in one State object tied to the current VoiceStormApp instance, so a new
 * application instance starts empty and every accessor reads the same maps. A load must run before
 * the getters that read its maps. getTargetDefinitionIdsInOrder fills definitions, targets and
 * selected ids, getProfileQuestionIdsInOrder fills questions and answers, and loadTimeZones fills
 * the zone list and the current zone. Save methods change those maps only on success, so the pages
 * see the saved values without reloading.
 */
package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.endpoints.ProfileQuestionsApi
import api.endpoints.TargetEndpoint
import api.endpoints.UserEndpoints
import api.endpoints.UtilityEndpoints
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.DsApiUtilities
import com.garlevio.dsapi.v1.type.DsApiProfileQuestion
import com.garlevio.dsapi.v1.type.DsApiProfileQuestions
import com.garlevio.dsapi.v1.type.DsApiSuccess
import com.garlevio.dsapi.v1.type.DsApiTargetDefinitionInfo
import com.garlevio.dsapi.v1.type.DsApiTargetDefinitionsInfo
import com.garlevio.dsapi.v1.type.DsApiTargetInfo
import com.garlevio.dsapi.v1.type.DsApiTargetsInfo
import com.garlevio.dsapi.v1.type.DsApiTimeZone
import com.garlevio.dsapi.v1.type.DsApiTimeZones
import com.garlevio.dsapi.v1.type.DsApiUser
import com.garlevio.dsapi.v1.type.DsApiUserProfileQuestions
import network.ApiRequest
import session.SessionManager
import utils.Event
import java.util.TimeZone

/**
 * The member's profile as the edit pages read and save it: targets, profile questions with the
 * member's answers, time zones and the user record. Loads run on the calling thread; what they
 * load is kept for the pages to read. User updates run on the app's executor and report through
 * the status LiveData.
 */
object ProfileRepository {
    /**
     * Insertion-ordered maps and sets keep the server's order for the id lists handed to pages;
     * the plain HashMaps serve lookups by id only.
     */
    private class State(val app: VoiceStormApp) {
        val definitions = LinkedHashMap<Long, DsApiTargetDefinitionInfo>()
        val targets = HashMap<Long, DsApiTargetInfo>()
        val userTargetIds = LinkedHashSet<Long>()
        val questions = LinkedHashMap<Long, DsApiProfileQuestion>()
        /**
         * Keyed by question id and replaced whole each time answers are loaded or saved.
         */
        val answers = HashMap<Long, DsApiProfileQuestion>()
        var timeZones: List<DsApiTimeZone> = emptyList()
        /**
         * Null until loadTimeZones succeeds, so getCurrentTimeZone throws if it is called before
         * that.
         */
        var currentTimeZone: DsApiTimeZone? = null
        val updateStatus = MutableLiveData<Boolean>()
        val responseStatus = MutableLiveData<Event<DsApiUser>>()
        val errorStatus = MutableLiveData<Event<DsApiResponse<*>>>()
    }

    private var state: State? = null

    /** One per application, as the session is. */
    private fun state(): State = synchronized(this) {
        // The === check discards a State built for an earlier VoiceStormApp and stores a fresh,
        // empty one; synchronized keeps two threads from each building their own.
        state?.takeIf { it.app === VoiceStormApp.instance } ?: State(VoiceStormApp.instance).also { state = it }
    }

    private fun <T> send(request: ApiRequest): DsApiResponse<T> = VoiceStormApp.instance.dsApi.send(request)

    /**
     * Copies a failed response's error and exception into one with no result, so it can be
     * returned under another result type.
     */
    private fun <T> failure(response: DsApiResponse<*>): DsApiResponse<T> = DsApiResponse(null, response.error, response.exception)

    /** Loads the target definitions and the member's targets; the result is the definitions' ids. */
    fun getTargetDefinitionIdsInOrder(userId: Long): DsApiResponse<List<Long>> {
        // Both requests must succeed before anything is cleared; a failure in either returns early
        // and leaves the earlier definitions, targets and selection as they were.
        val definitions = send<DsApiTargetDefinitionsInfo>(TargetEndpoint.getTargetDefinitions(null))
        if (!DsApiUtilities.isSuccess(definitions)) return failure(definitions)
        val userTargets = send<DsApiTargetsInfo>(TargetEndpoint.getUserTargets(userId))
        if (!DsApiUtilities.isSuccess(userTargets)) return failure(userTargets)
        val state = state()
        state.definitions.clear()
        state.targets.clear()
        for (definition in definitions.result!!.targetDefinitions.orEmpty()) {
            state.definitions[definition.id] = definition
            // Flattens each definition's target tree into targets, so getTargetInfo finds a target
            // at any depth.
            addTargets(state, definition.childTargets)
        }
        state.userTargetIds.clear()
        // Only ids are kept: a selected target missing from every definition's tree has no
        // TargetInfo.
        userTargets.result!!.targets.orEmpty().mapTo(state.userTargetIds) { it.id }
        // Definitions listed as 7 then 3 give [7, 3]. A repeated id keeps its first position but
        // holds the later definition.
        return DsApiResponse(state.definitions.keys.toList())
    }

    /**
     * Walks depth first through childTargets, and a null list ends that branch. An id met twice
     * keeps the target visited last.
     */
    private fun addTargets(state: State, targets: List<DsApiTargetInfo>?) {
        for (target in targets.orEmpty()) {
            state.targets[target.id] = target
            addTargets(state, target.childTargets)
        }
    }

    /**
     * getValue throws NoSuchElementException for an id that getTargetDefinitionIdsInOrder has not
     * loaded.
     */
    fun getTargetDefinition(definitionId: Long): DsApiTargetDefinitionInfo = state().definitions.getValue(definitionId)

    fun getTargetInfo(targetId: Long): DsApiTargetInfo? = state().targets[targetId]

    /** True when the member has this target selected. */
    fun isSelectable(targetId: Long): Boolean = targetId in state().userTargetIds

    /**
     * Returns a copy, so callers cannot change the held selection through it.
     */
    fun getAllTargetIds(): Set<Long> = state().userTargetIds.toSet()

    /**
     * Keeps the selection's order; a selected id with no known target has a null definitionId and
     * is left out.
     */
    fun getTargetIdsForDefinition(definitionId: Long): List<Long> =
        state().userTargetIds.filter { getTargetInfo(it)?.definitionId == definitionId }

    /** Replaces the member's targets of one definition with [targetIds]. */
    fun saveTargetSelections(userId: Long, definitionId: Long, targetIds: List<Long>): DsApiResponse<DsApiSuccess> {
        val response = send<DsApiSuccess>(TargetEndpoint.updateUserTargets(userId, targetIds, listOf(definitionId)))
        if (DsApiUtilities.isSuccess(response)) {
            val state = state()
            // Runs before addAll, so only this definition's old ids are removed. For example, with
            // selection [1, 2, 5], where 1 and 2 belong to definition 9, saving 9 with [4] leaves
            // [5, 4]. A failed save changes nothing.
            state.userTargetIds.removeAll(getTargetIdsForDefinition(definitionId).toSet())
            state.userTargetIds.addAll(targetIds)
        }
        return response
    }

    /** Loads the profile questions and the member's answers; the result is the questions' ids. */
    fun getProfileQuestionIdsInOrder(userId: Long): DsApiResponse<List<Long>> {
        val questions = send<DsApiProfileQuestions>(ProfileQuestionsApi.getProfileQuestions())
        if (!DsApiUtilities.isSuccess(questions)) return failure(questions)
        val answers = send<DsApiUserProfileQuestions>(ProfileQuestionsApi.getUserProfileQuestions(userId))
        // As with targets, any failure returns before state is touched.
        if (!DsApiUtilities.isSuccess(answers)) return failure(answers)
        val state = state()
        state.questions.clear()
        for (question in questions.result!!.questions.orEmpty()) {
            // An entry whose nested question is null makes the !! throw.
            state.questions[question.question!!.questionId] = question
        }
        keepAnswers(answers.result!!)
        return DsApiResponse(state.questions.keys.toList())
    }

    /**
     * Replaces rather than merges: after a save, the held answers are exactly those listed in the
     * save response.
     */
    private fun keepAnswers(answered: DsApiUserProfileQuestions) {
        val answers = state().answers
        answers.clear()
        for (answer in answered.questions.orEmpty()) {
            answers[answer.question!!.questionId] = answer
        }
    }

    fun getProfileQuestion(questionId: Long): DsApiProfileQuestion = state().questions.getValue(questionId)

    /**
     * An unanswered question gives an empty set.
     */
    fun getSavedAnswerIds(questionId: Long): Set<Long> =
        state().answers[questionId]?.answers.orEmpty().map { it.answerId }.toSet()

    /**
     * Free text is read from the first answer entry; an unanswered question gives an empty string.
     */
    fun getFreeTextAnswer(questionId: Long): String =
        state().answers[questionId]?.answers?.firstOrNull()?.answer.orEmpty()

    /**
     * Each chosen option becomes an Answer carrying only its answerId, while free text becomes an
     * Answer carrying only the text.
     */
    fun saveAnswers(questionId: Long, answerIds: List<Long>): DsApiResponse<DsApiUserProfileQuestions> =
        saveAnswer(questionId, answerIds.map { DsApiProfileQuestion.Answer(answerId = it) })

    fun saveFreeTextAnswer(questionId: Long, text: String): DsApiResponse<DsApiUserProfileQuestions> =
        saveAnswer(questionId, listOf(DsApiProfileQuestion.Answer(answer = text)))

    private fun saveAnswer(questionId: Long, answers: List<DsApiProfileQuestion.Answer>): DsApiResponse<DsApiUserProfileQuestions> {
        // Only questionId is filled in the nested Question, and the user id comes from the
        // session, not from a parameter.
        val answer = DsApiProfileQuestion(DsApiProfileQuestion.Question(questionId = questionId), answers)
        val response = send<DsApiUserProfileQuestions>(
            ProfileQuestionsApi.saveUserProfileQuestions(SessionManager.getInstance().userId, mutableListOf(answer))
        )
        // A failed save leaves the held answers unchanged.
        if (DsApiUtilities.isSuccess(response)) keepAnswers(response.result!!)
        return response
    }

    /** Loads the time zones the member can pick and finds the member's [userTimeZone] among them. */
    fun loadTimeZones(userTimeZone: String): DsApiResponse<DsApiTimeZones> {
        val response = send<DsApiTimeZones>(UtilityEndpoints.getTimeZones())
        if (DsApiUtilities.isSuccess(response)) {
            val state = state()
            state.timeZones = response.result!!.timeZones.orEmpty()
            // A zone the server does not list is built with the given id in both arguments.
            // "Zone/X", for example, gives DsApiTimeZone("Zone/X", "Zone/X"), so the current zone
            // is never null after a successful load.
            state.currentTimeZone = state.timeZones.firstOrNull { it.id == userTimeZone }
                ?: DsApiTimeZone(userTimeZone, userTimeZone)
        }
        return response
    }

    fun getCurrentTimeZone(): DsApiTimeZone = state().currentTimeZone!!

    /** The device's time zone as the server lists it, or by its own name when not listed. */
    fun getDeviceTimeZone(): DsApiTimeZone {
        val device = TimeZone.getDefault()
        // Before loadTimeZones the list is empty, so the device zone is built from its own id and
        // display name.
        return state().timeZones.firstOrNull { it.id == device.id } ?: DsApiTimeZone(device.id, device.displayName)
    }

    /**
     * With no zones loaded, every zone counts as unsupported.
     */
    fun isUnsupportedTimeZone(timeZone: DsApiTimeZone): Boolean = state().timeZones.none { it.id == timeZone.id }

    fun saveTimeZone(user: DsApiUser, timeZone: DsApiTimeZone): DsApiResponse<DsApiUser> {
        // Besides the user id, timeZone.id is the only non-null argument.
        val response = send<DsApiUser>(UserEndpoints.updateUser(user.id, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, timeZone.id, null, null))
        if (DsApiUtilities.isSuccess(response)) {
            // A failure leaves both the session user and the held zone unchanged.
            SessionManager.getInstance().user = response.result
            state().currentTimeZone = timeZone
        }
        return response
    }

    /** Saves the member's name and phone number. */
    fun updateUser(user: DsApiUser) {
        // Besides the id, only first name, last name and phone number are non-null.
        update(UserEndpoints.updateUser(user.id, null, null, null, null, null, null, null, user.firstName,
            null, null, user.lastName, null, null, user.phoneNumber, null, null, null, null, null))
    }

    fun updateUserDivisions(user: DsApiUser) {
        // Besides the id, only user.divisions is passed.
        update(UserEndpoints.updateUser(user.id, null, null, null, null, user.divisions, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null))
    }

    private fun update(request: ApiRequest) {
        val state = state()
        // Uses setValue, so update must be called on the main thread; the executor reports back
        // only through postValue.
        state.updateStatus.value = true
        // The State captured above receives the results, even if a new app instance has replaced
        // it by then.
        state.app.taskExecutor.execute {
            val response = send<DsApiUser>(request)
            if (DsApiUtilities.isSuccess(response)) {
                // On success the server's user goes both to the session and to responseStatus; on
                // failure the whole response goes to errorStatus.
                SessionManager.getInstance().user = response.result
                state.responseStatus.postValue(Event(response.result!!))
            } else {
                state.errorStatus.postValue(Event(response))
            }
            // Posted after either branch, so the busy flag clears on success and on failure alike.
            state.updateStatus.postValue(false)
        }
    }

    /** True while a user update is on its way. */
    fun getUpdateStatus(): MutableLiveData<Boolean> = state().updateStatus

    /** The user as saved by the last update. */
    fun getResponseStatus(): LiveData<Event<DsApiUser>> = state().responseStatus

    /** The failed response of the last update. */
    fun getErrorStatus(): LiveData<Event<DsApiResponse<*>>> = state().errorStatus
}
