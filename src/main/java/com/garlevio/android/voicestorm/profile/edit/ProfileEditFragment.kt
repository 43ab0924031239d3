/*
 * Builds one row per profile field from the activity-scoped ProfileEditViewModel, which calls back
 * through ProfileEditListener when fields load or change, or a request fails. Editable text fields
 * become TextInput rows that write each change straight into the field. Other fields become
 * label-value rows, kept by field id so onFieldChanged can refresh them, with an edit button that
 * opens the field's edit page on the back stack. Save checks the required fields and sends name
 * and phone only when they changed; the view model's response status then closes the activity with
 * RESULT_OK.
 */
package com.garlevio.android.voicestorm.profile.edit

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import app.databinding.LabeledValueBindingBase
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.HelperFragment
import com.garlevio.android.voicestorm.customviews.AlertDialogBuilder
import com.garlevio.android.voicestorm.profile.ProfileField
import com.garlevio.dscore.ui.components.TextInput
import com.garlevio.dsapi.v1.DsApiResponse
import profilefields.ProfileListField
import profilefields.ProfileTextField
import util.ApiErrorHelper
import util.LiveDataObserverWrapper
import utils.Event

/**
 * The profile's rows: names and phone number edited in place, every other row on its own page.
 * Save sends the changed name and phone number and closes the screen.
 */
class ProfileEditFragment : HelperFragment(), ProfileEditViewModel.ProfileEditListener {
    private val viewModel: ProfileEditViewModel by activityViewModels()
    private lateinit var fields: LinearLayout
    /**
     * Only label-value rows are kept here. Text rows are not, so onFieldChanged leaves them alone.
     */
    private val rows = HashMap<Long, LabeledValueBindingBase>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_profile_edit, container, false)
        fields = view.findViewById(R.id.profile_edit_fields)!!
        viewModel.setListener(this)
        // Fields the view model already has are drawn at once, so coming back from an edit page
        // keeps the edits; otherwise reload() is called.
        if (viewModel.isLoaded) onProfileFieldsLoaded(viewModel.getProfileFields()) else viewModel.reload()
        @Suppress("UNCHECKED_CAST")
        (viewModel.responseStatus as LiveData<Event<Any>>).observe(viewLifecycleOwner, LiveDataObserverWrapper {
            Toast.makeText(requireContext(), R.string.profile_edit_saved, Toast.LENGTH_SHORT).show()
            // RESULT_OK tells the opening activity that the profile was saved.
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        })
        @Suppress("UNCHECKED_CAST")
        (viewModel.errorStatus as LiveData<Event<DsApiResponse<*>>>).observe(viewLifecycleOwner, LiveDataObserverWrapper {
            showRequestError(this, it) { save() }
        })
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.profile_edit, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.profile_edit_save) return super.onOptionsItemSelected(item)
        save()
        return true
    }

    private fun save() {
        // Save before the fields have loaded does nothing.
        if (!viewModel.isLoaded) return
        if (!viewModel.hasAllRequiredFields()) {
            // Redraws the rows so each TextInput shows getRequiredError for its field. Edited
            // values stay, because they live in the fields.
            onProfileFieldsLoaded(viewModel.getProfileFields())
        } else if (viewModel.hasNameOrPhoneChanged()) {
            viewModel.saveNameAndPhone(
                viewModel.firstNameProfileField.getValue(),
                viewModel.lastNameProfileField.getValue(),
                viewModel.phoneNumberProfileField.getValue()
            )
        } else {
            // With nothing changed to send, the screen just closes without RESULT_OK.
            requireActivity().finish()
        }
    }

    override fun onProfileFieldsLoaded(profileFields: List<ProfileField>) {
        fields.removeAllViews()
        rows.clear()
        for (field in profileFields) {
            // Only an editable ProfileTextField is edited in place; a read-only text field gets a
            // label-value row like any other field.
            if (field is ProfileTextField && field.isEditable()) fields.addView(textRow(field)) else fields.addView(valueRow(field))
        }
    }

    override fun onFieldChanged(index: Int, profileField: ProfileField) {
        rows[profileField.fieldId]?.value?.text = displayValue(profileField)
    }

    override fun onRequestError(errorResponse: DsApiResponse<*>, errorForThisTask: Runnable) {
        showRequestError(this, errorResponse) { errorForThisTask.run() }
    }

    private fun textRow(field: ProfileTextField): View {
        val input = TextInput(requireContext())
        input.hint = field.label
        input.text = field.getValue()
        input.textEdit.inputType = field.getInputType()
        // Set when the row is created and after each change, so a required field shows its error
        // as soon as it is emptied.
        input.error = viewModel.getRequiredError(field)
        input.setOnTextChanged { _, text ->
            field.setValue(text.toString())
            input.error = viewModel.getRequiredError(field)
        }
        return input
    }

    private fun valueRow(field: ProfileField): View {
        val row = LabeledValueBindingBase.inflate(layoutInflater, fields, false)
        row.label.text = field.label
        row.value.text = displayValue(field)
        val editPage = (field as? ProfileListField)?.getEditFragmentClass()
        // Only list fields with an edit page class show the button, which is what lets the !! in
        // the click listener hold.
        row.edit.visibility = if (editPage == null) View.GONE else View.VISIBLE
        row.edit.contentDescription = getString(R.string.profile_edit_edit_description, field.label)
        row.edit.setOnClickListener { openEditPage(editPage!!, field.fieldId) }
        rows[field.fieldId] = row
        return row.root
    }

    /**
     * List values drop empty entries, so ["A", "", "B"] shows "A, B". A field of any other kind
     * shows nothing.
     */
    private fun displayValue(field: ProfileField): String = when (field) {
        is ProfileListField -> field.getValues().filter { it.isNotEmpty() }.joinToString(", ")
        is ProfileTextField -> field.getValue()
        else -> ""
    }

    private fun openEditPage(page: Class<out Fragment>, fieldId: Long) {
        // newInstance needs a public no-argument constructor on the page class; the field id goes
        // in the arguments under FIELD_ID.
        val fragment = page.newInstance()
        fragment.arguments = Bundle().apply { putLong(FIELD_ID, fieldId) }
        // Replacing into the same container with addToBackStack lets leaveEditPage pop back to
        // this list.
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    companion object {
        /** The id of the profile row an edit page changes. */
        const val FIELD_ID = "com.garlevio.android.voicestorm.FieldId"

        @JvmStatic
        fun fragmentTag(): String = ProfileEditFragment::class.java.name + ".FRAGMENT_TAG"
    }
}

/** Shows a failed request's message with a retry. */
internal fun showRequestError(fragment: Fragment, response: DsApiResponse<*>, retry: () -> Unit) {
    // A detached fragment has no context, so the error is dropped with no dialog.
    val context = fragment.context ?: return
    AlertDialogBuilder(context)
        .setMessage(ApiErrorHelper.getErrorMessage(context, R.string.error_default, response.error))
        .setPositiveButton(R.string.profile_edit_retry) { _, _ -> retry() }
        .setNegativeButton(R.string.profile_edit_cancel, null)
        .show()
}

/** Leaves an edit page for the profile's rows, or closes the screen when the page stands alone. */
internal fun leaveEditPage(fragment: Fragment) {
    // An edit page opened from the list is on the back stack and pops. One added as the activity's
    // first fragment has no entry, so the activity finishes.
    if (fragment.parentFragmentManager.backStackEntryCount > 0) fragment.parentFragmentManager.popBackStack()
    else fragment.requireActivity().finish()
}
