/*
 * A comment in a post's discussion, with its text, author, dates, like and reply counts, and
 * visibility status.
 */
package com.garlevio.dsapi.v1.type

import java.util.Date

/**
 * A parentCommentId of 0 means the comment replies to no other comment, and
 * DsApiUtilities.isTopLevelComment tests exactly that.
 */
data class DsApiDiscussionComment(
    @JvmField var commentId: Long = 0L,
    @JvmField var parentCommentId: Long = 0L,
    @JvmField var postId: String? = null,
    @JvmField var commentText: String? = null,
    @JvmField var commentTextWithEntities: String? = null,
    @JvmField var creatorInfo: DsApiUserOverview? = null,
    @JvmField var createdDate: Date? = null,
    @JvmField var modifiedDate: Date? = null,
    @JvmField var isLikedByUser: Boolean = false,
    @JvmField var numberOfLikes: Long = 0L,
    @JvmField var numberOfReplies: Long = 0L,
    var visibilityStatus: DsApiEnums.FeedCommentVisibilityStatusEnum? = null,
)
