package com.garlevio.android.voicestorm.submit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding.EditDescriptionBinding
import app.submit.SubmitPostViewModel
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.submit.base.BaseSubmitFragment

open class EditDescriptionFragment : BaseSubmitFragment() {
    companion object {
        @JvmField
        val FRAGMENT_TAG: String = EditDescriptionFragment::class.java.name + ".FRAGMENT_TAG"

        @JvmStatic
        fun newInstance(): EditDescriptionFragment {
            return EditDescriptionFragment()
        }
    }

    private lateinit var viewModel: SubmitPostViewModel
    private lateinit var binding: EditDescriptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so every fragment that asks this activity for the view model
        // gets the same instance.
        requireActivity().apply {
            viewModel = ViewModelProvider(this).get(SubmitPostViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditDescriptionBinding.inflate(inflater, container, false)
        // A null post leaves the field empty.
        binding.descriptionText.setText(viewModel.getPost()?.description)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_submit_done -> {
                // Only the done action writes the text back to the view model.
                viewModel.setDescription(binding.descriptionText.text.toString())
                goBack()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun goBack() {
        // This fragment removes itself before the base class navigates back.
        requireActivity().supportFragmentManager.beginTransaction().remove(this).commit()
        super.goBack()
    }

    /**
     * Always returns to SubmitPreviewFragment, whichever screen opened this one.
     */
    override fun getBackFragmentTag(): String = SubmitPreviewFragment.FRAGMENT_TAG

    override fun getSubmitAction(): MenuItemInfo = MenuItemInfo(R.id.menu_submit_done, true)
}
