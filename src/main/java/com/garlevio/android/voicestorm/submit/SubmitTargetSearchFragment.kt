/*
 * Lets a manager find targets by name among the shared view model's targetSelection and check them
 * on or off. Typing filters the targets into found, and the rows are bound from found and query,
 * so search replaces both before calling notifyDataSetChanged. The chosen targets appear as
 * tappable labels in chosenGroup, rebuilt each time selectedTargets changes. Tapping a label
 * unchecks its target, which fires that observer again and removes the label.
 */
package com.garlevio.android.voicestorm.submit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchTargetItemBinding
import app.submit.SubmitPostViewModel
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.submit.base.ManagerSubmitListFragment
import com.garlevio.dsapi.v1.type.DsApiTargetInfoOverview
import utils.DimensionUtils

/**
 * A manager's choice of who the post goes to: targets found by name, those chosen shown above
 * the search (a tap on one takes it out).
 */
class SubmitTargetSearchFragment : ManagerSubmitListFragment() {
    companion object {
        @JvmField
        val FRAGMENT_TAG: String = SubmitTargetSearchFragment::class.java.name + ".FRAGMENT_TAG"

        /**
         * Stores the back tag under the base class's argument key.
         */
        fun newInstance(backTag: String) = SubmitTargetSearchFragment().apply {
            arguments = Bundle().apply { putString(ARG_BACK_FRAGMENT_TAG, backTag) }
        }
    }

    private val viewModel: SubmitPostViewModel
        get() = ViewModelProvider(requireActivity()).get(SubmitPostViewModel::class.java)
    /**
     * The filtered targets and the trimmed query that the rows are bound with; search replaces
     * both together.
     */
    private var found: List<DsApiTargetInfoOverview> = emptyList()
    private var query = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        val selection = viewModel.targetSelection
        binding.titleText.setText(R.string.submit_targets_search_title)
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val row = SearchTargetItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                row.setSearchTarget(selection)
                return object : RecyclerView.ViewHolder(row.root) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val row = DataBindingUtil.getBinding<SearchTargetItemBinding>(holder.itemView)!!
                val target = found[position]
                // Each row gets the current query along with its target.
                row.setQuery(query)
                row.setTargetInfo(target)
                row.executePendingBindings()
                // The current state is read at the moment of the tap rather than at binding time,
                // so the toggle always flips the latest value. Both the row and its check box use
                // the same listener.
                val toggle = View.OnClickListener { selection.setTargetChecked(target.id, !selection.getSelected(target.id).get()) }
                row.root.setOnClickListener(toggle)
                row.targetCheckBox.setOnClickListener(toggle)
            }

            override fun getItemCount() = found.size
        }
        // Every text change filters again; null text counts as empty.
        binding.searchEdit.doAfterTextChanged { search(it?.toString().orEmpty()) }
        // Clearing the text fires the listener above, which empties the results.
        binding.closeButton.setOnClickListener { binding.searchEdit.setText("") }
        // selectedTargets delivers the set of chosen ids.
        selection.selectedTargets.observe(viewLifecycleOwner) { showChosen(it) }
        // Starts with an empty query, so no results show until the user types.
        search("")
        return root
    }

    private fun search(text: String) {
        // The text is trimmed, so spaces alone count as empty. For example, " ann " searches for
        // "ann" and matches "Joanna" as well as "Ann Lee", ignoring case. A target with no name
        // never matches.
        query = text.trim()
        found = if (query.isEmpty()) emptyList()
            else viewModel.targetSelection.targets.filter { it.name.orEmpty().contains(query, ignoreCase = true) }
        binding.list.adapter?.notifyDataSetChanged()
    }

    /**
     * All labels are removed and rebuilt. They follow the order of targets rather than the order
     * in which they were chosen, and an id with no matching target gets no label.
     */
    private fun showChosen(ids: Set<Long>) {
        binding.chosenGroup.removeAllViews()
        for (target in viewModel.targetSelection.targets.filter { it.id in ids }) {
            binding.chosenGroup.addView(TextView(requireContext()).apply {
                text = target.name
                contentDescription = getString(R.string.submit_targets_remove, target.name)
                // Padding of 8dp left and right and 4dp top and bottom, converted to pixels for
                // the screen's density.
                setPadding(DimensionUtils.dpToPx(context, 8f), DimensionUtils.dpToPx(context, 4f), DimensionUtils.dpToPx(context, 8f), DimensionUtils.dpToPx(context, 4f))
                setBackgroundResource(R.color.secondary_gray)
                // Unchecking updates selectedTargets, whose observer then rebuilds the group
                // without this label.
                setOnClickListener { viewModel.targetSelection.setTargetChecked(target.id, false) }
            })
        }
        // The strip is shown whenever the id set is not empty and hidden when it is empty.
        binding.chosenScroll.visibility = if (ids.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun getTitleResId() = R.string.submit_targets_title

    override fun getSubmitAction() = MenuItemInfo(R.id.menu_submit_done, true)
}
