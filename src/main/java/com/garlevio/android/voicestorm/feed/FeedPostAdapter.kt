package com.garlevio.android.voicestorm.feed

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CarouselBindingBase
import app.databinding.CategoryCardBinding
import app.databinding.ItemProgressBinding
import app.databinding.ItemSubmitPostBarBinding
import app.databinding.PostItemBindingBase
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.ActivityNavigator
import com.garlevio.android.voicestorm.category.CategoryDetailActivity
import com.garlevio.android.voicestorm.customviews.DiscussionHeaderView
import com.garlevio.android.voicestorm.customviews.PostView
import com.garlevio.dsapi.v1.type.DsApiPost
import com.garlevio.dscore.ui.components.TabModel
import com.garlevio.feed.ui.CategoryScrollBar
import com.garlevio.feed.ui.TabAdapter
import androidx.databinding.DataBindingUtil
import feed.category.CategoryScrollViewHolder
import feed.category.ProgressViewHolder
import listener.CategorySubscribeListener
import model.CategoryModel
import session.SessionManager

/**
 * A feed's rows: a category's card (on its own feed), the "write a post" bar (for members who may submit), the category tabs and the
 * featured posts' carousel (each when there are any) above the post cards, in [spanCount]
 * columns, and a progress row below them while more load.
 */
class FeedPostAdapter(private val context: Context, private val spanCount: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val posts = ArrayList<DsApiPost>()
    private var featuredPosts: List<DsApiPost> = emptyList()
    private var featuredTitle: String? = null
    private var feedListener: FeedListener? = null

    /** The category of the posts shown; 0 for all of them. */
    var feedId = 0L
    var categoryList: List<TabModel>? = null
        private set
    private var tabListener: TabAdapter.TabListener? = null
    private var viewAllListener: View.OnClickListener? = null
    private var submitBarCount = 0
    private var categoryCard: CategoryModel? = null
    private var categoryBackListener: View.OnClickListener? = null
    private var categorySubscribeListener: CategorySubscribeListener? = null
    var progressText: String? = null
        private set
    var isProgressVisible = false
        private set

    /** The rows above and below the cards span every column; a card takes one. */
    val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int = if (getItemViewType(position) == TYPE_POST) 1 else spanCount
    }

    fun getTabListener(): TabAdapter.TabListener? = tabListener

    fun getViewAllListener(): View.OnClickListener? = viewAllListener

    /** The categories' tabs, a tap on one going to [tabListener]; none hides them. */
    fun setCategories(list: List<TabModel>?, tabListener: TabAdapter.TabListener, viewAllListener: View.OnClickListener) {
        categoryList = list
        this.tabListener = tabListener
        this.viewAllListener = viewAllListener
        notifyDataSetChanged()
    }

    /** The "write a post" bar on top, when the member may submit posts. */
    fun showSubmitBar() {
        submitBarCount = if (SessionManager.getInstance().privileges.canSubmitPosts) 1 else 0
        notifyDataSetChanged()
    }

    /** The category's card on top, as a detail with its back button. */
    fun setCategoryCard(model: CategoryModel, backListener: View.OnClickListener, subscribeListener: CategorySubscribeListener) {
        categoryCard = model
        categoryBackListener = backListener
        categorySubscribeListener = subscribeListener
        notifyDataSetChanged()
    }

    /** The progress row with its text below the cards, or none. */
    fun setProgress(visible: Boolean, text: String?) {
        progressText = text
        if (visible != isProgressVisible) {
            isProgressVisible = visible
            if (visible) notifyItemInserted(itemCount - 1) else notifyItemRemoved(itemCount)
        }
    }

    fun setFeedListener(listener: FeedListener) {
        feedListener = listener
    }

    /** The posts shown; the list given replaces the ones before. */
    fun setPosts(list: List<DsApiPost>) {
        posts.clear()
        posts.addAll(list)
        notifyDataSetChanged()
        if (list.isEmpty()) feedListener?.onFeedEmpty()
    }

    /** The next page's posts, below the ones shown. */
    fun addPosts(list: List<DsApiPost>) {
        val start = headerCount + posts.size
        posts.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    val postCount: Int
        get() = posts.size

    /** The featured category's posts for the carousel, under its name; none hides it. */
    fun setFeaturedPosts(title: String?, list: List<DsApiPost>) {
        featuredTitle = title
        featuredPosts = list
        notifyDataSetChanged()
    }

    private val carouselCount: Int
        get() = if (featuredPosts.isEmpty()) 0 else 1

    private val categoryCount: Int
        get() = if (categoryList.isNullOrEmpty()) 0 else 1

    private val categoryCardCount: Int
        get() = if (categoryCard == null) 0 else 1

    private val headerCount: Int
        get() = categoryCardCount + submitBarCount + categoryCount + carouselCount

    override fun getItemCount(): Int = headerCount + posts.size + (if (isProgressVisible) 1 else 0)

    override fun getItemViewType(position: Int): Int = when {
        position < categoryCardCount -> TYPE_CATEGORY_CARD
        position < categoryCardCount + submitBarCount -> TYPE_SUBMIT_BAR
        position < categoryCardCount + submitBarCount + categoryCount -> TYPE_CATEGORIES
        position < headerCount -> TYPE_CAROUSEL
        position < headerCount + posts.size -> TYPE_POST
        else -> TYPE_PROGRESS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            TYPE_CATEGORY_CARD -> CategoryCardHolder(CategoryCardBinding.inflate(inflater, parent, false))
            TYPE_SUBMIT_BAR -> SubmitBarHolder(DataBindingUtil.inflate(inflater, R.layout.item_view_submit_post_bar, parent, false))
            TYPE_CATEGORIES -> CategoryScrollViewHolder(this, CategoryScrollBar(context))
            TYPE_CAROUSEL -> CarouselHolder(DataBindingUtil.inflate(inflater, R.layout.item_carousel, parent, false))
            TYPE_PROGRESS -> ProgressViewHolder(this, ItemProgressBinding.inflate(inflater, parent, false))
            else -> PostHolder(DataBindingUtil.inflate(inflater, R.layout.item_post, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CategoryCardHolder -> holder.bind()
            is SubmitBarHolder -> holder.bind()
            is CategoryScrollViewHolder -> holder.bindCategories()
            is CarouselHolder -> holder.bind()
            is ProgressViewHolder -> holder.bind()
            is PostHolder -> holder.bind(posts[position - headerCount], position)
        }
        if (position == itemCount - 1) feedListener?.onLoadMore()
    }

    private inner class CategoryCardHolder(val binding: CategoryCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            with(binding.categoryCardView) {
                setCategoryDetailView(true)
                categoryBackListener = this@FeedPostAdapter.categoryBackListener
                categorySubscribeListener = this@FeedPostAdapter.categorySubscribeListener
                bind(categoryCard!!, bindingAdapterPosition)
            }
        }
    }

    /** A tap opens the submit screen. */
    private inner class SubmitBarHolder(val binding: ItemSubmitPostBarBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.avatar.setName(SessionManager.getInstance().user?.displayName)
            binding.root.setOnClickListener {
                ActivityNavigator.navigate(context, ActivityNavigator.ActivityDestination.SubmittedPost)
            }
        }
    }

    private inner class CarouselHolder(val binding: CarouselBindingBase) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.carouselTitle.text = featuredTitle
            binding.carouselView.setItems(featuredPosts, 0)
            binding.carouselView.setListener { view -> feedListener?.openPost(view) }
        }
    }

    private inner class PostHolder(val binding: PostItemBindingBase) : RecyclerView.ViewHolder(binding.root),
        PostView.ItemActionListener, DiscussionHeaderView.ActionListener {

        fun bind(post: DsApiPost, position: Int) {
            val postView = binding.postView
            postView.bind(post, position)
            postView.setTagToThisAndChildViews(post)
            postView.setAdapterPositionToThisAndChildViews(position)
            postView.setViewCallback(this)
            postView.setDiscussionCallback(this)
            postView.setShareCallback(PostView.ReactionCallback { view, type -> feedListener?.onReactionSelected(view, type) })
            postView.setCaptionsChangeListener { player -> feedListener?.showTextTrackDialog(player) }
            feedListener?.onPostViewBound(postView, post)
        }

        override fun onItemClick(postView: PostView) {
            feedListener?.openFullPost(postView)
        }

        /** The full post lists all of its categories. */
        override fun onCategoriesClick(postView: PostView, post: DsApiPost) {
            feedListener?.openFullPost(postView)
        }

        /** The tag line names the post's categories: the first it names opens that category's feed. */
        override fun onTagClick(tag: String) {
            val post = binding.postView.tag as? DsApiPost ?: return
            val category = post.categories.orEmpty().firstOrNull { !it.name.isNullOrEmpty() && tag.contains(it.name!!) } ?: return
            context.startActivity(Intent(context, CategoryDetailActivity::class.java).putExtra(FeedFragment.EXTRA_CATEGORY_ID, category.id))
        }

        override fun onCountClicked(view: DiscussionHeaderView, fragmentType: String?) {
            feedListener?.onDiscussionHeaderSelected(view)
        }

        override fun onLikeClicked(view: DiscussionHeaderView) {
            feedListener?.onDiscussionHeaderAction(view)
        }

        override fun onCommentClicked(view: DiscussionHeaderView) {
            feedListener?.onDiscussionHeaderClick(view)
        }

        override fun onShareClicked(view: DiscussionHeaderView) {
            feedListener?.onShareClicked(view)
        }
    }

    companion object {
        private const val TYPE_CAROUSEL = 1
        private const val TYPE_POST = 2
        private const val TYPE_SUBMIT_BAR = 3
        private const val TYPE_CATEGORIES = 4
        private const val TYPE_PROGRESS = 5
        private const val TYPE_CATEGORY_CARD = 6
    }
}
