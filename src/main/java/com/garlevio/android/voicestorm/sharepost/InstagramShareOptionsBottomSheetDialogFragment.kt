/*
 * Lets the user share a post to Instagram either as a story or as a feed post, after editing a
 * suggested caption capped at seven lines. onCreate resolves the post from the fragment arguments,
 * and onCreateView wires the caption editor, the character counter and the buttons. The story path
 * renders a preview card in a dialog through showShareDialog, copies a shortened link to the
 * clipboard, snapshots the card into the media store and starts Instagram's story intent. The feed
 * path either downloads the post image, saves it and copies the caption, or falls back to
 * snapshotting the preview card, and then hands the URI to shareToInstagramFeed. Several
 * asynchronous steps post their work back through the view's message queue before touching views
 * or starting activities.
 */
package com.garlevio.android.voicestorm.sharepost

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.GenericDialogFragment
import com.garlevio.android.voicestorm.activity.HelperActivity
import com.garlevio.android.voicestorm.channel.ChannelHelper
import com.garlevio.android.voicestorm.customviews.AlertDialogBuilder
import com.garlevio.android.voicestorm.customviews.MediaView
import com.garlevio.android.voicestorm.fragment.BaseBottomSheetDialogFragment
import com.garlevio.android.voicestorm.viewpost.MediaInfo
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.DsApiUtilities
import com.garlevio.dsapi.v1.type.DsApiImageInfo
import com.garlevio.dsapi.v1.type.DsApiPost
import com.garlevio.dsapi.v1.type.DsApiShortenUrl
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.databinding.ImageSharingBinding
import app.databinding.InstagramShareOptionsBinding
import extensions.copyToClipboard
import app.bindingadapters.ActivityHelper
import app.bindingadapters.DiscussionPermissions
import java.io.ByteArrayOutputStream
import session.SessionManager
import util.ApiErrorHelper
import utils.ImageUtilities
import utils.ToastHelper

/**
 * Bottom sheet picker for instagram sharing options
 */
class InstagramShareOptionsBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    /**
     * Assigned in createDialog; the cancel button, the preview flows and the focus listener use it
     * to dismiss the sheet or find its container view.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog

    /**
     * Resolved once in onCreate; every later step reads its title, description, suggestions, share
     * rules and images from it.
     */
    private lateinit var dsApiPost: DsApiPost

    /**
     * Created in onCreateView; showShareDialog and waitForImageThenShare read the current caption
     * from it, so both depend on the view having been created.
     */
    private lateinit var shareTextHolder: ShareTextHolder

    /**
     * Derived from dsApiPost in onCreate; shareToFeedWhenReady uses it to choose between the
     * downloaded-image path and the snapshot path.
     */
    private lateinit var mediaInfo: MediaInfo

    /**
     * Epoch milliseconds of the last line-limit toast; starting at 0 means the first over-limit
     * edit always shows a toast.
     */
    private var lastToastTime: Long = 0

    override fun createDialog(savedInstanceState: Bundle?): Dialog {
        // Customize bottom sheet behavior here before returning the dialog.
        // This is how to completely expand the DialogFragment to full screen height.
        bottomSheetDialog =
            super.createDialog(savedInstanceState) as BottomSheetDialog
        // On each show, the sheet's container is looked up by the material bottom sheet id; if it
        // is absent, the sheet keeps its default height.
        bottomSheetDialog.setOnShowListener {
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = layoutParams
            }
        }
        return bottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // The post id comes from the arguments; the non-null assertion makes a missing or unknown
        // post throw here, so callers must pass an id the helper can resolve.
        dsApiPost = ActivityHelper.getPostById(args?.getString("com.garlevio.android.voicestorm.PostId"))!!
        mediaInfo = MediaInfo.from(dsApiPost)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container, so the returned root is not attached here.
        val binding = InstagramShareOptionsBinding.inflate(LayoutInflater.from(context))
        shareTextHolder = object : ShareTextHolder(binding.shareText, binding.shareTextToggle, null) {
            override val maxLineCountToCollapse: Int
                get() = -1
        }

        binding.shareText.addTextChangedListener(object : TextWatcher {
            // End offset of the most recent edit, taken from onTextChanged; afterTextChanged
            // deletes the character just before it.
            private var typedEnd = 0

            override fun afterTextChanged(editable: Editable?) {
                // limit the share text to 7 lines
                val lineCount = binding.shareText.layout?.lineCount ?: 0
                // Example: typing "x" at offset 40 gives typedEnd 41; if the text now wraps to 8
                // lines, range 40..41 is deleted. That delete is itself an edit, so the watcher
                // runs again with a lower typedEnd and keeps trimming while the layout still
                // reports more than 7 lines. A null layout counts as 0 lines.
                if (lineCount > 7 && typedEnd > 0) {
                    // The character just typed is removed each time the text goes over 7 lines.
                    editable?.delete(typedEnd - 1, typedEnd)
                    // Showing toast only when gap between two toasts is 3 seconds
                    if (System.currentTimeMillis() - lastToastTime >= 3000) {
                        // Example: over-limit edits at 1000 ms and 2500 ms produce one toast; a
                        // third at 4000 ms is 3000 ms after the first, so it shows another.
                        lastToastTime = System.currentTimeMillis()
                        ToastHelper.showToast(
                            context,
                            getString(R.string.instagram_share_text_max_line_limit_reached)
                        )
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // For one character typed at offset 5, start is 5 and count is 1, so typedEnd
                // becomes 6.
                typedEnd = start + count
            }
        })
        val shareCommentRules = dsApiPost.shareCommentRules
        if (shareCommentRules != null) {
            for (provider in shareCommentRules) {
                // If several Instagram rules exist, the last one's limit is used; without any
                // rule, the counter keeps its own default limit.
                if (ChannelHelper.isInstagram(provider.provider)) {
                    binding.charProgress.charLimit = provider.shareMaxCharacterLimit
                }
            }
        }
        binding.shareText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // With a single suggestion, the toggle appears only once the text differs from it,
                // which gives the click a suggestion to switch back to; with two or more, it is
                // always shown.
                shareTextHolder.showToggle(
                    (dsApiPost.instagramSuggestedShareTextList?.size ?: 0) > 1 || binding.shareText.text.toString() != dsApiPost.instagramSuggestedShareText
                )
            }

            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
        // The counter is attached after its limit is set above.
        binding.charProgress.attachTo(binding.shareText)
        shareTextHolder.setSuggestions(
            dsApiPost.instagramSuggestedShareTextList,
            dsApiPost.instagramSuggestedShareText
        )
        binding.shareTextToggle.setOnClickListener {
            shareTextHolder.showNextSuggestion()
        }
        // Sets the initial toggle state after the suggestions are applied, using only the
        // suggestion count.
        shareTextHolder.showToggle((dsApiPost.instagramSuggestedShareTextList?.size ?: 0) > 1)

        // setup click handlers
        binding.cancelButton.setOnClickListener { bottomSheetDialog.dismiss() }
        binding.shareToStoriesButton.setOnClickListener { shareToStory() }
        binding.shareAsPostButton.setOnClickListener { shareToFeedWhenReady() }
        // Expands the sheet the first time the caption gains focus, then removes itself so later
        // focus changes leave the sheet alone; if the sheet view is not found, the listener stays
        // and tries again on the next focus.
        binding.shareText.onFocusChangeListener = View.OnFocusChangeListener { view: View?, hasFocus: Boolean ->
            if (hasFocus) {
                val bottomSheetView =
                    bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                if (bottomSheetView != null) {
                    BottomSheetBehavior.from(bottomSheetView).setState(BottomSheetBehavior.STATE_EXPANDED)
                    binding.shareText.onFocusChangeListener = null
                }
            }
        }
        return binding.root
    }

    private fun shareToStory() {
        // The callback runs once the preview card is ready to be captured; the article link is
        // copied before the snapshot is taken.
        showShareDialog(ShareMode.Story) { result ->
            copyArticleLink { success: Boolean ->
                if (success) {
                    // The spinner is hidden before capture so it is not drawn into the shared
                    // image.
                    result.imageSharingTemplateBinding.progressBarContainer.visibility = View.GONE
                    val uri = captureViewToUri(result.imageSharingTemplateBinding.root)
                    if (uri != null) {
                        result.dialog.dismiss()
                        // Instagram's story action gets the media-store URI as both data and
                        // stream, with read permission granted so Instagram can open it. A
                        // RuntimeException here includes ActivityNotFoundException, which is
                        // raised when nothing handles the action.
                        val intent = Intent("com.instagram.share.ADD_TO_STORY")
                        intent.setDataAndType(uri, "image/jpeg")
                        intent.putExtra("android.intent.extra.STREAM", uri)
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        try {
                            startActivity(intent)
                        } catch (e: RuntimeException) {
                            e.printStackTrace()
                            GenericDialogFragment.showDialog(
                                activity,
                                activity?.getString(R.string.error_default),
                                false
                            )
                        }
                    } else {
                        // Capture returned null; the preview dialog is left open and only an error
                        // is shown.
                        GenericDialogFragment.showDialog(
                            activity,
                            getString(R.string.error_default),
                            false
                        )
                    }
                } else {
                    // The link could not be copied, so both the preview dialog and this sheet
                    // close without sharing.
                    result.dialog.dismiss()
                    dismiss()
                }
            }
        }
    }

    /**
     * Feed share based on a snapshot of the preview card; used for posts without an image and when
     * the image download fails.
     */
    fun shareToFeed() {
        showShareDialog(ShareMode.Post) { result ->
            SharePostTaskFragment.getInstance(parentFragmentManager)
                .shortenUrl(dsApiPost, false) { (_, error): DsApiResponse<DsApiShortenUrl> ->
                    // auth error dismiss the activity
                    if (error != null && ApiErrorHelper.isIgnorable(error)) {
                        // On an ignorable error, both dialogs close and nothing is shared; other
                        // errors still continue to the snapshot.
                        result.dialog.dismiss()
                        dismiss()
                        return@shortenUrl null
                    }
                    result.imageSharingTemplateBinding.progressBarContainer.visibility = View.GONE
                    val uri = captureViewToUri(result.imageSharingTemplateBinding.root)
                    result.dialog.dismiss()
                    // Unlike the story path, a null capture result is still passed on to the feed
                    // intent.
                    shareToInstagramFeed(uri)
                    null
                }
        }
    }

    /**
     * Builds a preview card (avatar, name, caption, image, title and body) in an alert dialog and
     * calls callback when it can be captured. This happens 500 ms after the image is set, right
     * after a failed image load, or 500 ms after the dialog shows when there is no image.
     */
    private fun showShareDialog(mode: ShareMode, callback: (ShareResult) -> Unit) {
        val context: Context? = context

        // without a context report an unsuccessful result
        if (context == null) {
            callback(ShareResult(false))
            return
        }
        val binding: ImageSharingBinding = ImageSharingBinding.inflate(LayoutInflater.from(context))
        if (mode == ShareMode.Post) {
            // Feed posts get a card that is squared after its first layout.
            addLayoutSizeListener(binding.root)
        }
        val dialog = AlertDialogBuilder(context)
                .setView(binding.root)
                .create()
        val result = ShareResult()
        result.imageSharingTemplateBinding = binding
        result.dialog = dialog
        // The spinner stays visible until the caller's callback hides it, just before capture.
        binding.progressBarContainer.visibility = View.VISIBLE
        val sessionManager: SessionManager = SessionManager.getInstance()
        Glide.with(binding.userImage).load(sessionManager.getUser()?.profileImageUrl).circleCrop().into(binding.userImage)
        binding.userUsername.text = sessionManager.getUser()?.displayName
        // An empty caption hides the text view instead of leaving a blank gap in the card.
        val shareText: String = shareTextHolder.shareText
        if (!TextUtils.isEmpty(shareText)) {
            binding.shareText.text = shareText
        } else {
            binding.shareText.visibility = View.GONE
        }

        // setup post image
        val selectedImageInfo = getSelectedImageInfo()
        if (selectedImageInfo != null) {
            // size image view to match original
            val imageSize: Size = MediaView.thumbnailSize(
                selectedImageInfo.width,
                selectedImageInfo.height,
                helperActivity.getAvailableWidth(),
                binding.postImage.maxHeight
            )
            if (imageSize.width > 0 && imageSize.height > 0) {
                val layoutParams =
                    binding.postImage.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.height = imageSize.height
                layoutParams.width = imageSize.width
                binding.postImage.layoutParams = layoutParams
            }

            // load image into image view
            Glide.with(context).load(selectedImageInfo.url).override(imageSize.width, imageSize.height)
                    .skipMemoryCache(true).listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            e?.printStackTrace()
                            // On failure the image is hidden and the card is still captured
                            // without it.
                            binding.postImage.post {
                                binding.postImage.visibility = View.GONE
                                callback(result)
                            }
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.postImage.post {
                                binding.postImage.setImageDrawable(resource)
                                // The 500 ms delay after setting the drawable gives the view a
                                // chance to lay out and draw before the callback captures it.
                                binding.postImage.postDelayed({ callback(result) }, 500)
                            }
                            return true
                        }

                    }).submit()
        } else {
            binding.postImage.visibility = View.GONE
        }

        // setup title and description
        if (!TextUtils.isEmpty(dsApiPost.title)) {
            binding.postTitle.text = dsApiPost.title
        } else {
            binding.postTitle.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(dsApiPost.description)) {
            binding.postBody.text = dsApiPost.description
        } else {
            binding.postBody.visibility = View.GONE
        }
        dialog.show()

        // if there is no image its already ready to be shared when dialog shows
        if (selectedImageInfo == null) {
            // With no image, readiness is only timed from the moment the dialog is shown.
            binding.root.postDelayed({ callback(result) }, 500)
        }
    }

    /**
     * Reports true after the short URL is copied, and false on an ignorable error or a missing
     * URL; if the fragment has lost its context, callback is never called and the flow stops.
     */
    private fun copyArticleLink(callback: (Boolean) -> Unit) {
        val shareTask = SharePostTaskFragment.getInstance(parentFragmentManager)
        shareTask.shortenUrl(dsApiPost, false) { (shortenUrl, error): DsApiResponse<DsApiShortenUrl> ->
            if (getContext() == null) {
                return@shortenUrl null
            }
            if (error != null && ApiErrorHelper.isIgnorable(error)) {
                callback(false)
                return@shortenUrl null
            }
            if (shortenUrl == null) {
                callback(false)
                return@shortenUrl null
            }
            val appContext = context
            appContext?.let { it.copyToClipboard(shortenUrl.shortUrl, message = getString(R.string.instagram_article_url_copied_msg)) }
            callback(true)
            null
        }
    }

    /**
     * Gallery posts pick the image at the argument position, scaled to fit the available width and
     * half the screen height; other posts use the single post image. A gallery post without a
     * gallery yields null.
     */
    private fun getSelectedImageInfo(): DsApiImageInfo? {
        // determine if supports multiple images.
        return if (DiscussionPermissions.isGalleryPost(dsApiPost)) {
            val args = arguments
            val selectedPosition =
                args?.getInt("com.garlevio.android.voicestorm.PostSelectedImagePosition") ?: 0

            val imageGallery = dsApiPost.imageGallery ?: return null
            // parse images from post using a common fitting height for the device.
            val imageList = DsApiUtilities.getGalleryImages(
                imageGallery,
                helperActivity.getAvailableWidth(),
                resources.displayMetrics.heightPixels / 2
            )
            // An out-of-range position falls back to the first image; for example, position 5 in a
            // 3-image gallery gives index 0, and a missing argument also gives 0.
            imageList[if (selectedPosition >= 0 && selectedPosition < imageList.size) selectedPosition else 0]
        } else {
            DsApiUtilities.getPostImage(dsApiPost, helperActivity.getAvailableWidth())
        }
    }

    private fun shareToFeedWhenReady() {
        // Image and gallery posts share the downloaded image itself; any other media type shares a
        // snapshot of the preview card.
        if (mediaInfo.isImage() || mediaInfo.isGallery()) {
            waitForImageThenShare()
        } else {
            shareToFeed()
        }
    }

    private fun waitForImageThenShare() {
        // Without a context or image info, the share silently does nothing.
        val context = getContext() ?: return
        val imageInfo = getSelectedImageInfo() ?: return
        val (imageUrl) = imageInfo
        Glide.with(context).load(imageUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    e?.printStackTrace()
                    // If the download fails, it falls back to the snapshot flow; the post is
                    // dropped if the view is already gone.
                    view?.post { shareToFeed() }
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    view?.post {
                        val shareTask = SharePostTaskFragment.getInstance(parentFragmentManager)
                        shareTask.shortenUrl(dsApiPost, true) { (_, error): DsApiResponse<DsApiShortenUrl> ->
                            // auth error dismiss the activity
                            if (error != null && ApiErrorHelper.isIgnorable(error)) {
                                dismiss()
                                return@shortenUrl null
                            }
                            // auth is good, save the image
                            val imageUri =
                                ImageUtilities.saveBitmapToUri(context, drawableToBitmap(resource))
                            // The clipboard copy is queued on the view, so it runs after this
                            // callback has already started the Instagram intent. The caption is
                            // preferred, the description is the fallback, and nothing is copied
                            // when both are empty.
                            view?.post {
                                val shareText: String = shareTextHolder.shareText
                                if (shareText.isNotEmpty()) {
                                    context.copyToClipboard(
                                        shareTextHolder.shareText,
                                        message = getString(R.string.instagram_share_text_copied_msg)
                                    )
                                } else {
                                    val description = dsApiPost.description
                                    if (description != null) {
                                        if (description.isNotEmpty()) {
                                            context.copyToClipboard(
                                                dsApiPost.description,
                                                message = getString(R.string.instagram_article_description_copied_msg)
                                            )
                                        }
                                    }
                                }
                            }
                            shareToInstagramFeed(imageUri)
                            null
                        }
                    }
                    return true
                }
            })
            .submit()
    }

    /**
     * The cast throws if the host activity is not a HelperActivity or if the fragment is detached
     * and activity is null.
     */
    private val helperActivity: HelperActivity
        get() = activity as HelperActivity

    /**
     * A BitmapDrawable's own bitmap is returned without copying; any other drawable is drawn into
     * a new ARGB_8888 bitmap at its intrinsic size.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        // Intrinsic sizes of -1 or 0, which some drawables report, are clamped to 1 px so
        // createBitmap gets valid dimensions.
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    private fun captureViewToUri(view: View): Uri? {
        // A view that has not been laid out, or a missing activity or content resolver, gives null
        // without showing an error.
        if (view.width <= 0 || view.height <= 0 || activity == null || activity?.getContentResolver() == null) {
            return null
        }

        // Try to create a bitmap from the view.
        // This could fail if there is insufficient heap.
        return try {
            val viewBitmap = Bitmap.createBitmap(
                view.width,
                view.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(viewBitmap)
            view.draw(canvas)
            val bytes = ByteArrayOutputStream()
            viewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            // The bitmap is inserted into the shared image media store under a generated name, and
            // the returned content URI string is parsed.
            val path = MediaStore.Images.Media.insertImage(
                activity?.getContentResolver(),
                viewBitmap,
                ImageUtilities.generateImageName(),
                null
            )
            // insertImage returns null on failure; Uri.parse then throws, which lands in the catch
            // below and shows the generic error.
            Uri.parse(path)
        } catch (e: RuntimeException) {
            e.printStackTrace()
            GenericDialogFragment.showDialog(
                activity,
                getString(R.string.error_default),
                false
            )
            null
        }
    }

    fun shareToInstagramFeed(mediaUri: Uri?) {
        // Same intent shape as the story share, but with Instagram's feed action; failures to
        // start it show the generic error dialog.
        val intent = Intent("com.instagram.share.ADD_TO_FEED")
        intent.setDataAndType(mediaUri, "image/jpeg")
        intent.putExtra("android.intent.extra.STREAM", mediaUri)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        try {
            startActivity(intent)
        } catch (e: RuntimeException) {
            e.printStackTrace()
            GenericDialogFragment.showDialog(
                activity,
                getString(R.string.error_default),
                false
            )
        }
    }

    companion object

    /**
     * After the first layout with a non-zero size, makes the view square when its aspect ratio is
     * more than 10% away from 1, then stops listening so the adjustment happens only once.
     */
    private fun addLayoutSizeListener(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val width = view.width
                val height = view.height
                if (width == 0 || height == 0) {
                    // layout is not complete
                    return
                }
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val layoutParams = view.layoutParams
                // Example: 1080 by 800 gives a ratio of 1.35, so the height becomes 1080; 900 by
                // 1000 gives exactly 0.9, which is not below 0.9, so the view is left as it is.
                val ratio = width.toFloat() / height.toFloat()
                if (ratio > 1.1) {
                    // significantly wider than tall, so make the height match the width
                    layoutParams.height = width
                    view.minimumHeight = width
                } else if (ratio < 0.9) {
                    // significantly taller than wide, so make the width match the height
                    layoutParams.width = height
                    view.minimumWidth = height
                }
                view.layoutParams = layoutParams
            }
        })
    }
}
