/*
 * Shows the images chosen for a post in a vertical list and keeps the toolbar and the calling
 * screen in step with edits to that list. The images arrive through ARG_IMAGES in onCreate and are
 * held in one ObservableArrayList. A change callback passes each insert or removal to
 * ImageGalleryAdapter and shows or hides the navigation "add" icon around a limit of 16 images.
 * The navigation icon opens ImagePickerFragment, and its verified result replaces the whole list.
 * Back and Done both publish the list under REQUEST_KEY_ALL_IMAGES, and Done also removes this
 * fragment before the base navigation runs.
 */
package com.garlevio.android.voicestorm.submit

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.RecyclerView
import com.cooperhealth.pulseplus.dysi.R
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlevio.android.voicestorm.submit.base.BaseSubmitFragment
import com.garlevio.android.voicestorm.viewpost.ImageGalleryAdapter
import app.submit.BaseSubmitViewModel
import util.EventLiveData
import utils.ThemeResources

/**
 * Show a list of all images selected for this post. Allow removal & replacement by going back to image picker.
 */
class ViewAllImagesFragment : BaseSubmitFragment(), ImageGalleryAdapter.ImageRemoveListener {
    private var recyclerView: RecyclerView? = null
    private var adapter: ImageGalleryAdapter? = null
    /**
     * Kept on the fragment rather than the view, so the selection outlives view recreation; the
     * adapter, the callback and publishResult all read this same instance.
     */
    private val selectedImages: ObservableArrayList<Uri> = ObservableArrayList()

    private fun observeImages() {
        // Gives the adapter the live list and makes this fragment its ImageRemoveListener, so
        // removals from the gallery come back through onImageRemoved.
        adapter?.setImages(selectedImages, this)
        selectedImages.addOnListChangedCallback(object :
            ObservableList.OnListChangedCallback<ObservableArrayList<Uri>>() {
            override fun onItemRangeInserted(list: ObservableArrayList<Uri>, positionStart: Int, itemCount: Int) {
                adapter?.notifyItemRangeInserted(positionStart, itemCount)
                // Reaching the limit hides the navigation icon, for example when a 15th image is
                // joined by a 16th; below 16 the hidden flag is cleared.
                helperActivity.setNavigationIconHidden(selectedImages.size >= 16)
            }

            override fun onItemRangeRemoved(list: ObservableArrayList<Uri>, positionStart: Int, itemCount: Int) {
                adapter?.notifyItemRangeRemoved(positionStart, itemCount)
                // Dropping back under the limit restores the add icon, for example going from 16
                // images to 15.
                if (selectedImages.size < 16) {
                    helperActivity.setNavigationIcon(R.drawable.ic_add, R.string.add_image_description)
                }
            }

            override fun onItemRangeMoved(
                list: ObservableArrayList<Uri>, fromPosition: Int, toPosition: Int, itemCount: Int
            ) {
            }

            override fun onChanged(list: ObservableArrayList<Uri>) {
                // A change with no range redraws every row.
                adapter?.notifyDataSetChanged()
            }

            override fun onItemRangeChanged(list: ObservableArrayList<Uri>, positionStart: Int, itemCount: Int) {
                adapter?.notifyDataSetChanged()
            }
        })
    }

    private fun openImagePicker() {
        // If the picker is already added it is shown again and this fragment is hidden; otherwise
        // the lambda creates it with this fragment's tag as its back tag and the current
        // selection.
        showSubmitFragment(ImagePickerFragment.FRAGMENT_TAG) {
            ImagePickerFragment.newInstance(
                FRAGMENT_TAG, selectedImages
            )
        }
    }

    // Publish the list of images as a fragment result.
    private fun publishResult(imageList: ObservableList<Uri>) {
        val resultBundle = Bundle()
        // Writes under RESULT_IMAGES, which getImagesResult reads back.
        writeImagesResult(resultBundle, imageList)
        setFragmentResult(REQUEST_KEY_ALL_IMAGES, resultBundle)
    }

    override fun onImageRemoved(uri: Uri) {
        // Removes the first matching URI, and the list callback then updates the adapter and the
        // icon; an unknown URI changes nothing.
        selectedImages.remove(uri)
    }

    // Publish any changes on back press.
    override fun handleBackPress(): Boolean {
        // Publishes before the base back handling, so the listener gets the edited list.
        publishResult(selectedImages)
        return super.handleBackPress()
    }

    protected override fun onFragmentHidden() {
        super.onFragmentHidden()
        // Puts back the back arrow so the next visible fragment does not keep the add icon.
        helperActivity.setNavigationIcon(R.drawable.ic_arrow_back, R.string.close_image_description)
    }

    override fun onFragmentShown() {
        super.onFragmentShown()
        // Uses the same 16-image limit as the list callback.
        if (selectedImages.size < 16) {
            helperActivity.setNavigationIcon(R.drawable.ic_add, R.string.add_image_description)
        } else {
            helperActivity.setNavigationIconHidden(true)
        }
        helperActivity.hideKeyboard(recyclerView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument gives an empty list.
        val parcelableArrayList = argumentsOrEmpty().getParcelableArrayList<Uri>(ARG_IMAGES)
        val imageList = parcelableArrayList
            ?: emptyList()
        selectedImages.addAll(imageList)
        updateTitle()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_view_post_image_gallery, container, false)
        recyclerView = root.findViewById(R.id.view_post_image_gallery_recycler)
        if (recyclerView != null) {
            recyclerView!!.setItemAnimator(ThemeResources.getItemAnimator())
        }
        if (recyclerView != null) {
            // Orientation 1 is vertical.
            recyclerView!!.setLayoutManager(LinearLayoutManager(context, 1, false))
        }
        adapter = ImageGalleryAdapter(context)
        observeImages()
        if (recyclerView != null) {
            recyclerView!!.setAdapter(adapter)
        }
        return root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // This branch returns true without calling super, so the base class's home handling,
            // goBack, does not run; home opens the picker instead.
            android.R.id.home -> openImagePicker()
            R.id.menu_submit_done -> {
                // When the Done button is pressed, publish the images and go back.
                publishResult(selectedImages)
                goBack()
            }
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These events are observed for the view's lifetime and show the image-error or file-size
        // dialog when they fire during verification.
        val errorLiveData: EventLiveData<Void> = EventLiveData<Void>()
        errorLiveData.observe(viewLifecycleOwner) { aVoid: Void? ->
            BaseSubmitPostFragment.showImageErrorDialog(
                parentFragmentManager
            )
        }
        val fileSizeErrorLiveData: EventLiveData<Void> = EventLiveData<Void>()
        fileSizeErrorLiveData.observe(viewLifecycleOwner) { aVoid: Void? ->
            BaseSubmitPostFragment.showFileSizeErrorDialog(
                parentFragmentManager
            )
        }
        // Receives the picker's selection each time it publishes under REQUEST_KEY_IMAGES.
        setFragmentResultListener(
            REQUEST_KEY_IMAGES
        ) { _: String, bundle: Bundle ->
            val imageList =
                ImagePickerFragment.getResult(bundle) ?: return@setFragmentResultListener
            // A missing result or a detached fragment drops the update.
            val context: Context = this.context ?: return@setFragmentResultListener
            val verifiedImages = BaseSubmitViewModel.verifyImages(
                errorLiveData, fileSizeErrorLiveData, context, imageList
            )
            // Clear fires one removal of the old range and addAll fires one insertion; replacing 3
            // images with 5 verified ones gives removed(0,3) and then inserted(0,5).
            selectedImages.clear()
            selectedImages.addAll(verifiedImages)
        }
    }

    /**
     * Only the Done item shows, and it is always enabled.
     */
    protected override fun getSubmitAction(): MenuItemInfo = MenuItemInfo(R.id.menu_submit_done, true)

    override fun goBack() {
        // remove this fragment before going back
        requireActivity().supportFragmentManager.beginTransaction().remove(this).commit()
        super.goBack()
    }

    /**
     * Set by newInstance; goBack shows the fragment with this tag, or finishes the activity when
     * it is null or empty.
     */
    override fun getBackFragmentTag(): String? = argumentsOrEmpty().getString(
        BaseSubmitFragment.ARG_BACK_FRAGMENT_TAG
    )

    companion object {
        // Result handling
        const val REQUEST_KEY_ALL_IMAGES = "request_all_images"
        private const val REQUEST_KEY_IMAGES = "request_images"
        private const val ARG_IMAGES = "images_args"
        private val RESULT_IMAGES = "images_result"
        private val FRAGMENT_TAG = ViewAllImagesFragment::class.java.name + ".FRAGMENT_TAG"

        // Returns null when the bundle has no RESULT_IMAGES entry.
        fun getImagesResult(resultBundle: Bundle): List<Uri>? {
            return resultBundle.getParcelableArrayList(
                RESULT_IMAGES
            )
        }

        fun getFragmentTag(): String = FRAGMENT_TAG

        // image results writing methods
        private fun writeImagesResult(bundle: Bundle, imageList: List<Uri>?) {
            // A null list is stored as an empty ArrayList.
            bundle.putParcelableArrayList(RESULT_IMAGES, ArrayList(imageList ?: emptyList()))
        }

        fun newInstance(backTag: String?, list: List<Uri>?): ViewAllImagesFragment {
            val args = Bundle()
            args.putString(BaseSubmitFragment.ARG_BACK_FRAGMENT_TAG, backTag)
            args.putParcelableArrayList(
                ARG_IMAGES,
                ArrayList(
                    list
                        ?: emptyList()
                )
            )
            val fragment = ViewAllImagesFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
