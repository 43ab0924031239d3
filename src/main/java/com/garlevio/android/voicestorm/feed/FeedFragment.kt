package com.garlevio.android.voicestorm.feed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import api.endpoints.CategoryEndpoint
import api.endpoints.PostDiscussionApi
import app.bindingadapters.ActivityHelper
import app.bindingadapters.ApiRequestTask
import app.bindingadapters.BundleBuilder
import app.bindingadapters.FullscreenController
import app.bindingadapters.SignInResult
import app.databinding.FeedBinding
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.activity.ActivityNavigator
import com.garlevio.android.voicestorm.activity.CallbackKeep
import com.garlevio.android.voicestorm.activity.GenericDialogFragment
import com.garlevio.android.voicestorm.activity.PinchToZoomActivity
import com.garlevio.android.voicestorm.activity.ProgressFragment
import com.garlevio.android.voicestorm.category.CategoryDetailActivity
import com.garlevio.android.voicestorm.customviews.CarouselView
import com.garlevio.android.voicestorm.customviews.DiscussionHeaderView
import com.garlevio.android.voicestorm.customviews.MediaView
import com.garlevio.android.voicestorm.customviews.PostView
import com.garlevio.android.voicestorm.media.SelectTextTrackDialog
import com.garlevio.android.voicestorm.media.TextTrackOption
import com.garlevio.android.voicestorm.viewpost.FullscreenImageActivity
import com.garlevio.android.voicestorm.viewpost.FullscreenWebViewActivity
import com.garlevio.android.voicestorm.sharepost.SharePostV8Fragment
import com.garlevio.dsapi.v1.type.DsApiCategory
import com.garlevio.dsapi.v1.type.DsApiEnums
import com.garlevio.dsapi.v1.type.DsApiPost
import com.garlevio.dsapi.v1.type.DsApiPostStream
import core.AppConfigAccess
import categorydata.CategoryRepository
import com.garlevio.feed.ui.CategoryCardView
import feed.category.CategoryFeedViewModel
import listener.CategorySubscribeListener
import model.CategoryModel
import session.SessionManager
import utils.ActivityUtils
import java.util.Locale

/**
 * The news feed: the community's posts (or one category's, when a category id is given in the
 * arguments or the screen's intent), newest first, a page at a time; pull to refresh. On the home
 * feed the featured category's posts run in a carousel above.
 */
class FeedFragment : ProgressFragment(), FeedListener {
    private lateinit var binding: FeedBinding
    private lateinit var adapter: FeedPostAdapter
    private var totalCount = 0
    private var loading = false

    /** The category whose posts are shown; 0 for all of the community's posts. */
    private val categoryId: Long
        get() = (arguments?.takeIf { it.containsKey(EXTRA_CATEGORY_ID) } ?: activity?.intent?.extras)
            ?.getLong(EXTRA_CATEGORY_ID) ?: 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FeedBinding.inflate(inflater, container, false)
        adapter = FeedPostAdapter(requireContext(), 1)
        adapter.setFeedListener(this)
        adapter.feedId = categoryId
        if (categoryId == 0L) {
            adapter.showSubmitBar()
            loadCategories()
        }
        binding.feedList.layoutManager = GridLayoutManager(requireContext(), 1).apply { spanSizeLookup = adapter.spanSizeLookup }
        binding.feedList.adapter = adapter
        setContentView(binding.root)
        swipeRefreshLayout.setOnChildScrollUpCallback { _, _ -> binding.feedList.canScrollVertically(-1) }
        val intent = activity?.intent
        swipeRefreshLayout.isEnabled = intent?.getBooleanExtra(EXTRA_PREVENT_REFRESH, false) != true
        if (intent?.getBooleanExtra(EXTRA_SHOW_CATEGORY_CARD, false) == true) loadCategoryCard()
        loadPosts(0)
        loadFeatured()
        return rootView
    }

    private fun loadPosts(skip: Int) {
        loading = true
        if (skip == 0 && adapter.postCount == 0) showProgress(getString(R.string.feed_loading), true)
        // A page is asked for while the list lays out its last card: the row goes in after that.
        val moreText = getString(R.string.feed_loading_more)
        binding.feedList.post { adapter.setProgress(loading && skip > 0, moreText) }
        val request = CategoryEndpoint.getCategoryPosts(categoryId, null, null, skip, PAGE_SIZE, null)
        VoiceStormApp.instance.taskExecutor.execute(object : ApiRequestTask() {
            override fun request() = VoiceStormApp.instance.dsApi.send<DsApiPostStream>(request)

            override fun postResult(success: Boolean) {
                loading = false
                if (!isAdded) return
                swipeRefreshLayout.isRefreshing = false
                adapter.setProgress(false, null)
                showProgress(null, false)
                super.postResult(success)
            }

            override fun onSuccess() {
                val stream = response?.result as DsApiPostStream
                val page = stream.posts.orEmpty()
                totalCount = stream.totalCount
                ActivityHelper.putPosts(page)
                if (skip == 0) binding.root.findViewById<View>(R.id.feed_empty).visibility = View.GONE
                if (skip == 0) adapter.setPosts(page) else adapter.addPosts(page)
            }

            override fun onFailure() {
                if (skip > 0) {
                    GenericDialogFragment.showMessage(requireActivity(), getString(R.string.feed_load_error), response?.error?.message, true)
                } else {
                    showError(false, getString(R.string.feed_load_error), createCallback("onRefresh"), response?.error)
                }
            }
        })
    }

    /** The featured category's newest posts, on the home feed of a community that has one. */
    private fun loadFeatured() {
        val featuredId = AppConfigAccess.getInstance().config.featuredContentCategoryId
        if (categoryId != 0L || featuredId == 0L) return
        val request = CategoryEndpoint.getCategoryPosts(featuredId, null, null, 0, PAGE_SIZE, null)
        VoiceStormApp.instance.taskExecutor.execute(object : ApiRequestTask() {
            override fun request() = VoiceStormApp.instance.dsApi.send<DsApiPostStream>(request)

            override fun onSuccess() {
                if (!isAdded) return
                val posts = (response?.result as DsApiPostStream).posts.orEmpty()
                val name = posts.firstOrNull()?.categories?.firstOrNull { it.id == featuredId }?.name
                adapter.setFeaturedPosts(name, posts)
            }
        })
    }

    /** The category's card above its posts: back leaves the screen, its button (un)subscribes. */
    private fun loadCategoryCard() {
        VoiceStormApp.instance.taskExecutor.execute(object : ApiRequestTask() {
            override fun request() = VoiceStormApp.instance.dsApi.send<DsApiCategory>(CategoryEndpoint.getCategory(categoryId))

            override fun onSuccess() {
                if (!isAdded) return
                adapter.setCategoryCard(CategoryModel(response?.result as DsApiCategory), { requireActivity().finish() },
                    object : CategorySubscribeListener {
                        override fun onSubscribeClicked(categoryModel: CategoryModel, position: Int, categoryCardView: CategoryCardView) {
                            VoiceStormApp.instance.taskExecutor.execute {
                                CategoryRepository.toggleSubscription(categoryModel.category)
                                loadCategoryCard()
                            }
                        }
                    })
            }
        })
    }

    /** The member's subscribed categories as tabs over the home feed; a tab opens its category's feed. */
    private fun loadCategories() {
        val categories = ViewModelProvider(this).get(CategoryFeedViewModel::class.java)
        categories.loadCategoriesLiveData().observe(this) { result ->
            if (result is SignInResult.Success) {
                adapter.setCategories(categories.visibleCategories, { tab ->
                    categories.setReadByUser((tab.tag as DsApiCategory).id)
                    tab.showBadge = false
                    startActivity(Intent(requireContext(), CategoryDetailActivity::class.java)
                        .putExtra(EXTRA_CATEGORY_ID, (tab.tag as DsApiCategory).id))
                }, { ActivityNavigator.navigate(requireContext(), ActivityNavigator.ActivityDestination.CategoryDiscovery) })
            }
        }
    }

    @CallbackKeep
    override fun onRefresh() {
        super.onRefresh()
        loadPosts(0)
        loadFeatured()
    }

    override fun onLoadMore() {
        if (!loading && adapter.postCount < totalCount) loadPosts(adapter.postCount)
    }

    override fun onFeedEmpty() {
        binding.root.findViewById<View>(R.id.feed_empty).visibility = View.VISIBLE
    }

    override fun onPostViewBound(postView: PostView, post: DsApiPost) {
        val mediaView = postView.mediaView
        postView.setFullScreenListener(object : FullscreenController.FullScreenListener {
            override fun onFullscreenRequested(view: View): Boolean =
                MediaView.openFullscreen(requireActivity(), mediaView, view, post.postId)

            override fun onExitFullScreen(view: View) {
                FullscreenWebViewActivity.finishFullscreenWebView()
            }
        })
        postView.setMediaCallback { openGalleryImage(mediaView) }
        val image = postView.postMedia.imageInfo
        if (image != null && !postView.postMedia.isVideo) {
            PinchToZoomActivity.attachTouchListener(mediaView, image.url)
        }
    }

    /** The gallery's image on show, on the whole screen. */
    private fun openGalleryImage(mediaView: MediaView) {
        val gallery = mediaView.mediaInfo.gallery ?: return
        val image = gallery[mediaView.currentlyDisplayedImagePosition]
        startActivity(Intent(requireContext(), FullscreenImageActivity::class.java).putExtra(EXTRA_IMAGE_URI, image.url))
    }

    private fun openPostById(post: DsApiPost?, playing: Boolean) {
        post ?: return
        ActivityNavigator.navigate(
            requireContext(), ActivityNavigator.ActivityDestination.ViewPostFull,
            BundleBuilder.create().putString(EXTRA_POST_ID, post.postId).putBoolean("BUNDLE_NATIVE_VIDEO_PLAYING", playing).build(),
        )
    }

    override fun openFullPost(postView: PostView) {
        openPostById(postView.tag as? DsApiPost, postView.isMediaPlaying)
    }

    override fun openPost(view: View) {
        (view.tag as? DsApiPost)?.let { CarouselView.openPostFull(requireContext(), it.postId) }
    }

    /** Likes, comments and shares are listed and made on the post's own screen. */
    override fun onDiscussionHeaderSelected(discussionHeaderView: DiscussionHeaderView) {
        openPostById(discussionHeaderView.tag as? DsApiPost, false)
    }

    /** Like on a card likes the post there, or takes the like back, as on the post's own screen. */
    override fun onDiscussionHeaderAction(discussionHeaderView: DiscussionHeaderView) {
        val post = discussionHeaderView.tag as? DsApiPost ?: return
        val like = !post.isLikedByUser
        val userId = SessionManager.getInstance().userId
        val source = DsApiEnums.UserActivitySourceEnum.Android
        discussionHeaderView.setEnabledForLike(false)
        VoiceStormApp.instance.taskExecutor.execute(object : ApiRequestTask() {
            override fun request() = VoiceStormApp.instance.dsApi.send<Any>(
                if (like) PostDiscussionApi.addLike(post.postId!!, source, null, null, userId)
                else PostDiscussionApi.deleteLike(post.postId!!, source, null, null, userId))

            override fun onSuccess() {
                post.isLikedByUser = like
                post.statistics!!.likeCount += if (like) 1 else -1
                discussionHeaderView.bind(post)
            }

            override fun onFailure() {
                discussionHeaderView.setEnabledForLike(true)
                if (isAdded) handleApiErrors(true, getString(R.string.post_like_error), null, response?.error)
            }
        })
    }

    override fun onDiscussionHeaderClick(discussionHeaderView: DiscussionHeaderView) {
        openPostById(discussionHeaderView.tag as? DsApiPost, false)
    }

    override fun onShareClicked(discussionHeaderView: DiscussionHeaderView) {
        openShare(discussionHeaderView.tag as? DsApiPost, null)
    }

    override fun onReactionSelected(view: View, reactionType: DsApiEnums.ProviderReactionTypeEnum) {
        openShare(view.tag as? DsApiPost, reactionType)
    }

    /** The share screen for the post, or for a reaction to it on its own network. */
    private fun openShare(post: DsApiPost?, reactionType: DsApiEnums.ProviderReactionTypeEnum?) {
        post ?: return
        val extras = BundleBuilder.create().putString(EXTRA_POST_ID, post.postId).putEnum(EXTRA_REACTION_TYPE, reactionType).build()
        startActivityForResult(ActivityNavigator.intentFor(requireContext(), ActivityNavigator.ActivityDestination.SharePost, extras), REQUEST_SHARE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_SHARE) {
            SharePostV8Fragment.handleReactionResult(resultCode, data, parentFragmentManager)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showTextTrackDialog(player: TextTrackOption) {
        SelectTextTrackDialog.show(childFragmentManager, player, ActivityUtils.getCountryLocale() ?: Locale.getDefault())
    }

    /** Cards are told they are hidden while the feed is paused, so their videos pause. */
    private fun setPostDisplayHint(hint: Int) {
        for (index in 0 until binding.feedList.childCount) {
            binding.feedList.getChildAt(index).findViewById<PostView>(R.id.post_view)?.dispatchDisplayHint(hint)
        }
    }

    override fun onPause() {
        super.onPause()
        setPostDisplayHint(View.INVISIBLE)
    }

    override fun onResume() {
        super.onResume()
        if (ActivityHelper.needsRefresh) {
            ActivityHelper.needsRefresh = false
            adapter.notifyDataSetChanged()
        }
        setPostDisplayHint(View.VISIBLE)
    }

    companion object {
        const val TAG = "com.garlevio.android.voicestorm.feed.FeedFragment"
        const val EXTRA_CATEGORY_ID = "com.garlevio.android.voicestorm.CategoryId"
        private const val EXTRA_SHOW_CATEGORY_CARD = "com.garlevio.android.voicestorm.ShowCategoryCard"
        private const val EXTRA_PREVENT_REFRESH = "com.garlevio.android.voicestorm.PreventRefresh"
        private const val EXTRA_POST_ID = "com.garlevio.android.voicestorm.PostId"
        private const val EXTRA_IMAGE_URI = "com.garlevio.android.voicestorm.ImageUri"
        private const val EXTRA_REACTION_TYPE = "com.garlevio.android.voicestorm.ReactionType"
        private const val REQUEST_SHARE = 11446
        private const val PAGE_SIZE = 10

        /** The feed of one category. */
        @JvmStatic
        fun newInstance(categoryId: Long) = FeedFragment().apply {
            arguments = BundleBuilder.create().putLong(EXTRA_CATEGORY_ID, categoryId).build()
        }
    }
}
