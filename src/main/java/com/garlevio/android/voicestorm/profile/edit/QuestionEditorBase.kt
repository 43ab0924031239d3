/*
 * Holds the question being edited and whether its answer may be submitted, and leaves loading,
 * validating and submitting to subclasses. selectQuestionById loads the question, lets the
 * subclass load the saved selection and then reports validity. For that reason, callback and
 * dependencies must be set before it runs. The callback starts as a no-op and goes back to one
 * when the view model is cleared, so results arriving afterwards reach no screen.
 */
package com.garlevio.android.voicestorm.profile.edit

import androidx.lifecycle.ViewModel
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiProfileQuestion
import repository.ProfileRepository
import ui.UiHandler
import java.util.concurrent.Executor

/**
 * Edits the member's answer to one profile question. Saving runs on the executor and results
 * reach the callback through uiHandler.
 */
abstract class QuestionEditorBase : ViewModel() {
    interface EditorCallback {
        fun onSubmitSucceeded()
        fun showError(errorResponse: DsApiResponse<*>, errorForThisTask: Runnable)
        fun onSelectionsReset(selections: Set<Long>)
        fun setSubmitEnabled(valid: Boolean)
    }

    interface EditorDependencies {
        val profileRepository: ProfileRepository
        val uiHandler: UiHandler
        val executor: Executor
    }

    /**
     * Must be assigned before any of the three getters below is read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dependencies: EditorDependencies
    protected val profileRepository: ProfileRepository get() = dependencies.profileRepository
    protected val uiHandler: UiHandler get() = dependencies.uiHandler
    protected val executor: Executor get() = dependencies.executor

    lateinit var questionInfo: DsApiProfileQuestion
        private set
    var callback: EditorCallback = NoOpEditorCallback()
    private var submitEnabled = false

    fun selectQuestionById(questionId: Long) {
        // Uses ProfileRepository's own lookup, not the injected profileRepository.
        questionInfo = ProfileRepository.getProfileQuestion(questionId)
        loadSelection()
        updateSubmitState()
    }

    abstract fun submit()

    abstract fun isValid(): Boolean

    abstract fun hasPendingChanges(): Boolean

    /** Starts the selection over from what the member saved before. */
    open fun loadSelection() {
        // Overrides should keep this reset. It makes the next updateSubmitState report again: when
        // the answer was valid before a reload and is still valid, the callback gets true once
        // more.
        submitEnabled = false
    }

    open fun resetSelection() {
        submitEnabled = false
    }

    /** Tells the callback only when the answer turns valid or invalid. */
    protected fun updateSubmitState() {
        val valid = isValid()
        // Two valid edits in a row send only one setSubmitEnabled(true).
        if (submitEnabled != valid) {
            submitEnabled = valid
            callback.setSubmitEnabled(valid)
        }
    }

    override fun onCleared() {
        callback = NoOpEditorCallback()
        super.onCleared()
    }

    open class NoOpEditorCallback : EditorCallback {
        override fun onSubmitSucceeded() {}
        override fun showError(errorResponse: DsApiResponse<*>, errorForThisTask: Runnable) {}
        override fun onSelectionsReset(selections: Set<Long>) {}
        override fun setSubmitEnabled(valid: Boolean) {}
    }
}
