/*
 * Shows the post's audience, tags and categories over the shared SubmitPostViewModel, with this
 * fragment and the view model handed to the layout binding. The category block is filled by hand
 * rather than by binding: showCategories runs whenever the category selection changes and again on
 * each showing. Managers and members get different pickers for targets and categories, chosen from
 * the session at the moment of the tap.
 */
package com.garlevio.android.voicestorm.submit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.SubmitSettingsBinding
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.submit.cache.TagCache
import gallery.SubmitCategoryBlock
import session.SessionManager

/**
 * Where the post goes: its audience, tags and categories, each a row that opens its list.
 */
class SubmitSettingsFragment : BaseSubmitPostFragment() {
    companion object {
        @JvmField
        val FRAGMENT_TAG: String = SubmitSettingsFragment::class.java.name + ".FRAGMENT_TAG"
    }

    private lateinit var binding: SubmitSettingsBinding
    /**
     * Found by id in the inflated layout, so it can be used only once onCreateView has run.
     */
    private lateinit var categoryBlock: SubmitCategoryBlock

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SubmitSettingsBinding.inflate(inflater, container, false)
        binding.setFragment(this)
        binding.setViewModel(viewModel)
        categoryBlock = binding.root.findViewById(R.id.submit_settings_categories)
        categoryBlock.setOnChooseListener { onCategoriesClicked() }
        // Keeps the block current while a picker, such as the categories sheet shown over this
        // screen, changes the selection.
        viewModel.categorySelection.selection.observe(viewLifecycleOwner) { showCategories() }
        return binding.root
    }

    override fun onFragmentShown() {
        super.onFragmentShown()
        // Re-runs every bound expression, because the tags, targets and view model may have
        // changed on other screens.
        binding.invalidateAll()
        showCategories()
    }

    private fun showCategories() {
        categoryBlock.visibility = if (viewModel.hasCategoryOptions()) View.VISIBLE else View.GONE
        // The names follow the order of the selection's categories, not the order in which they
        // were chosen, and categories without a name are dropped.
        val chosen = viewModel.selectedIds
        categoryBlock.setCategories(viewModel.buildCategoriesText(requireContext()),
            viewModel.categorySelection.categories.filter { it.id in chosen }.mapNotNull { it.name })
    }

    /**
     * The cache is read on every call, so the answer follows the current tags.
     */
    fun hasTags(): Boolean = TagCache.getInstance().tags.isNotEmpty()

    /** A manager searches the targets by name; a member checks them in their tree. */
    fun onTargetsClicked() = if (SessionManager.getInstance().isManager) {
        showSubmitFragment(SubmitTargetSearchFragment.FRAGMENT_TAG) { SubmitTargetSearchFragment.newInstance(FRAGMENT_TAG) }
    } else {
        showSubmitFragment(SubmitTargetsFragment.FRAGMENT_TAG) { SubmitTargetsFragment() }
    }

    fun onTagsClicked() = showSubmitFragment(SubmitTagsFragment.FRAGMENT_TAG) { SubmitTagsFragment() }

    /** A manager picks them in a sheet; a member on their own screen. */
    fun onCategoriesClicked() = if (SessionManager.getInstance().isManager) {
        // The sheet is shown on the child manager, so it belongs to this fragment.
        SubmitCategoriesSheet().show(childFragmentManager, SubmitCategoriesSheet.FRAGMENT_TAG)
    } else {
        showSubmitFragment(SubmitCategoriesFragment.FRAGMENT_TAG) { SubmitCategoriesFragment() }
    }

    override fun getTitleResId() = R.string.submit_settings_title

    /**
     * Back always leads to the preview.
     */
    override fun getBackFragmentTag(): String = SubmitPreviewFragment.FRAGMENT_TAG

    override fun getSubmitAction() = MenuItemInfo(R.id.menu_submit_done, true)
}
