/*
 * Shows the targets of one target definition, with group header rows (item type 0) above
 * selectable target rows (type 1). The selection is held in a TargetSelectionViewModel. The
 * fragment becomes its callback, picks the definition from the arguments and asks for the targets.
 * The view model then answers through showGroupedTargets, setSubmitEnabled, onSelectionsReset,
 * onSubmitSucceeded and showError. Save submits the selection when allowed. On success the shared
 * ProfileEditViewModel updates that definition's selection and the page is left.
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
import model.TargetListItem

/** Picks the member's targets of one target definition, grouped by their parents. */
class TargetEditFragment : HelperFragment(), TargetSelectionViewModel.TargetSelectionCallback {
    private val viewModel: TargetSelectionViewModel by viewModels()
    private val profileViewModel: ProfileEditViewModel by activityViewModels()
    private lateinit var list: ListView
    /**
     * The rows now shown, headers and targets alike; list positions index into it, and it is empty
     * until showGroupedTargets runs.
     */
    private var items: List<TargetListItem> = emptyList()
    private var submitEnabled = false

    private val definitionId: Long get() = requireArguments().getLong(ProfileEditFragment.FIELD_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_profile_edit_list, container, false)
        list = view.findViewById(R.id.profile_edit_list)!!
        list.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
        list.setOnItemClickListener { _, _, position, _ -> onTargetClicked(items[position]) }
        viewModel.setCallback(this)
        viewModel.selectDefinitionById(definitionId)
        // Read after selectDefinitionById, which the name depends on.
        view.findViewById<TextView>(R.id.profile_edit_page_title).text = viewModel.definitionName
        viewModel.loadTargetsAsync()
        return view
    }

    private fun onTargetClicked(item: TargetListItem) {
        // Header rows have no target info and are ignored; the adapter also disables them.
        val targetId = item.getTargetInfo()?.id ?: return
        if (viewModel.isSelected(targetId)) viewModel.deselectTarget(targetId) else viewModel.selectTarget(targetId)
        showSelection()
    }

    private fun showSelection() {
        // Header rows are always unchecked.
        items.forEachIndexed { i, item -> list.setItemChecked(i, item.getTargetInfo()?.let { viewModel.isSelected(it.id) } ?: false) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.profile_edit, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.profile_edit_save)?.isEnabled = submitEnabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.profile_edit_save) return super.onOptionsItemSelected(item)
        if (submitEnabled) viewModel.submitSelectionsAsync()
        return true
    }

    override fun showGroupedTargets(compositeTargetFields: List<TargetListItem>) {
        // A copy, so the adapter's positions do not change if the caller's list changes.
        items = ArrayList(compositeTargetFields)
        list.adapter = object : ArrayAdapter<TargetListItem>(requireContext(), 0, items) {
            // Two view types keep header and target rows apart when rows are reused, so a
            // convertView always has the layout of the item's type. Item types 0 and 1 serve
            // directly as view type indices.
            override fun getViewTypeCount() = 2
            override fun getItemViewType(position: Int) = items[position].getItemType()
            // Only target rows can be clicked.
            override fun isEnabled(position: Int) = items[position].getItemType() == 1

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val item = items[position]
                val layout = if (item.getItemType() == 0) android.R.layout.simple_list_item_1 else android.R.layout.simple_list_item_multiple_choice
                // Both layouts have a TextView as their root, which the cast relies on.
                val row = (convertView ?: layoutInflater.inflate(layout, parent, false)) as TextView
                // A type 1 row must carry target info, or the !! throws.
                row.text = if (item.getItemType() == 0) item.getGroupName() else item.getTargetInfo()!!.name
                return row
            }
        }
        // A new adapter starts with nothing checked, so the view model's selection is applied
        // again.
        showSelection()
    }

    override fun onSelectionsReset(userTargetSelections: Set<Long?>) {
        showSelection()
    }

    override fun setSubmitEnabled(valid: Boolean) {
        submitEnabled = valid
        activity?.invalidateOptionsMenu()
    }

    override fun onSubmitSucceeded() {
        profileViewModel.updateTargetSelection(definitionId)
        leaveEditPage(this)
    }

    override fun showError(errorResponse: DsApiResponse<*>?, errorForThisTask: Runnable) {
        // A null error response is replaced by an empty DsApiResponse, because showRequestError
        // needs one.
        showRequestError(this, errorResponse ?: DsApiResponse<Any>(null)) { errorForThisTask.run() }
    }
}
