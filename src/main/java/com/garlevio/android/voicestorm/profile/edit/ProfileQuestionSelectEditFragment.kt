/*
 * Lists a profile question's possible answers as single- or multiple-choice rows, while an
 * AffiliationAnswerEditor view model holds the selection itself. The fragment becomes the editor's
 * callback before it selects the question, so the editor can report validity (which enables save),
 * reset selections, and signal success or failure of a submit. The list's checked rows are always
 * redrawn from the editor after a change. After a successful submit the shared
 * ProfileEditViewModel refreshes the question's answers and the page is left.
 */
package com.garlevio.android.voicestorm.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.HelperFragment
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiEnums

/** Picks the member's answers to a profile question with given answers. */
class ProfileQuestionSelectEditFragment : HelperFragment(), QuestionEditorBase.EditorCallback {
    /**
     * Scoped to this fragment, so the selection outlives a configuration change but not the page.
     */
    private val editor: AffiliationAnswerEditor by viewModels()
    private val profileViewModel: ProfileEditViewModel by activityViewModels()
    private lateinit var list: ListView
    private var submitEnabled = false

    private val questionId: Long get() = requireArguments().getLong(ProfileEditFragment.FIELD_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_profile_edit_list, container, false)
        list = view.findViewById(R.id.profile_edit_list)!!
        // Set before selectQuestionById, because that call runs updateSubmitState, which reports
        // to the callback; set later, the first valid state would go only to the no-op callback.
        editor.callback = this
        editor.selectQuestionById(questionId)
        val question = editor.questionInfo
        view.findViewById<TextView>(R.id.profile_edit_page_title).text = question.question!!.name
        // Only SingleAnswer gives single choice; any other question type is shown as multiple
        // choice.
        val single = question.question!!.getQuestionType() == DsApiEnums.ProfileQuestionTypeEnum.SingleAnswer
        list.choiceMode = if (single) AbsListView.CHOICE_MODE_SINGLE else AbsListView.CHOICE_MODE_MULTIPLE
        val answers = question.answers.orEmpty()
        list.adapter = ArrayAdapter(
            requireContext(),
            if (single) android.R.layout.simple_list_item_single_choice else android.R.layout.simple_list_item_multiple_choice,
            answers.map { it.answer }
        )
        list.setOnItemClickListener { _, _, position, _ ->
            val answerId = answers[position].answerId
            // In multiple choice, tapping a selected answer deselects it. In single choice a tap
            // always calls selectAnswer, so tapping the chosen answer keeps it chosen.
            if (editor.isSelected(answerId) && !single) editor.deselectAnswer(answerId) else editor.selectAnswer(answerId)
            // The list's own check from the tap is overwritten by the editor's selection.
            showSelection()
        }
        showSelection()
        return view
    }

    private fun showSelection() {
        // Index i matches the adapter's row because the rows were built from the same answers list
        // in the same order.
        editor.questionInfo.answers.orEmpty().forEachIndexed { i, answer -> list.setItemChecked(i, editor.isSelected(answer.answerId)) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.profile_edit, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Runs again after setSubmitEnabled invalidates the menu, so the item stays disabled until
        // the editor reports a valid answer.
        menu.findItem(R.id.profile_edit_save)?.isEnabled = submitEnabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.profile_edit_save) return super.onOptionsItemSelected(item)
        // Checked again, so an invalid answer is not submitted even if the tap arrives.
        if (submitEnabled) editor.submit()
        return true
    }

    override fun onSubmitSucceeded() {
        profileViewModel.updateQuestionAnswers(questionId)
        leaveEditPage(this)
    }

    override fun showError(errorResponse: DsApiResponse<*>, errorForThisTask: Runnable) {
        showRequestError(this, errorResponse) { errorForThisTask.run() }
    }

    override fun onSelectionsReset(selections: Set<Long>) {
        showSelection()
    }

    override fun setSubmitEnabled(valid: Boolean) {
        submitEnabled = valid
        activity?.invalidateOptionsMenu()
    }
}
