/*
 * Lists the cached tags with check boxes that work on a TagSelectionViewModel scoped to this
 * fragment rather than to the activity. Each showing takes a snapshot of that selection and then
 * redraws every row from it. Only the Done menu item calls commitSelection, and it does so before
 * the base class handles the item.
 */
package com.garlevio.android.voicestorm.submit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSubmitTagsListBinding
import app.submit.TagSelectionViewModel
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.submit.base.SubmitListFragment
import com.garlevio.android.voicestorm.submit.cache.TagCache

/**
 * The community's tags, each with a check box; Done keeps what was checked.
 */
class SubmitTagsFragment : SubmitListFragment() {
    companion object {
        @JvmField
        val FRAGMENT_TAG: String = SubmitTagsFragment::class.java.name + ".FRAGMENT_TAG"
    }

    private lateinit var tagSelection: TagSelectionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the fragment, so this working selection lives as long as this fragment does.
        tagSelection = ViewModelProvider(this).get(TagSelectionViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // Read once when the view is made; the rows index into this list by position.
        val tags = TagCache.getInstance().tags
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val row = ItemSubmitTagsListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                row.setTagItem(tagSelection)
                return object : RecyclerView.ViewHolder(row.root) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val row = DataBindingUtil.getBinding<ItemSubmitTagsListBinding>(holder.itemView)!!
                row.setPostTag(tags[position])
                row.executePendingBindings()
                // Set after executePendingBindings, so this value is the last one written and the
                // box shows the selection even on a recycled row.
                row.tagCheckBox.isChecked = tagSelection.isTagSelected(tags[position])
            }

            override fun getItemCount() = tags.size
        }
        return root
    }

    override fun onFragmentShown() {
        super.onFragmentShown()
        // Taken on every showing, before the rows are redrawn.
        tagSelection.snapshotSelection()
        // Redraws all the rows, because the selection may now differ from what was last drawn.
        binding.list.adapter?.notifyDataSetChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_submit_done) {
            // Only Done commits the selection; the base class still handles the item afterwards.
            tagSelection.commitSelection()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getTitleResId() = R.string.submit_tags_title

    override fun getSubmitAction() = MenuItemInfo(R.id.menu_submit_done, true)
}
