package com.garlevio.android.voicestorm.feed

import android.view.View
import app.bindingadapters.MediaViewTracker
import com.garlevio.android.voicestorm.customviews.DiscussionHeaderView
import com.garlevio.android.voicestorm.customviews.DocumentsView
import com.garlevio.android.voicestorm.customviews.PostView
import com.garlevio.android.voicestorm.imagequickpoll.PollOptionGroupView
import com.garlevio.android.voicestorm.media.TextTrackOption
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiDocumentInfo
import com.garlevio.dsapi.v1.type.DsApiEnums
import com.garlevio.dsapi.v1.type.DsApiModule
import com.garlevio.dsapi.v1.type.DsApiPost
import com.garlevio.dsapi.v1.type.DsApiSurveyResults
import com.garlevio.dscore.ui.components.TabModel
import com.garlevio.feed.ui.CategoryCardView
import model.CategoryModel

/**
 * What a feed's cards ask of the screen that shows them: a card's share panel, documents and
 * video report here too. Members a screen has no use for do nothing.
 */
interface FeedListener : ShareView.ShareListener, DocumentsView.DocumentEventListener, MediaViewTracker.MediaViewListener,
    View.OnClickListener {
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

    /** A tap on an image poll's option. */
    fun onPollOptionSelected(pollOptionGroupView: PollOptionGroupView, discussionId: Long, optionId: Int) {}

    /** A tap on one of the community's quick links; the view's tag is the link. */
    fun onQuickLinkClick(v: View?) {}

    /** A tap on a category card's subscribe button. */
    fun onCategoryCardClick(model: CategoryModel, position: Int, categoryCardView: CategoryCardView) {}

    override fun onShareClick(view: ShareView) {}

    override fun onShareLongPress(view: ShareView) {}

    override fun onDocumentClick(documentsView: DocumentsView, documentInfo: DsApiDocumentInfo) {}

    override fun onMediaViewEvent(mediaViewTracker: MediaViewTracker, eventType: DsApiEnums.MediaViewEventTypeEnum) {}

    override fun onClick(view: View) {}

    fun onPostSelected(post: DsApiPost) {}

    fun openPostById(postId: String) {}

    fun onDiscussionHeaderTitle(discussionHeaderView: DiscussionHeaderView, discussionTitle: String?) {}

    fun onItemInserted(item: TabModel?) {}

    fun onItemChanged(item: TabModel?) {}

    fun onItemUpdated(item: TabModel?) {}

    fun onSurveyResults(post: DsApiPost, surveyResults: DsApiSurveyResults) {}

    fun onPostStatsUpdated(postId: String, likes: Long, comments: Long, shares: Long) {}

    fun onRefreshRequested() {}

    fun onPostReshare(post: DsApiPost) {}

    /** The community's modules, for the cards that show them. */
    fun updateModules(modulesMap: Map<Long, DsApiModule>) {}

    fun onResponseReceived(response: DsApiResponse<*>?) {}

    fun onPostAction(post: DsApiPost, what: Int, vararg args: Any) {}

    fun onUrlDataReceived(urlData: Map<String, String?>, position: Int) {}

    fun onResponseExtra(response: DsApiResponse<*>?, methodName: Int, extra: Any) {}
}
