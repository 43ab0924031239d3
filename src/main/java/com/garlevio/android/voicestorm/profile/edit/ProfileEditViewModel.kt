/*
 * Builds the list of editable profile fields for the profile edit screen and sends name, phone and
 * division changes back through the profile repository. Dependencies are read once when the view
 * model is created. reload() queues loadProfileData on a single worker thread, which fills
 * profileFields in a fixed order: names and phone, divisions, targets, time zone, then questions.
 * Results and errors are posted through the UI handler to the listener. The update methods run
 * after an edit screen returns; each replaces one field's values and reports that field's index in
 * profileFields, so the listener must be set before any callback is posted.
 */
package com.garlevio.android.voicestorm.profile.edit

import android.content.res.Configuration
import android.text.InputType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import core.AppConfigAccess
import session.SessionManager
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.customviews.DivisionsView
import com.garlevio.android.voicestorm.profile.ProfileField
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.DsApiUtilities
import com.garlevio.dsapi.v1.type.DsApiCommunitySettings
import com.garlevio.dsapi.v1.type.DsApiDivision
import com.garlevio.dsapi.v1.type.DsApiDivisions
import com.garlevio.dsapi.v1.type.DsApiEnums
import com.garlevio.dsapi.v1.type.DsApiPhoneNumber
import com.garlevio.dsapi.v1.type.DsApiProfileQuestion
import com.garlevio.dsapi.v1.type.DsApiTargetDefinitionInfo
import com.garlevio.dsapi.v1.type.DsApiTargetInfo
import com.garlevio.dsapi.v1.type.DsApiTimeZone
import com.garlevio.dsapi.v1.type.DsApiUser
import ui.UiHandler
import ui.UiHandlerProvider
import repository.DivisionsRepository
import repository.ProfileRepository
import profilefields.ProfileListField
import profilefields.ProfileTextField
import common.CollectionUtils
import utils.ActivityUtils
import utils.DimensionUtils
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Mutable state here is written by the single worker thread during a load and by the update
 * methods, which read it back.
 */
class ProfileEditViewModel : ViewModel() {
    /**
     * Taken from the dependencies in init and not refreshed by reload, so later loads read the
     * same user object.
     */
    lateinit var user: DsApiUser
    lateinit var firstNameProfileField: ProfileTextField
        private set
    lateinit var lastNameProfileField: ProfileTextField
        private set
    lateinit var phoneNumberProfileField: ProfileTextField
        private set
    /**
     * Stays null until time zones load successfully, and updateTimeZone dereferences it with !!.
     */
    private var timeZoneProfileField: ProfileListField? = null
    private var divisionsProfileField: ProfileListField? = null

    /**
     * Both lists stay null until their load stage finishes; the update methods use them to find a
     * field by its id and dereference them with !!.
     */
    private var targetFields: MutableList<ProfileListField>? = null
    private var questionProfileFields: MutableList<ProfileListField>? = null
    /**
     * Display order of the fields; the index of a field here is the position passed to
     * onFieldChanged.
     */
    private val profileFields: MutableList<ProfileField> = ArrayList()

    /**
     * Set by the update methods for list-field edits; loadProfileData does not clear it.
     */
    private var changed = false
    /**
     * Cleared at the start of every load and set again only when the question stage finishes, so
     * any early return leaves it false.
     */
    private var loaded = false

    /**
     * A single thread runs queued reloads one after another in submission order.
     */
    private val executor: Executor = Executors.newSingleThreadExecutor()

    private lateinit var settings: AppConfigAccess
    private lateinit var communityInfo: DsApiCommunitySettings

    private var listener: ProfileEditListener? = null
    private lateinit var uiHandler: UiHandler
    private lateinit var stringProvider: StringProvider

    init {
        applyDependencies(DefaultProfileEditDependencies())
    }

    private fun applyDependencies(dependencies: ProfileEditDependencies) {
        user = dependencies.user
        settings = dependencies.settings
        communityInfo = dependencies.communitySettings
        uiHandler = dependencies.uiHandler
        stringProvider = dependencies.stringProvider
    }

    /**
     * All labels go through the injected provider, so they follow the locale that provider picks.
     */
    private fun getString(resId: Int): String = stringProvider.getString(resId)

    /**
     * Null fields, such as a list field that was never built, are skipped, so profileFields holds
     * no nulls.
     */
    private fun addField(field: ProfileField?) {
        field?.let { profileFields.add(it) }
    }

    /**
     * Returns -1 when the field is not in the list, for example after a reload rebuilt it.
     */
    private fun indexOfField(field: ProfileField): Int = profileFields.indexOf(field)

    /**
     * user.firstName!! and user.lastName!! throw when a name is missing; on the worker thread that
     * exception is caught in reload and reported as a load error.
     */
    private fun createBasicFields() {
        firstNameProfileField = ProfileTextField(
            getString(R.string.profile_edit_first_name),
            user.firstName!!
        )
        firstNameProfileField.setFieldId(2131952681L)
        firstNameProfileField.setRequired(true)
        // Both name fields are required, but whether they can be edited depends on the community
        // settings.
        firstNameProfileField.setEditable(communityInfo.enableMemberEditName)
        addField(firstNameProfileField)

        lastNameProfileField = ProfileTextField(
            getString(R.string.profile_edit_last_name),
            user.lastName!!
        )
        lastNameProfileField.setFieldId(2131952682L)
        lastNameProfileField.setRequired(true)
        lastNameProfileField.setEditable(communityInfo.enableMemberEditName)
        addField(lastNameProfileField)

        phoneNumberProfileField = ProfileTextField(
            getString(R.string.profile_field_phone_number),
            user.phoneNumber?.primaryNumber ?: ""
        )
        phoneNumberProfileField.setFieldId(2131952689L)
        phoneNumberProfileField.setInputType(InputType.TYPE_CLASS_PHONE)
        addField(phoneNumberProfileField)
    }

    /**
     * Runs only on the executor thread, because the repository calls below return responses
     * directly and are treated as blocking.
     */
    private fun loadProfileData() {
        profileFields.clear()
        loaded = false
        createBasicFields()

        // The divisions field appears only when divisions are enabled and the repository reports
        // at least one visible division.
        if (settings.config.enableDivisions) {
            val divisionsResponse = DivisionsRepository.getDivisions()
            if (DivisionsView.hasVisibleDivisions(divisionsResponse.result as DsApiDivisions?)) {
                val divisions = user.divisions
                if (divisions != null) {
                    // Each placeholder slot is overwritten by the division name at the same index.
                    val divisionNames = Array(divisions.size) { "it = $it" }
                    divisions.forEachIndexed { i, division -> divisionNames[i] = division.name!! }
                    divisionsProfileField = ProfileListField(
                        getString(R.string.profile_field_divisions),
                        *divisionNames
                    )
                } else {
                    // With no user divisions, the field shows a single empty value.
                    divisionsProfileField = ProfileListField(
                        getString(R.string.profile_field_divisions),
                        ""
                    )
                }
                divisionsProfileField!!.setEditFragmentClass(DivisionsFragment::class.java)
                divisionsProfileField!!.setFieldId(2131952686L)
                addField(divisionsProfileField)
            }
        }

        val targetsResponse = ProfileRepository.getTargetDefinitionIdsInOrder(user.id)
        // A failure here stops the load: the time zone and question fields are never added, and
        // loaded stays false until a retry.
        if (!DsApiUtilities.isSuccess(targetsResponse)) {
            uiHandler.post { retryProfileLoad(targetsResponse) }
            return
        }

        targetFields = ArrayList()
        @Suppress("UNCHECKED_CAST")
        for (targetInfoId in targetsResponse.result!! as List<Long>) {
            val targetDefinition = ProfileRepository.getTargetDefinition(targetInfoId)
            // Only targets that need user confirmation become fields.
            if (!targetDefinition.getUserConfirmation) continue

            val topLevelFilter = targetDefinition
            val targetName = topLevelFilter.name!!
            // The options are the names of all selectable descendants of this target, flattened in
            // depth-first order.
            val options = getChildTargetNames(topLevelFilter)

            val field = ProfileListField(targetName, *options.toTypedArray())
            field.setFieldId(topLevelFilter.id)
            field.setEditFragmentClass(TargetEditFragment::class.java)
            addField(field)
            targetFields!!.add(field)
        }

        // Unlike the target and question stages, a time zone failure is reported but the load goes
        // on without that field.
        val timeZoneResponse = ProfileRepository.loadTimeZones(user.timeZone!!)
        if (DsApiUtilities.isSuccess(timeZoneResponse)) {
            timeZoneProfileField = ProfileListField(
                getString(R.string.profile_field_time_zone),
                ProfileRepository.getCurrentTimeZone().fullName!!
            )
            timeZoneProfileField!!.setEditFragmentClass(TimeZoneEditFragment::class.java)
            timeZoneProfileField!!.setFieldId(2131952694L)
            addField(timeZoneProfileField)
        } else {
            uiHandler.post { reportTimeZoneError(timeZoneResponse) }
        }

        val questionsResponse = ProfileRepository.getProfileQuestionIdsInOrder(user.id)
        if (!DsApiUtilities.isSuccess(questionsResponse)) {
            uiHandler.post { retryAfterQuestionError(questionsResponse) }
            return
        }

        questionProfileFields = ArrayList()
        @Suppress("UNCHECKED_CAST")
        for (questionId in questionsResponse.result!! as List<Long>) {
            val question = ProfileRepository.getProfileQuestion(questionId)
            val questionInfo = question.question!!
            // Questions that are not publicly visible are skipped.
            if (!questionInfo.isPubliclyVisible) continue

            val field = ProfileListField(
                questionInfo.name!!,
                *getAnswerTexts(question)
            )
            // Free-text questions open a text editor; every other question type opens the
            // selection editor.
            field.setEditFragmentClass(
                if (questionInfo.questionType == DsApiEnums.ProfileQuestionTypeEnum.FreeText) {
                    ProfileQuestionFreeTextEditFragment::class.java
                } else {
                    ProfileQuestionSelectEditFragment::class.java
                }
            )
            field.setMaxLength(150)
            field.setFieldId(questionInfo.questionId)

            addField(field)
            questionProfileFields!!.add(field)
        }

        loaded = true
        // The listener gets profileFields only after a full load.
        uiHandler.post { notifyQuestionsLoaded() }
    }

    /**
     * The retry runnable given to the listener just calls reload, which rebuilds every field.
     */
    private fun reportProfileError(response: DsApiResponse<*>) {
        listener!!.onRequestError(response, Runnable { reload() })
    }

    private fun retryProfileLoad(response: DsApiResponse<*>) {
        reportProfileError(response)
    }

    private fun reportTimeZoneError(response: DsApiResponse<*>) {
        listener!!.onRequestError(response, Runnable { reload() })
    }

    private fun reportQuestionError(response: DsApiResponse<*>) {
        listener!!.onRequestError(response, Runnable { reload() })
    }

    private fun retryAfterQuestionError(response: DsApiResponse<*>) {
        reportQuestionError(response)
    }

    private fun notifyQuestionsLoaded() {
        listener!!.onProfileFieldsLoaded(profileFields)
    }

    /**
     * Only text fields are checked; list-field edits are tracked through the changed flag.
     */
    fun hasChangedProfileField(): Boolean {
        for (profileField in profileFields) {
            if (profileField is ProfileTextField && profileField.isChanged()) {
                return true
            }
        }
        return false
    }

    fun hasNameOrPhoneChanged(): Boolean =
        firstNameProfileField.isChanged() ||
            lastNameProfileField.isChanged() ||
            phoneNumberProfileField.isChanged()

    /**
     * Starts from the session's current user rather than the user captured in init, replacing only
     * the two names and the phone.
     */
    fun saveNameAndPhone(firstName: String, lastName: String, phoneNumber: String) {
        val user = SessionManager.getInstance().user.copy(
            firstName = firstName,
            lastName = lastName,
            phoneNumber = DsApiPhoneNumber(phoneNumber)
        )
        ProfileRepository.updateUser(user)
    }

    fun setListener(listener: ProfileEditListener) {
        this.listener = listener
    }

    /**
     * Makes a deep copy of the session user so that setting divisions on it leaves the session's
     * own user untouched.
     */
    fun saveDivisions(divisions: Collection<DsApiDivision>) {
        val divisionsToSend: ArrayList<DsApiDivision> = ArrayList(divisions)
        val userUpdate = DimensionUtils.deepCopy(SessionManager.getInstance().user) as DsApiUser

        // Divisions hidden from the member are kept as they are
        for (division in userUpdate.divisions.orEmpty()) {
            if (division.memberHidden) {
                divisionsToSend.add(division)
            }
        }

        userUpdate.divisions = divisionsToSend
        ProfileRepository.updateUserDivisions(userUpdate)
    }

    /**
     * Returns the ids of the given divisions so the caller can compare them with the selection.
     */
    fun updateDivisions(divisions: List<DsApiDivision>): MutableSet<Any> {
        changed = true

        val divisionsList = ArrayList<String>()
        val divisionsIdSet = HashSet<Any>()
        DimensionUtils.forEach(divisions) { division ->
            addDivisionNameAndId(divisionsList, divisionsIdSet, division)
        }
        divisionsProfileField!!.setValues(divisionsList)
        listener!!.onFieldChanged(indexOfField(divisionsProfileField!!), divisionsProfileField!!)

        return divisionsIdSet
    }

    /**
     * An id matching no question field returns early and leaves the changed flag alone.
     */
    fun updateQuestionAnswers(targetId: Long) {
        val field = questionProfileFields!!.firstOrNull { it.getFieldId() == targetId } ?: return

        changed = true
        val question = ProfileRepository.getProfileQuestion(targetId)
        field.setValues(CollectionUtils.listOf(*getAnswerTexts(question)))
        listener!!.onFieldChanged(indexOfField(field), field)
    }

    /**
     * The field changes only when the fresh child names differ from the shown ones, so reselecting
     * the same targets neither sets changed nor notifies the listener.
     */
    fun updateTargetSelection(targetId: Long) {
        val field = targetFields!!.firstOrNull { it.getFieldId() == targetId } ?: return

        val topLevelFilter = ProfileRepository.getTargetDefinition(targetId)
        val names = getChildTargetNames(topLevelFilter)
        if (names != field.getValues()) {
            field.setValues(names)
            changed = true
            listener!!.onFieldChanged(indexOfField(field), field)
        }
    }

    fun updateTimeZone(newTimeZone: DsApiTimeZone) {
        changed = true
        timeZoneProfileField!!.setValues(CollectionUtils.listOf(newTimeZone.fullName!!))
        listener!!.onFieldChanged(indexOfField(timeZoneProfileField!!), timeZoneProfileField!!)
    }

    /**
     * Swapping in a no-op listener means callbacks posted after clearing reach no screen and do
     * not fail on a null listener.
     */
    override fun onCleared() {
        listener = NoOpProfileEditListener()
        super.onCleared()
    }

    val updateStatus: MutableLiveData<*> get() = ProfileRepository.getUpdateStatus()
    fun getProfileFields(): List<ProfileField> = profileFields

    /**
     * Name edits are not counted here; hasNameOrPhoneChanged checks the name and phone text
     * fields.
     */
    fun hasChanges(): Boolean = changed || phoneNumberProfileField.isChanged()

    /**
     * Only text fields can be missing a required value; list fields never block saving.
     */
    fun hasAllRequiredFields(): Boolean {
        for (field in profileFields) {
            if (field is ProfileTextField && field.isRequiredValueMissing()) return false
        }
        return true
    }

    /**
     * The message appears only when the value is missing and the field allows an error to be
     * shown.
     */
    fun getRequiredError(profileField: ProfileTextField): String? =
        if (profileField.isRequiredValueMissing() && profileField.shouldShowError()) {
            getString(R.string.profile_field_required)
        } else {
            null
        }

    val responseStatus: LiveData<*> get() = ProfileRepository.getResponseStatus()
    val errorStatus: LiveData<*> get() = ProfileRepository.getErrorStatus()

    val isLoaded: Boolean get() = loaded

    /**
     * For single- and multiple-answer questions, the texts of the saved answers are returned in
     * the order of question.answers. For example, answers 1 Red, 2 Blue and 3 Green with saved ids
     * {3, 1} give [Red, Green]. Other question types give an empty array.
     */
    private fun getAnswerTexts(question: DsApiProfileQuestion): Array<String> {
        return when (question.question!!.questionType) {
            DsApiEnums.ProfileQuestionTypeEnum.SingleAnswer,
            DsApiEnums.ProfileQuestionTypeEnum.MultipleAnswer -> {
                val selectedAnswerIds = ProfileRepository.getSavedAnswerIds(question.question!!.questionId)
                var existingAnswerIndex = 0
                // Placeholder slots, overwritten in order by the selected answers
                val texts = Array(selectedAnswerIds.size) { "it = $it" }
                for (userAnswer in question.answers!!) {
                    if (selectedAnswerIds.contains(userAnswer.answerId)) {
                        texts[existingAnswerIndex] = userAnswer.answer!!
                        existingAnswerIndex++
                    }
                }
                texts
            }

            DsApiEnums.ProfileQuestionTypeEnum.FreeText -> {
                arrayOf<String>(ProfileRepository.getFreeTextAnswer(question.question!!.questionId))
            }

            else -> arrayOf()
        }
    }

    /**
     * The parent's own name is never included; only its descendants are collected.
     */
    private fun getChildTargetNames(parent: DsApiTargetDefinitionInfo): ArrayList<String> {
        val names = ArrayList<String>()
        return collectChildTargetNames(parent.childTargets, names)
    }

    /**
     * The search recurses into the children of every node, selectable or not, so a selectable
     * grandchild under a non-selectable child is still listed after earlier siblings.
     */
    private fun collectChildTargetNames(filters: List<DsApiTargetInfo>?, names: ArrayList<String>): ArrayList<String> {
        if (filters == null) return names

        for (filter in filters) {
            if (ProfileRepository.isSelectable(filter.id)) {
                names.add(filter.name!!)
            }
            collectChildTargetNames(filter.childTargets, names)
        }
        return names
    }

    private fun addDivisionNameAndId(
        divisionNamesList: ArrayList<String>,
        divisionsIdSet: HashSet<Any>,
        division: DsApiDivision
    ) {
        divisionNamesList.add(division.name!!)
        divisionsIdSet.add(division.divisionId)
    }

    /**
     * Any exception from a load, including a failed !! on missing data, is wrapped in a response
     * holding that exception and sent to the listener, which gets the same reload retry.
     */
    fun reload() {
        // Each reload is queued on a single worker thread, so loads run one at a time and never
        // on the calling thread.
        executor.execute {
            try {
                this.loadProfileData()
            } catch (e: Exception) {
                uiHandler.post { reportProfileError(DsApiResponse<Any>(null, e)) }
            }
        }
    }

    interface StringProvider {
        fun getString(resId: Int): String
    }

    /**
     * Labels are resolved against a configuration copy that carries the app-chosen locale from
     * ActivityUtils instead of the device default, and a new configuration context is created on
     * every call.
     */
    object ContextStringProvider : StringProvider {
        override fun getString(resId: Int): String {
            val context = VoiceStormApp.instance

            val configuration = Configuration(VoiceStormApp.instance.resources.configuration).apply {
                setLocale(ActivityUtils.locale())
            }

            return context.createConfigurationContext(configuration).getString(resId)
        }
    }

    /**
     * Lets the view model's inputs be supplied as one bundle; applyDependencies reads each value
     * once.
     */
    interface ProfileEditDependencies {
        val user: DsApiUser
        val settings: AppConfigAccess
        val communitySettings: DsApiCommunitySettings
        val uiHandler: UiHandler
        val stringProvider: StringProvider
    }

    /**
     * Each getter reads its singleton at the moment of access, but since the view model reads them
     * only in init, later session changes do not reach an existing instance.
     */
    class DefaultProfileEditDependencies : ProfileEditDependencies {
        override val user: DsApiUser get() = SessionManager.getInstance().user
        override val settings: AppConfigAccess get() = AppConfigAccess.getInstance()
        override val communitySettings: DsApiCommunitySettings get() = AppConfigAccess.getInstance().config
        override val uiHandler: UiHandler get() = UiHandlerProvider.getInstance()
        override val stringProvider: StringProvider get() = ContextStringProvider
    }

    /**
     * errorForThisTask is the retry action; running it starts a full reload.
     */
    interface ProfileEditListener {
        fun onRequestError(errorResponse: DsApiResponse<*>, errorForThisTask: Runnable)
        fun onFieldChanged(index: Int, profileField: ProfileField)
        fun onProfileFieldsLoaded(profileFields: List<ProfileField>)
    }

    /**
     * Open so that subclasses can override only the callbacks they need.
     */
    open class NoOpProfileEditListener : ProfileEditListener {
        override fun onRequestError(errorResponse: DsApiResponse<*>, errorForThisTask: Runnable) = Unit
        override fun onFieldChanged(index: Int, profileField: ProfileField) = Unit
        override fun onProfileFieldsLoaded(profileFields: List<ProfileField>) = Unit
    }
}
