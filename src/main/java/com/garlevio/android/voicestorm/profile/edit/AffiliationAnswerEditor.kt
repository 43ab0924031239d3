/*
 * Tracks the answers chosen for one profile question, applies the question's single-answer and
 * required rules to each change, and saves the chosen ids off the calling thread. loadSelection or
 * resetSelection fill the set from the saved answers, selectAnswer and deselectAnswer edit it and
 * refresh the submit state, and submit copies it and hands the save to the executor. The save
 * result is posted to uiHandler and reported to callback, whose error path offers a retry.
 */
package com.garlevio.android.voicestorm.profile.edit

import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.DsApiUtilities
import com.garlevio.dsapi.v1.type.DsApiEnums
import repository.ProfileRepository

class AffiliationAnswerEditor : QuestionEditorBase() {
    /**
     * Current choices; being a set, selecting the same id twice keeps one entry.
     */
    private val selectedAnswerIds = HashSet<Long>()

    init {
        dependencies = DefaultEditorDependencies()
    }

    private fun submitAnswers(answerIds: ArrayList<Long>) {
        val result = profileRepository.saveAnswers(questionInfo.question!!.questionId, answerIds)
        // Posting to uiHandler makes the callback run there rather than on the executor thread.
        uiHandler.post { handleSubmitResult(result) }
    }

    private fun handleSubmitResult(response: DsApiResponse<*>) {
        if (DsApiUtilities.isSuccess(response)) {
            callback.onSubmitSucceeded()
        } else {
            // The retry calls submit again, which copies the selection as it is at retry time, not
            // as it was for the failed save.
            callback.showError(response) { retrySubmit() }
        }
    }

    private fun retrySubmit() {
        submit()
    }

    fun selectAnswer(answerId: Long): Boolean {
        // On a single-answer question, choosing another answer first empties the set and reports
        // the empty set: with {5} chosen, selecting 7 resets to {} and then leaves {7}.
        if (questionInfo.question!!.getQuestionType() == DsApiEnums.ProfileQuestionTypeEnum.SingleAnswer && selectedAnswerIds.size > 0) {
            selectedAnswerIds.clear()
            callback.onSelectionsReset(selectedAnswerIds)
        }
        selectedAnswerIds.add(answerId)
        updateSubmitState()
        return true
    }

    fun deselectAnswer(answerId: Long): Boolean {
        // Returns false with no change while a required question has exactly one answer selected,
        // so the last answer cannot be cleared.
        return if (questionInfo.question!!.required && selectedAnswerIds.size == 1) {
            false
        } else selectedAnswerIds.remove(answerId).also { updateSubmitState() }
    }

    override fun submit() {
        // Copies the selection on this thread, so changes made while the save runs on the executor
        // do not change the list being sent.
        val answerIds = ArrayList(
            selectedAnswerIds
        )
        executor.execute { submitAnswers(answerIds) }
    }

    override fun isValid(): Boolean {
        if (questionInfo.question!!.required && selectedAnswerIds.size < 1) {
            return false
        }
        return if (questionInfo.question!!.getQuestionType() == DsApiEnums.ProfileQuestionTypeEnum.SingleAnswer && selectedAnswerIds.size > 1) {
            false
        } else true
    }

    override fun hasPendingChanges(): Boolean {
        val savedAnswerIds: Set<Long> = ProfileRepository.getSavedAnswerIds(
            questionInfo.question!!.questionId
        )
        for (savedAnswerId in savedAnswerIds) {
            if (!selectedAnswerIds.contains(savedAnswerId)) {
                return true
            }
        }
        // Every saved id is selected by this point, so differing sizes mean extra selections:
        // saved {1, 2} against selected {1, 2, 3} gives 3 != 2 and returns true.
        return selectedAnswerIds.size != ProfileRepository.getSavedAnswerIds(
            questionInfo.question!!.questionId
        ).size
    }

    override fun loadSelection() {
        super.loadSelection()
        // Adds to whatever is already selected; resetSelection clears first so it ends with
        // exactly the saved answers.
        selectedAnswerIds.addAll(loadSavedAnswers())
    }

    override fun resetSelection() {
        super.resetSelection()
        selectedAnswerIds.clear()
        selectedAnswerIds.addAll(loadSavedAnswers())
    }

    private fun loadSavedAnswers(): Set<Long> {
        return ProfileRepository.getSavedAnswerIds(questionInfo.question!!.questionId)
    }

    fun isSelected(answerId: Long): Boolean {
        return selectedAnswerIds.contains(answerId)
    }
}
