/*
 * Shows a read-only public feed of posts to someone who is not signed in, and sends most
 * interactions to the login screen. onCreateView reads the sphere id and login result, builds the
 * view models, chooses the empty-state text and wires a FeedPostAdapter that reports back to this
 * fragment as its FeedListener. observeViewModel requests the first page, and onLoadMore requests
 * later pages offset by the adapter's post count until totalCount is reached. Every observer
 * removes itself after its first value, so each request yields exactly one update. Posts and quick
 * links open their own screens, while clicks on discussion headers, documents, the post button and
 * generic views call openLogin.
 */
package com.garlevio.android.voicestorm.publicfeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.bindingadapters.BundleBuilder
import common.ItemDecorations
import app.bindingadapters.MediaViewTracker
import app.bindingadapters.SignInResult
import app.databinding.PublicNewsFeedBinding
import core.AppConfigAccess
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.activity.ActivityNavigator
import com.garlevio.android.voicestorm.activity.ProgressFragment
import com.garlevio.android.voicestorm.custompage.CustomPageViewModel
import com.garlevio.android.voicestorm.customviews.CarouselView
import com.garlevio.android.voicestorm.customviews.DiscussionHeaderView
import com.garlevio.android.voicestorm.customviews.DocumentsView
import com.garlevio.android.voicestorm.customviews.PostView
import com.garlevio.android.voicestorm.customviews.QuickLinkView
import com.garlevio.android.voicestorm.feed.FeedListener
import com.garlevio.android.voicestorm.feed.FeedPostAdapter
import com.garlevio.android.voicestorm.feed.ShareView
import com.garlevio.android.voicestorm.imagequickpoll.PollOptionGroupView
import com.garlevio.android.voicestorm.media.SelectTextTrackDialog
import com.garlevio.android.voicestorm.media.TextTrackOption
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiCustomLink
import com.garlevio.dsapi.v1.type.DsApiDocumentInfo
import com.garlevio.dsapi.v1.type.DsApiEnums
import com.garlevio.dsapi.v1.type.DsApiModule
import com.garlevio.dsapi.v1.type.DsApiPost
import com.garlevio.dsapi.v1.type.DsApiSurveyResults
import com.garlevio.dscore.ui.components.TabModel
import com.garlevio.feed.ui.CategoryCardView
import com.garlevio.dsapi.v1.type.DsApiPostStream
import repository.RepositoryProvider
import model.CategoryModel
import utils.ActivityUtils
import utils.DimensionUtils

/**
 * Many FeedListener callbacks are left empty; the ones that act either navigate, forward to the
 * adapter, or call openLogin.
 */
class PublicFeedFragment : ProgressFragment(), FeedListener {

    lateinit var binding: PublicNewsFeedBinding
    /**
     * Defaults to 0 and is forwarded to the post and login screens; openLogin replaces only a
     * negative value with the saved sphere id.
     */
    private var sphereId : Long = 0L
    /**
     * Forwarded unchanged to the full post screen, while openLogin always sends -3 under the same
     * key instead.
     */
    private var loginResult = 0
    private lateinit var feedPostAdapter: FeedPostAdapter
    private lateinit var publicFeedViewModel: PublicFeedViewModel
    private lateinit var customPageViewModel: CustomPageViewModel
    /**
     * Total reported by the last successful stream response, or 0 when the result is null; with 0,
     * onLoadMore never requests another page.
     */
    private var totalCount = 0
    /**
     * Set before a page request and cleared when that page's state arrives, so scroll events
     * during a request are ignored.
     */
    private var loadingMore = false

    /**
     * notify each post of visibility state for lifecycle management
     */
    private fun setPostDisplayHint(hint: Int) {
        // Visits only the list's current child views; a child without a post_view gives null and
        // is skipped by the safe call.
        val childCount = binding.feedList.childCount
        for (index in 0 until childCount) {
            val postView = binding.feedList.getChildAt(index)?.findViewById<PostView>(R.id.post_view)
            postView?.dispatchDisplayHint(hint)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu below is not called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The terms menu is inflated before the helper activity updates the menu, so that update
        // sees these items.
        inflater.inflate(R.menu.menu_terms, menu)
        getHelperActivity()?.updateMenu()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The saved state, else the arguments, are read under the same keys that openPostById and
        // openFullPost write. Without either, both fields stay at 0.
        (savedInstanceState ?: arguments)?.let { state ->
            sphereId = state.getLong("com.garlevio.android.voicestorm.SphereId")
            loginResult = state.getInt("com.garlevio.android.voicestorm.loginResult")
        }
        // Held in the companion object, the factory outlives this fragment instance, and create is
        // called on it directly rather than through a ViewModelProvider.
        viewModelFactory = PublicFeedViewModel.Factory(
            VoiceStormApp.Companion.instance,
            publicFeedRepository = RepositoryProvider.publicFeed
        )
        publicFeedViewModel = viewModelFactory!!.create(PublicFeedViewModel::class.java)

        // The parent container must be non-null here; the !! throws when the fragment has no
        // container.
        binding = PublicNewsFeedBinding.inflate(inflater, container!!, false)
        binding.postButton.setOnClickListener { view: View -> openLogin(view, false) }
        // When the feed is loaded, the retry button becomes a create-account entry (openLogin with
        // true) and the empty state loses its bottom padding; otherwise only sign-in text shows,
        // with 16dp bottom padding.
        if (publicFeedViewModel.feedLoaded) {
            binding.emptyText.setText(R.string.public_feed_login_sign_in_or_create_account)
            binding.retryButton.visibility = View.VISIBLE
            binding.retryButton.setOnClickListener { view: View -> openLogin(view, true) }
            binding.emptyState.setPadding(
                DimensionUtils.dpToPx(requireContext(), 16f),
                0,
                DimensionUtils.dpToPx(requireContext(), 16f),
                0
            )
        } else {
            binding.emptyText.setText(R.string.public_feed_login_sign_in)
            binding.retryButton.visibility = View.GONE
            binding.emptyState.setPadding(
                DimensionUtils.dpToPx(requireContext(), 16f),
                0,
                DimensionUtils.dpToPx(requireContext(), 16f),
                DimensionUtils.dpToPx(requireContext(), 16f)
            )
        }
        // Observers are registered before feedPostAdapter is assigned below; LiveData delivers
        // values only once the view lifecycle is started, which is after this method returns.
        observeViewModel()
        // With no helper activity the adapter gets a span count of 0.
        val spanCount = getHelperActivity()?.getSpanCount(
            binding.feedList,
            container
        ) ?: 0
        feedPostAdapter = FeedPostAdapter(binding.root.context, spanCount)
        binding.feedList.adapter = feedPostAdapter
        feedPostAdapter.setFeedListener(this)
        // Waits for a layout pass so emptyState has a measured height, which becomes the first
        // argument of the list's divider decoration.
        binding.emptyState.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.feedList.addItemDecoration(
                    ItemDecorations.DividerDecoration(
                        binding.emptyState.measuredHeight,
                        0,
                        ContextCompat.getColor(binding.root.context, R.color.divider)
                    )
                )
                // Removing the listener after its first call keeps later layout passes from adding
                // another decoration each time.
                binding.emptyState.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // The bound layout is wrapped in the progress container, which is what the fragment
        // returns as its view.
        setProgressContent(binding.root)
        // Scoped to this fragment, so the same CustomPageViewModel is returned while the fragment
        // lives.
        customPageViewModel = ViewModelProvider(this).get(CustomPageViewModel::class.java)
        return progressContainer
    }

    /**
     * Because each observer removes itself on first value, every call takes one fresh value from
     * each source; onRefresh relies on this to reload the first page.
     */
    private fun observeViewModel(){
        val customPageIdLiveData = publicFeedViewModel.observeCustomPageId()
        val morePostsLiveData = publicFeedViewModel.observeFeed()
        // The first page passes null as the third argument, where onLoadMore passes the adapter's
        // current post count.
        val postsLiveData = publicFeedViewModel.fetchPosts(465, false, null, null)
        postsLiveData.observe(viewLifecycleOwner) { state ->
            postsLiveData.removeObservers(viewLifecycleOwner)
            handleFeedState(state)

        }
        // The custom page id is handed to customPageViewModel before that view model is attached
        // to this fragment.
        customPageIdLiveData.observe(viewLifecycleOwner) { customPageId ->
            customPageIdLiveData.removeObservers(viewLifecycleOwner)
            customPageViewModel.setCustomPageId(customPageId)
            customPageViewModel.attachTo(this)
        }
        // Appends posts below the existing ones; a null list is ignored.
        morePostsLiveData.observe(viewLifecycleOwner){posts->
            morePostsLiveData.removeObservers(viewLifecycleOwner)
            posts?.let{
                feedPostAdapter.addPosts(it)
            }
        }

    }

    private fun handleFeedState(state: SignInResult) {
        when(state) {
            is SignInResult.Failure -> {
                // The default load-error text is shown, together with the API error when the
                // outcome's response carries one.
                showError(true,
                    getString(R.string.public_feed_posts_load_error_default),
                    null,
                    state.outcome.response?.error
                )
            }
            is SignInResult.Success -> {
                // Example: a null result gives totalCount 0; a stream reporting 40 lets onLoadMore
                // fetch until the adapter holds 40 posts.
                totalCount = (state.response.result as DsApiPostStream?)?.totalCount ?: 0
                // A null post list leaves the adapter and the refresh indicator as they were.
                state.posts?.let { posts ->
                    posts.forEach {
                        // Every post is marked sharable before the adapter receives it.
                        it.sharable = true
                    }
                    feedPostAdapter.setDisplayMode(3)
                    // setPosts replaces the whole list, and notifyDataSetChanged redraws it; the
                    // swipe spinner is stopped only on this path.
                    feedPostAdapter.setPosts(posts)
                    feedPostAdapter.notifyDataSetChanged()
                    swipeRefresh.isRefreshing = false
                }
            }
            else -> {}
        }
    }

    override fun onPostSelected(post: DsApiPost) {
    }

    /**
     * Only views whose tag is a DsApiPost open the full post; other tags do nothing.
     */
    override fun openPost(view: View) {
        view.tag?.let {
            if (it is DsApiPost) {
                CarouselView.openPostFull(binding.root.context, (view.tag as DsApiPost).postId)
            }
        }
    }

    /**
     * Uses the same SphereId and loginResult keys that onCreateView reads, with video marked as
     * not playing and the image gallery enabled.
     */
    override fun openPostById(postId: String) {
        val args = BundleBuilder.create()
            .putString("com.garlevio.android.voicestorm.PostId", postId)
            .putLong("com.garlevio.android.voicestorm.SphereId", this.sphereId)
            .putInt("com.garlevio.android.voicestorm.loginResult", this.loginResult)
            .putBoolean("BUNDLE_NATIVE_VIDEO_PLAYING",false)
            .putBoolean("BUNDLE_POST_IMAGE_GALLERY", true)
            .build()
        ActivityNavigator.navigate(
            requireActivity(),
            ActivityNavigator.ActivityDestination.PublicPostFull,
            args
        )
    }

    override fun onPollOptionSelected(
        pollOptionGroupView: PollOptionGroupView,
        discussionId: Long,
        optionId: Int
    ) {
    }

    override fun onReactionSelected(view: View, reactionType: DsApiEnums.ProviderReactionTypeEnum) {
    }

    override fun onShareClick(view: ShareView) {
    }

    override fun onShareLongPress(view: ShareView) {}
    /**
     * These four discussion-header callbacks all call openLogin without account creation, so a
     * visitor must sign in to engage with a discussion.
     */
    override fun onDiscussionHeaderSelected(discussionHeaderView:  DiscussionHeaderView) {
        openLogin(discussionHeaderView, false)
    }

    override fun onDiscussionHeaderAction(discussionHeaderView:  DiscussionHeaderView) {
        openLogin(discussionHeaderView, false)
    }

    override fun onDiscussionHeaderClick(discussionHeaderView: DiscussionHeaderView) {
        openLogin(discussionHeaderView, false)
    }

    override fun onShareClicked(discussionHeaderView: DiscussionHeaderView) {
        openLogin(discussionHeaderView, false)
    }

    override fun onDiscussionHeaderTitle(
        discussionHeaderView: DiscussionHeaderView,
        discussionTitle: String?
    ) {
    }

    /**
     * Opening a document, or the documents view, likewise requires signing in.
     */
    override fun onDocumentClick(documentsView: DocumentsView, documentInfo: DsApiDocumentInfo) {
        openLogin(documentsView, false)
    }

    override fun onDocumentsViewClick(documentsView: DocumentsView) {
        openLogin(documentsView, false)
    }

    override fun showTextTrackDialog(player: TextTrackOption) {
        // Shown with childFragmentManager, so the dialog is bound to this fragment's lifecycle.
        SelectTextTrackDialog.show(childFragmentManager, player, ActivityUtils.trackSelectionListener())
    }

    override fun onFeedEmpty() {}
    override fun onItemInserted(item: TabModel?) {}
    override fun onItemChanged(item: TabModel?) {}
    override fun onItemUpdated(item: TabModel?) {}
    override fun onPostViewBound(postView: PostView, post: DsApiPost) {}
    override fun onSurveyResults(post: DsApiPost, surveyResults: DsApiSurveyResults) {}
    override fun onShareComplete(view: ShareView) {}
    override fun onShareDismiss(view: ShareView) {}
    override fun onPostStatsUpdated(postId: String, likes: Long, comments: Long, shares: Long) {}
    override fun onMediaViewEvent(
        defaultVideoPlayerEventListener: MediaViewTracker,
        eventType: DsApiEnums.MediaViewEventTypeEnum
    ) {
    }

    override fun onRefreshRequested() {}
    /** The next page, as the home feed loads it: added below the cards by the feed state's observer. */
    override fun onLoadMore() {
        // Example: with totalCount 25 and 20 posts shown, the next request starts at offset 20; at
        // 25 posts, or during a pending request, it returns at once.
        if (loadingMore || feedPostAdapter.postCount >= totalCount) return
        loadingMore = true
        val page = publicFeedViewModel.fetchPosts(465, false, feedPostAdapter.postCount, null)
        // New posts reach the adapter through this feed observer, which appends them.
        val morePosts = publicFeedViewModel.observeFeed()
        morePosts.observe(viewLifecycleOwner) { posts ->
            morePosts.removeObservers(viewLifecycleOwner)
            feedPostAdapter.addPosts(posts)
        }
        // The page observer only clears loadingMore and reports failures; success is not sent to
        // handleFeedState, so setPosts never replaces the list already shown.
        page.observe(viewLifecycleOwner) { state ->
            page.removeObservers(viewLifecycleOwner)
            loadingMore = false
            if (state is SignInResult.Failure) handleFeedState(state)
        }
    }
    override fun onPostReshare(post: DsApiPost) {}
    override fun updateModules(modulesMap: Map<Long, DsApiModule>) {
        // Passed straight through to the adapter.
        feedPostAdapter.updateModules(modulesMap)
    }

    override fun onCategoryCardClick(
        model: CategoryModel,
        position: Int,
        categoryCardView: CategoryCardView
    ) {
    }

    override fun onResponseReceived(response: DsApiResponse<*>?) {}
    override fun onPostAction(post: DsApiPost, what: Int, vararg args: Any) {}
    override fun onUrlDataReceived(urlData: Map<String, String?>, position: Int) {}
    override fun onResponseExtra(response: DsApiResponse<*>?, methodName: Int, extra: Any) {}

    override fun onClick(view: View) {
        openLogin(view, false)
    }

    override fun onPause() {
        super.onPause()
        // Posts are told they are hidden while the fragment is paused; onResume sends the visible
        // hint back.
        setPostDisplayHint(View.INVISIBLE)
    }

    override fun onResume() {
        super.onResume()
        setPostDisplayHint(View.VISIBLE)
    }

    override fun onQuickLinkClick(v: View?) {
        v?.let {
            // Only tags that are DsApiCustomLink open as quick links; anything else is ignored.
            if (v.tag is DsApiCustomLink) {
                QuickLinkView.openCustomLink(
                    binding.root.context,
                    v.tag as DsApiCustomLink, DsApiEnums.CustomLinkTypeEnum.QuickLinks
                )
            }
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // Re-subscribes and requests the first page again; a successful result replaces the list
        // and stops the spinner in handleFeedState.
        observeViewModel()
    }

    /**
     * Builds the login arguments, including the tagged post's id when there is one and PublicFeed
     * as the destination for up navigation; always returns true.
     */
    fun openLogin(view: View, createAccount: Boolean): Boolean {
        val post = view.tag as DsApiPost?
        if (sphereId < 0) {
            val cfg = AppConfigAccess.getInstance()
            sphereId = cfg.savedSphereId()
        }

        val args = BundleBuilder.create()
            .putLong("com.garlevio.android.voicestorm.SphereId", this.sphereId)
            .putInt("com.garlevio.android.voicestorm.loginResult", -3)
            .putString("com.garlevio.android.voicestorm.HomeUpActivity", ActivityNavigator.ActivityDestination.PublicFeed.toString())
            .putString("com.garlevio.android.voicestorm.PostId", post?.postId)
            .putBoolean("com.garlevio.android.voicestorm.CreateAccount", createAccount)
            .build()
        ActivityNavigator.navigate(
            binding.root.context,
            ActivityNavigator.ActivityDestination.Login,
            args
        )
        return true
    }

    companion object {
        private var viewModelFactory: PublicFeedViewModel.Factory? = null
        /**
         * TAG and getFragmentTag both return this one string: the class name followed by
         * ".FRAGMENT_TAG".
         */
        private val FRAGMENT_TAG = PublicFeedFragment::class.java.name + ".FRAGMENT_TAG"
        val TAG: String
            get() = FRAGMENT_TAG
        fun getFragmentTag(): String {
            return FRAGMENT_TAG
        }
    }

    /**
     * Like openPostById, but the post id comes from the view's tag (null when it has none), and
     * the bundle records whether that view's media is playing and sets no gallery flag.
     */
    override fun openFullPost(postView: PostView) {
        val post = postView.tag as DsApiPost?
        val args = BundleBuilder.create()
            .putString("com.garlevio.android.voicestorm.PostId", post?.postId)
            .putLong("com.garlevio.android.voicestorm.SphereId", this.sphereId)
            .putInt("com.garlevio.android.voicestorm.loginResult", loginResult)
            .putBoolean("BUNDLE_NATIVE_VIDEO_PLAYING",postView.isMediaPlaying())
            .build()
        ActivityNavigator.navigate(
            requireActivity(),
            ActivityNavigator.ActivityDestination.PublicPostFull,
            args
        )
    }
}
