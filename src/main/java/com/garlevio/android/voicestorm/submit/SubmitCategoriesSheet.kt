/*
 * Shows the shared view model's category selection as a list in a bottom sheet. Each row binding
 * gets the selection object itself along with its category, so the rows read and change the
 * selection directly, and the sheet keeps no state of its own. Both the icon and the action button
 * only dismiss the sheet; no apply step runs when it closes.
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
import app.databinding.ItemCategoryListBinding
import app.databinding.SubmitCategoryBottomBinding
import app.submit.SubmitPostViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A manager's choice of the post's categories, in a sheet over the settings.
 */
class SubmitCategoriesSheet : BottomSheetDialogFragment() {
    companion object {
        @JvmField
        val FRAGMENT_TAG: String = SubmitCategoriesSheet::class.java.name + ".FRAGMENT_TAG"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SubmitCategoryBottomBinding.inflate(inflater, container, false)
        // Taken from the activity's view model, so the choices are the same ones that
        // SubmitSettingsFragment and SubmitCategoriesFragment show.
        val selection = ViewModelProvider(requireActivity()).get(SubmitPostViewModel::class.java).categorySelection
        // Unlike SubmitCategoriesFragment, this uses the selection's category objects as they are,
        // with no mapping.
        val categories = selection.categories
        binding.categoryList.layoutManager = LinearLayoutManager(context)
        binding.categoryList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val row = ItemCategoryListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                row.setItem(selection)
                return object : RecyclerView.ViewHolder(row.root) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val row = DataBindingUtil.getBinding<ItemCategoryListBinding>(holder.itemView)!!
                row.setCategory(categories[position])
                row.executePendingBindings()
            }

            override fun getItemCount() = categories.size
        }
        // Closing writes nothing, so whatever the rows have set in the selection stays.
        binding.icon.setOnClickListener { dismiss() }
        binding.actionButton.setOnClickListener { dismiss() }
        return binding.root
    }
}
