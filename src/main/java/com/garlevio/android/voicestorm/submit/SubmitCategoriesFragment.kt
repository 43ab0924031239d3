/*
 * Lists the categories from the activity's shared SubmitPostViewModel as data-bound rows with
 * check boxes, and writes each check straight into that view model's category selection. Each row
 * binding gets this fragment as its handler and one category to show. The category list is built
 * once, when the view is made, so later changes to the view model's categories do not reach this
 * screen until it is recreated.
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
import app.databinding.SubmitCategoryItemBinding
import app.submit.SubmitPostViewModel
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.submit.base.SubmitListFragment
import com.garlevio.dsapi.v1.type.DsApiCategory

/**
 * The categories the user may post into, each with a check box.
 */
class SubmitCategoriesFragment : SubmitListFragment() {
    companion object {
        @JvmField
        val FRAGMENT_TAG: String = SubmitCategoriesFragment::class.java.name + ".FRAGMENT_TAG"
    }

    /**
     * Looked up on every read. Because the scope is the activity, every submit screen reaches the
     * same instance and shares one selection.
     */
    private val viewModel: SubmitPostViewModel
        get() = ViewModelProvider(requireActivity()).get(SubmitPostViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // The categories are mapped to DsApiCategory values that carry only the id and name, which
        // is the type the row binding takes. An empty list gives an empty screen.
        val categories = viewModel.categorySelection.categories.map { DsApiCategory(it.id, it.name) }
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val row = SubmitCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                row.setFragment(this@SubmitCategoriesFragment)
                return object : RecyclerView.ViewHolder(row.root) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The binding was attached to the row view in onCreateViewHolder, which is why
                // getBinding finds it here. executePendingBindings draws the new category at once
                // rather than on the next frame.
                val row = DataBindingUtil.getBinding<SubmitCategoryItemBinding>(holder.itemView)!!
                row.setCategory(categories[position])
                row.executePendingBindings()
            }

            override fun getItemCount() = categories.size
        }
        return root
    }

    /**
     * The check is made by id, so a fresh DsApiCategory copy with the same id reads the same
     * selection.
     */
    fun isCategorySelected(category: DsApiCategory) = viewModel.categorySelection.isSelected(category.id)

    /**
     * The change takes effect at once; there is no Done step on this screen to confirm it.
     */
    fun onCategoryChecked(category: DsApiCategory, checked: Boolean) {
        viewModel.categorySelection.setSelected(category.id, checked)
    }

    override fun getTitleResId() = R.string.submit_categories_title

    /**
     * The done action is always enabled here.
     */
    override fun getSubmitAction() = MenuItemInfo(R.id.menu_submit_done, true)
}
