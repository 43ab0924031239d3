package com.garlevio.android.voicestorm.submit

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.fragment.app.setFragmentResultListener
import app.databinding.SubmitPreviewBinding
import app.submit.BaseSubmitViewModel
import app.submit.fragments.ImageGalleryFragment
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.submit.cache.TagCache
import util.EventLiveData

/**
 * The post as it stands, and where it goes: its text (tap to write it), its images (tap to pick
 * them), the categories, audience and tags (tap to choose them). The submit action sends it.
 */
class SubmitPreviewFragment : BaseSubmitPostFragment() {
    companion object {
        @JvmField
        val FRAGMENT_TAG: String = SubmitPreviewFragment::class.java.name + ".FRAGMENT_TAG"

        /** The most images a post takes, as the picker allows. */
        private const val MAX_IMAGES = 16

        @JvmStatic
        fun newInstance() = SubmitPreviewFragment()
    }

    private lateinit var binding: SubmitPreviewBinding
    private val imageError = EventLiveData<Void>()
    private val imageSizeError = EventLiveData<Void>()
    private val canSubmitChanged = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = invalidateOptions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.canSubmit.addOnPropertyChangedCallback(canSubmitChanged)
        imageError.observe(this) { BaseSubmitPostFragment.showImageErrorDialog(parentFragmentManager) }
        imageSizeError.observe(this) { BaseSubmitPostFragment.showFileSizeErrorDialog(parentFragmentManager) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SubmitPreviewBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.firstLayout.setOnClickListener { editDescription() }
        binding.imageButton.setOnClickListener { editDescription() }
        binding.secondLayout.setOnClickListener { openImages() }
        for (row in listOf(binding.thirdLayout, binding.fourthLayout, binding.fifthLayout)) {
            row.setOnClickListener { openSettings() }
        }
        viewModel.optionsLoaded.observe(viewLifecycleOwner) { refresh() }
        return binding.root
    }

    override fun onDestroy() {
        viewModel.canSubmit.removeOnPropertyChangedCallback(canSubmitChanged)
        super.onDestroy()
    }

    override fun onFragmentShown() {
        super.onFragmentShown()
        // The pickers' results: one listener a key in the screen, so each showing takes them back.
        setFragmentResultListener(ImagePickerFragment.REQUEST_KEY_IMAGES) { _, result ->
            ImagePickerFragment.getResult(result)?.let { setImages(it) }
        }
        setFragmentResultListener(ViewAllImagesFragment.REQUEST_KEY_ALL_IMAGES) { _, result ->
            ViewAllImagesFragment.getImagesResult(result)?.let { setImages(it) }
        }
        refresh()
    }

    private fun setImages(images: List<Uri>) {
        val verified = BaseSubmitViewModel.verifyImages(imageError, imageSizeError, requireContext(), images)
        viewModel.imageUris.clear()
        viewModel.imageUris.addAll(verified.take(MAX_IMAGES))
        refresh()
    }

    private fun refresh() {
        if (!::binding.isInitialized) return
        val context = requireContext()
        viewModel.refreshHasSelection()
        viewModel.refreshSubmitState()
        val description = viewModel.post.description
        binding.firstText.text = if (description.isNullOrEmpty()) getString(R.string.submit_description_hint) else description
        val images = viewModel.imageUris
        binding.secondText.text = if (images.isEmpty()) getString(R.string.submit_add_images)
            else resources.getQuantityString(R.plurals.submit_images, images.size, images.size, MAX_IMAGES)
        binding.thirdText.text = viewModel.buildWhereSpan(context)
        binding.fourthText.text = viewModel.buildWhoSpan(context)
        binding.fifthText.text = viewModel.buildTagsSpan(context)
        binding.thirdLayout.visibility = if (viewModel.hasCategoryOptions()) View.VISIBLE else View.GONE
        binding.fourthLayout.visibility = if (viewModel.hasUserOptions()) View.VISIBLE else View.GONE
        binding.fifthLayout.visibility = if (TagCache.getInstance().tags.isNotEmpty()) View.VISIBLE else View.GONE
        val guideline = viewModel.buildGuidelineText(0, context)
        binding.sixthText.text = guideline
        binding.sixthLayout.visibility = if (guideline != null) View.VISIBLE else View.GONE
        viewModel.attachmentUri = images.firstOrNull() as Uri?
        showGallery(images.isNotEmpty())
        invalidateOptions()
    }

    /** The gallery row shows while the post has images; the post is then a gallery. */
    private fun showGallery(show: Boolean) {
        val gallery = childFragmentManager.findFragmentByTag(ImageGalleryFragment.FRAGMENT_TAG) as ImageGalleryFragment?
        when {
            show && gallery == null -> childFragmentManager.beginTransaction()
                .add(R.id.submit_preview_media_container, ImageGalleryFragment(), ImageGalleryFragment.FRAGMENT_TAG)
                .commit()
            show -> gallery?.showImages()
            gallery != null -> childFragmentManager.beginTransaction().remove(gallery).commit()
        }
        if (!show) viewModel.currentFragment = this
    }

    private fun editDescription() =
        showSubmitFragment(EditDescriptionFragment.FRAGMENT_TAG) { EditDescriptionFragment.newInstance() }

    /** The picker when there are no images yet, else all the images to review. */
    fun openImages() {
        val images = viewModel.imageUris.filterIsInstance<Uri>()
        if (images.isEmpty()) {
            showSubmitFragment(ImagePickerFragment.FRAGMENT_TAG) { ImagePickerFragment.newInstance(FRAGMENT_TAG, images) }
        } else {
            showSubmitFragment(ViewAllImagesFragment.getFragmentTag()) { ViewAllImagesFragment.newInstance(FRAGMENT_TAG, images) }
        }
    }

    private fun openSettings() =
        showSubmitFragment(SubmitSettingsFragment.FRAGMENT_TAG) { SubmitSettingsFragment() }

    override fun getTitleResId() = R.string.submit_title

    override fun getSubmitAction() = MenuItemInfo(R.id.menu_submit_post, viewModel.canSubmit.get())
}
