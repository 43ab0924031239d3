package com.garlevio.android.voicestorm.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CarouselBindingBase
import app.databinding.PostItemBindingBase
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.customviews.DiscussionHeaderView
import com.garlevio.android.voicestorm.customviews.PostView
import com.garlevio.dsapi.v1.type.DsApiPost
import androidx.databinding.DataBindingUtil

/**
 * A feed's rows: the featured posts' carousel (when there are any) above the post cards, in
 * [spanCount] columns.
 */
class FeedPostAdapter(private val context: Context, private val spanCount: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val posts = ArrayList<DsApiPost>()
    private var featuredPosts: List<DsApiPost> = emptyList()
    private var featuredTitle: String? = null
    private var feedListener: FeedListener? = null

    /** The carousel spans every column; a card takes one. */
    val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int = if (getItemViewType(position) == TYPE_CAROUSEL) spanCount else 1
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
        val start = itemCount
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

    override fun getItemCount(): Int = carouselCount + posts.size

    override fun getItemViewType(position: Int): Int = if (position < carouselCount) TYPE_CAROUSEL else TYPE_POST

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_CAROUSEL) {
            CarouselHolder(DataBindingUtil.inflate(inflater, R.layout.item_carousel, parent, false))
        } else {
            PostHolder(DataBindingUtil.inflate(inflater, R.layout.item_post, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CarouselHolder -> holder.bind()
            is PostHolder -> holder.bind(posts[position - carouselCount], position)
        }
        if (position == itemCount - 1) feedListener?.onLoadMore()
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

        /** The cards show no tags. */
        override fun onTagClick(tag: String) {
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
    }
}
