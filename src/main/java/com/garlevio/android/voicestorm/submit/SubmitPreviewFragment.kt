/*
 * Shows a summary of the post held in the shared SubmitPostViewModel and sends each tap to the
 * screen that edits that part. The picker screens answer through fragment results: setImages and
 * the video listener write URIs into the view model and then call refresh. refresh redraws every
 * text and row visibility, swaps in the media sub-fragment that fits, and rebuilds the options
 * menu so the submit action follows canSubmit. A non-empty image pick clears the video, and a
 * video pick clears the images.
 */
package com.garlevio.android.voicestorm.submit

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.Observable
import androidx.fragment.app.setFragmentResultListener
import app.databinding.SubmitPreviewBinding
import app.submit.BaseSubmitViewModel
import app.submit.fragments.ImageGalleryFragment
import app.submit.fragments.ImageSetFragment
import app.submit.fragments.VideoPostFragment
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.submit.cache.TagCache
import util.EventLiveData

/**
 * The post as it stands, and where it goes: its text (tap to write it), its images or its video
 * (tap to pick them), the categories, audience and tags (tap to choose them). The submit action
 * sends it.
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
    /**
     * Events that verifyImages raises when a picked image cannot be read or is too large; onCreate
     * observes them to show the matching dialog.
     */
    private val imageError = EventLiveData<Void>()
    private val imageSizeError = EventLiveData<Void>()
    /**
     * Rebuilds the options menu whenever canSubmit changes, so the enabled state that
     * getSubmitAction reports stays current. It is added in onCreate and removed in onDestroy,
     * because the activity-scoped view model can outlive this fragment and would otherwise keep a
     * reference to it.
     */
    private val canSubmitChanged = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = invalidateOptions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.canSubmit.addOnPropertyChangedCallback(canSubmitChanged)
        // The dialogs go on the parent manager. showError skips a new dialog while one is already
        // showing, so several rejected images in one pick produce a single alert.
        imageError.observe(this) { BaseSubmitPostFragment.showImageErrorDialog(parentFragmentManager) }
        imageSizeError.observe(this) { BaseSubmitPostFragment.showFileSizeErrorDialog(parentFragmentManager) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SubmitPreviewBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Both the text row and its button open the description editor.
        binding.firstLayout.setOnClickListener { editDescription() }
        binding.imageButton.setOnClickListener { editDescription() }
        binding.secondLayout.setOnClickListener { openImages() }
        binding.root.findViewById<View>(R.id.submit_preview_video_row).setOnClickListener { openVideo() }
        // The categories, audience and tags rows all open the same settings screen.
        for (row in listOf(binding.thirdLayout, binding.fourthLayout, binding.fifthLayout)) {
            row.setOnClickListener { openSettings() }
        }
        // Redraws once the options have loaded, which is when the category and audience rows can
        // first become visible.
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
        // Answers from the screen that reviews all the images; the list it returns replaces the
        // current one.
        setFragmentResultListener(ViewAllImagesFragment.REQUEST_KEY_ALL_IMAGES) { _, result ->
            ViewAllImagesFragment.getImagesResult(result)?.let { setImages(it) }
        }
        // A video pick keeps only the first URI it returns, and drops every image.
        setFragmentResultListener(ImagePickerFragment.REQUEST_KEY_VIDEO) { _, result ->
            ImagePickerFragment.getResult(result)?.firstOrNull()?.let {
                viewModel.videoUri = it
                viewModel.imageUris.clear()
                refresh()
            }
        }
        // Redraws on every showing, because the edit screens change the view model while this
        // screen is hidden.
        refresh()
    }

    /**
     * The new list replaces the old one rather than adding to it. For example, 20 verified images
     * keep the first 16. If nothing passes verification, the image list is left empty and the
     * video stays as it was.
     */
    private fun setImages(images: List<Uri>) {
        // verifyImages posts to the two events for any rejected images and returns the images it
        // keeps.
        val verified = BaseSubmitViewModel.verifyImages(imageError, imageSizeError, requireContext(), images)
        viewModel.imageUris.clear()
        viewModel.imageUris.addAll(verified.take(MAX_IMAGES))
        if (verified.isNotEmpty()) viewModel.videoUri = null
        refresh()
    }

    private fun refresh() {
        // There is nothing to draw until onCreateView has set the binding.
        if (!::binding.isInitialized) return
        val context = requireContext()
        // Brought up to date before the rows and the menu below read the view model.
        viewModel.refreshHasSelection()
        viewModel.refreshSubmitState()
        val description = viewModel.post.description
        binding.firstText.text = if (description.isNullOrEmpty()) getString(R.string.submit_description_hint) else description
        val images = viewModel.imageUris
        // The plural takes the count twice, once to choose the form and once as the first format
        // argument, with MAX_IMAGES as the second. For example, 3 images give the form for 3,
        // filled with 3 and 16.
        binding.secondText.text = if (images.isEmpty()) getString(R.string.submit_add_images)
            else resources.getQuantityString(R.plurals.submit_images, images.size, images.size, MAX_IMAGES)
        binding.root.findViewById<TextView>(R.id.submit_preview_video_text)
            .setText(if (viewModel.videoUri == null) R.string.submit_add_video else R.string.submit_video_chosen)
        binding.thirdText.text = viewModel.buildWhereSpan(context)
        binding.fourthText.text = viewModel.buildWhoSpan(context)
        binding.fifthText.text = viewModel.buildTagsSpan(context)
        // A row is hidden when there is nothing to choose: no category options, no user options,
        // or no cached tags.
        binding.thirdLayout.visibility = if (viewModel.hasCategoryOptions()) View.VISIBLE else View.GONE
        binding.fourthLayout.visibility = if (viewModel.hasUserOptions()) View.VISIBLE else View.GONE
        binding.fifthLayout.visibility = if (TagCache.getInstance().tags.isNotEmpty()) View.VISIBLE else View.GONE
        // buildGuidelineText may return null; a null result hides the guideline row.
        val guideline = viewModel.buildGuidelineText(0, context)
        binding.sixthText.text = guideline
        binding.sixthLayout.visibility = if (guideline != null) View.VISIBLE else View.GONE
        // The first image, or null when there are no images, becomes the attachment.
        viewModel.attachmentUri = images.firstOrNull() as Uri?
        showMedia(when {
            viewModel.videoUri != null -> VideoPostFragment::class.java
            images.size > 1 -> ImageSetFragment::class.java
            images.isNotEmpty() -> ImageGalleryFragment::class.java
            else -> null
        })
        // Rebuilt so that getSubmitAction reads the canSubmit value that refreshSubmitState just
        // produced.
        invalidateOptions()
    }

    /**
     * The gallery row shows while the post has an image, the set's grid while it has more, the video
     * while it has one; the post then takes that type (see SubmitPostViewModel.prepareSubmission).
     */
    private fun showMedia(part: Class<out BaseSubmitPostFragment>?) {
        // When a fragment of the right type is already showing, it is only told to redraw, so
        // refresh does not create a new instance each time.
        val shown = childFragmentManager.findFragmentById(R.id.submit_preview_media_container)
        if (shown != null && shown.javaClass == part) {
            (shown as? ImageGalleryFragment)?.showImages()
            (shown as? ImageSetFragment)?.showImages()
            (shown as? VideoPostFragment)?.showVideo()
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        shown?.let { transaction.remove(it) }
        // Created by reflection through the no-argument constructor, so every media fragment class
        // needs one.
        part?.let { transaction.add(R.id.submit_preview_media_container, it.getDeclaredConstructor().newInstance()) }
        transaction.commit()
        // This fragment is recorded as the view model's current fragment only when there is no
        // media part.
        if (part == null) viewModel.currentFragment = this
    }

    private fun editDescription() =
        showSubmitFragment(EditDescriptionFragment.FRAGMENT_TAG) { EditDescriptionFragment.newInstance() }

    /** The picker when there are no images yet, else all the images to review. */
    fun openImages() {
        // Only Uri entries are kept, so the picker and the viewer each get a plain List<Uri>.
        val images = viewModel.imageUris.filterIsInstance<Uri>()
        if (images.isEmpty()) {
            showSubmitFragment(ImagePickerFragment.FRAGMENT_TAG) { ImagePickerFragment.newInstance(FRAGMENT_TAG, images) }
        } else {
            showSubmitFragment(ViewAllImagesFragment.getFragmentTag()) { ViewAllImagesFragment.newInstance(FRAGMENT_TAG, images) }
        }
    }

    /** The device's videos, one to pick. */
    fun openVideo() = showSubmitFragment(ImagePickerFragment.FRAGMENT_TAG) {
        // listOfNotNull gives an empty list when no video has been chosen yet, and otherwise a
        // list holding the current video.
        ImagePickerFragment.newInstance(FRAGMENT_TAG, listOfNotNull(viewModel.videoUri), true)
    }

    private fun openSettings() =
        showSubmitFragment(SubmitSettingsFragment.FRAGMENT_TAG) { SubmitSettingsFragment() }

    override fun getTitleResId() = R.string.submit_title

    /**
     * The enabled state comes from canSubmit when the menu is built; canSubmitChanged rebuilds the
     * menu when that value changes.
     */
    override fun getSubmitAction() = MenuItemInfo(R.id.menu_submit_post, viewModel.canSubmit.get())
}
