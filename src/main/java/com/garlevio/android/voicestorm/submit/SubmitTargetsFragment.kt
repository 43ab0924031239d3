/*
 * Lists who a post can go to in a RecyclerView whose first row is the all-users row and whose
 * other rows are the target groups from the activity's SubmitPostViewModel target selection. Both
 * row kinds bind to that one selection object, so a tap changes shared state, and the fragment
 * redraws the whole list each time the selection's selectedTargets LiveData reports a change. The
 * base class's onCreateView runs first because it creates the binding whose list this method
 * fills.
 */
package com.garlevio.android.voicestorm.submit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSubmitTargetBinding
import app.databinding.SubmitTargetUserBinding
import app.submit.SubmitPostViewModel
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.submit.base.SubmitListFragment

/**
 * Who the post goes to: all users, or the target groups checked, each under its parent.
 */
class SubmitTargetsFragment : SubmitListFragment() {
    companion object {
        @JvmField
        val FRAGMENT_TAG: String = SubmitTargetsFragment::class.java.name + ".FRAGMENT_TAG"
        private const val VIEW_TYPE_ALL_USERS = 1
        private const val VIEW_TYPE_TARGET = 2
    }

    /**
     * Read anew on each use, but from the activity's ViewModelProvider, so every read returns the
     * same instance, scoped to the host activity rather than to this fragment.
     */
    private val viewModel: SubmitPostViewModel
        get() = ViewModelProvider(requireActivity()).get(SubmitPostViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        val selection = viewModel.targetSelection
        val targets = selection.targets
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Position 0 is always the all-users row, so the target at index i sits at position i
            // + 1.
            override fun getItemViewType(position: Int) = if (position == 0) VIEW_TYPE_ALL_USERS else VIEW_TYPE_TARGET

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val row = if (viewType == VIEW_TYPE_ALL_USERS) {
                    SubmitTargetUserBinding.inflate(inflater, parent, false).apply { setTarget(selection) }
                } else {
                    ItemSubmitTargetBinding.inflate(inflater, parent, false).apply { setViewModel(selection) }
                }
                return object : RecyclerView.ViewHolder(row.root) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                if (position == 0) return
                val row = DataBindingUtil.getBinding<ItemSubmitTargetBinding>(holder.itemView)!!
                // Undoes the one-row offset: position 3 shows targets[2].
                val target = targets[position - 1]
                row.setTargetId(target.id)
                row.setTargetInfo(target)
                row.executePendingBindings()
                val toggle = View.OnClickListener {
                    // While isIconVisible is true for this target, taps leave it unchanged;
                    // otherwise its checked state flips.
                    if (!selection.isIconVisible(target.id)) {
                        selection.setTargetChecked(target.id, !selection.getSelected(target.id).get())
                        // Redraws every row, not only the tapped one.
                        notifyDataSetChanged()
                    }
                }
                // The same listener on the row and on its check box, so a tap on either toggles
                // the target once.
                row.itemLayout.setOnClickListener(toggle)
                row.checkBox.setOnClickListener(toggle)
            }

            // One more than the targets for the all-users row; an empty target list still shows
            // that row.
            override fun getItemCount() = targets.size + 1
        }
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        // Tied to the view's lifecycle, so updates stop once this fragment's view is destroyed.
        selection.selectedTargets.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        return root
    }

    override fun getTitleResId() = R.string.submit_targets_title

    override fun getSubmitAction() = MenuItemInfo(R.id.menu_submit_done, true)
}
