/*
 * Shows a profile question's saved written answer in a text input and saves the edited text when
 * the save menu item is pressed. The question id comes from the fragment arguments, and the input
 * is capped only when the matching profile field gives a positive maximum length. Saving runs as
 * an ApiRequestTask on the app's task executor. On success the activity-wide ProfileEditViewModel
 * refreshes that question's answers and the page is left; on failure the request error is shown
 * with a retry.
 */
package com.garlevio.android.voicestorm.profile.edit

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.bindingadapters.ApiRequestTask
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.activity.HelperFragment
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dscore.ui.components.TextInput
import repository.ProfileRepository

/** Edits the member's written answer to a profile question. */
class ProfileQuestionFreeTextEditFragment : HelperFragment() {
    private val profileViewModel: ProfileEditViewModel by activityViewModels()
    private lateinit var input: TextInput

    /**
     * Read from the arguments on every access, so the fragment must be created with
     * ProfileEditFragment.FIELD_ID in its arguments; requireArguments throws when there are none.
     */
    private val questionId: Long get() = requireArguments().getLong(ProfileEditFragment.FIELD_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_profile_edit_text, container, false)
        view.findViewById<TextView>(R.id.profile_edit_page_title).text = ProfileRepository.getProfileQuestion(questionId).question!!.name
        input = view.findViewById(R.id.profile_edit_text)!!
        // Looks up the field with this id in the shared view model. A length is found only when
        // that field is a profilefields.ProfileListField; otherwise, or when no field matches, it
        // is 0, which means no cap. For example, a maximum of 250 limits the input to 250
        // characters.
        val maxLength = profileViewModel.getProfileFields().firstOrNull { it.fieldId == questionId }
            ?.let { (it as? profilefields.ProfileListField)?.getMaxLength() } ?: 0
        if (maxLength > 0) input.textEdit.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        input.text = ProfileRepository.getFreeTextAnswer(questionId)
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.profile_edit, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item, such as up, goes to the base class.
        if (item.itemId != R.id.profile_edit_save) return super.onOptionsItemSelected(item)
        save(input.text.toString())
        return true
    }

    private fun save(answer: String) {
        VoiceStormApp.instance.taskExecutor.execute(object : ApiRequestTask() {
            override fun request(): DsApiResponse<*> = ProfileRepository.saveFreeTextAnswer(questionId, answer)

            override fun onSuccess() {
                // The request can finish after the fragment was removed, and then nothing is
                // updated and the page is not left again.
                if (!isAdded) return
                profileViewModel.updateQuestionAnswers(questionId)
                leaveEditPage(this@ProfileQuestionFreeTextEditFragment)
            }

            override fun onFailure() {
                // The retry resends the answer captured when save was first called, not whatever
                // the input holds by then.
                showRequestError(this@ProfileQuestionFreeTextEditFragment, response!!) { save(answer) }
            }
        })
    }
}
