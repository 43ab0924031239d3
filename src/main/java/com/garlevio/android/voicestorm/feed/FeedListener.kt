package com.garlevio.android.voicestorm.feed

import android.view.View
import com.garlevio.android.voicestorm.customviews.DiscussionHeaderView
import com.garlevio.android.voicestorm.customviews.PostView
import com.garlevio.android.voicestorm.media.TextTrackOption
import com.garlevio.dsapi.v1.type.DsApiEnums
import com.garlevio.dsapi.v1.type.DsApiPost

/**
 * What a feed's cards ask of the screen that shows them.
 */
interface FeedListener {
    /** A card was given its post; its media's listeners are set here. */
    fun onPostViewBound(postView: PostView, post: DsApiPost)

    /** A tap on a card. */
    fun openFullPost(postView: PostView)

    /** A tap on a post of the carousel; the view's tag is the post. */
    fun openPost(view: View)

    /** A tap on a like, comment or share count. */
    fun onDiscussionHeaderSelected(discussionHeaderView: DiscussionHeaderView)

    /** A tap on like. */
    fun onDiscussionHeaderAction(discussionHeaderView: DiscussionHeaderView)

    /** A tap on comment. */
    fun onDiscussionHeaderClick(discussionHeaderView: DiscussionHeaderView)

    /** A tap on share: the share screen. */
    fun onShareClicked(discussionHeaderView: DiscussionHeaderView)

    /** A reaction to a social network's post (like, comment, share there). */
    fun onReactionSelected(view: View, reactionType: DsApiEnums.ProviderReactionTypeEnum)

    /** The captions button of a card's video. */
    fun showTextTrackDialog(player: TextTrackOption)

    /** The last card came into view. */
    fun onLoadMore()

    /** The feed was given no posts. */
    fun onFeedEmpty()
}
