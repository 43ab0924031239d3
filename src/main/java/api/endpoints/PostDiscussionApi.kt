/*
 * Builds requests for a post's likes and discussion comments: adding, reading, listing, editing
 * and deleting them. Each method fills a LinkedHashMap with the optional activity values, an
 * optional userId and any required values, and omits null arguments. The path is built from the
 * post id and, for comment-level calls, the comment id. Adding and removing a like use the same
 * path, told apart only by POST versus DELETE. getComment, updateComment and deleteComment
 * likewise share one comment path. Listing calls take limit with optional before and after values.
 */
package api.endpoints

import network.ApiRequest
import network.ApiRequest.ApiRequestBuilder
import com.garlevio.dsapi.v1.type.DsApiContinuableUserOverview
import com.garlevio.dsapi.v1.type.DsApiDiscussionComment
import com.garlevio.dsapi.v1.type.DsApiDiscussionComments
import com.garlevio.dsapi.v1.type.DsApiDiscussionIndividualComment
import com.garlevio.dsapi.v1.type.DsApiEnums.UserActivityReasonEnum
import com.garlevio.dsapi.v1.type.DsApiEnums.UserActivitySourceEnum
import com.garlevio.dsapi.v1.type.DsApiSuccess
import java.util.LinkedHashMap

object PostDiscussionApi {
    /**
     * commentId is required but appears only in the path, never in the map.
     */
    fun deleteComment(
    id: String,
    userActivitySource: UserActivitySourceEnum?,
    userActivityReason: UserActivityReasonEnum?,
    activityDetail: String?,
    commentId: Long,
    userId: Long?,
    ) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        userActivitySource?.let { params["activitySource"] = userActivitySource.name }
        userActivityReason?.let { params["activityReason"] = userActivityReason.name }
        activityDetail?.let { params["activityDetail"] = activityDetail }
        userId?.let { params["userId"] = userId }
        // Only the DELETE method separates this request from getComment and updateComment, which
        // build the same path.
        return ApiRequestBuilder(DsApiSuccess::class, "DELETE", "post/$id/discussion/$commentId", false).params(params).build()
    }

    fun deleteCommentLike(
    id: String,
    userActivitySource: UserActivitySourceEnum?,
    userActivityReason: UserActivityReasonEnum?,
    activityDetail: String?,
    commentId: Long,
    userId: Long?,
    ) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        userActivitySource?.let { params["activitySource"] = userActivitySource.name }
        userActivityReason?.let { params["activityReason"] = userActivityReason.name }
        activityDetail?.let { params["activityDetail"] = activityDetail }
        userId?.let { params["userId"] = userId }
        // addCommentLike posts to this same path, so the method alone decides between adding and
        // removing the comment like.
        return ApiRequestBuilder(DsApiSuccess::class, "DELETE", "post/$id/discussion/$commentId/like", false).params(params).build()
    }

    fun deleteLike(
    id: String,
    userActivitySource: UserActivitySourceEnum?,
    userActivityReason: UserActivityReasonEnum?,
    activityDetail: String?,
    userId: Long?,
    ) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        userActivitySource?.let { params["activitySource"] = userActivitySource.name }
        userActivityReason?.let { params["activityReason"] = userActivityReason.name }
        activityDetail?.let { params["activityDetail"] = activityDetail }
        userId?.let { params["userId"] = userId }
        // This removes a like on the post as a whole. It is paired with addLike on post/$id/like.
        return ApiRequestBuilder(DsApiSuccess::class, "DELETE", "post/$id/like", false).params(params).build()
    }

    fun getComment(
    id: String,
    userActivitySource: UserActivitySourceEnum?,
    userActivityReason: UserActivityReasonEnum?,
    activityDetail: String?,
    commentId: Long,
    userId: Long?,
    ) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        userActivitySource?.let { params["activitySource"] = userActivitySource.name }
        userActivityReason?.let { params["activityReason"] = userActivityReason.name }
        activityDetail?.let { params["activityDetail"] = activityDetail }
        userId?.let { params["userId"] = userId }
        // This read sends the same optional activity and user values that the write calls send,
        // and it returns DsApiDiscussionIndividualComment.
        return ApiRequestBuilder(DsApiDiscussionIndividualComment::class, "GET", "post/$id/discussion/$commentId", false).params(params).build()
    }

    fun listCommentLikes(
    id: String,
    commentId: Long,
    limit: Int,
    before: Long?,
    after: Long?,
    ) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        // limit is always sent, while before and after are optional. If both are passed, both keys
        // are added, since this method does not check them against each other.
        params["limit"] = limit
        before?.let { params["before"] = before }
        after?.let { params["after"] = after }
        return ApiRequestBuilder(DsApiContinuableUserOverview::class, "GET", "post/$id/discussion/$commentId/like/list", false).params(params).build()
    }

    fun listComments(
    id: String,
    parentCommentId: Long?,
    before: Long?,
    after: Long?,
    limit: Int,
    ) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        parentCommentId?.let { params["parentCommentId"] = parentCommentId }
        before?.let { params["before"] = before }
        after?.let { params["after"] = after }
        // Here limit is added after the optional cursors, so the key order differs from listLikes
        // and listCommentLikes.
        params["limit"] = limit
        return ApiRequestBuilder(DsApiDiscussionComments::class, "GET", "post/$id/discussion", false).params(params).build()
    }

    fun listLikes(
    id: String,
    limit: Int,
    before: Long?,
    after: Long?,
    ) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        params["limit"] = limit
        before?.let { params["before"] = before }
        after?.let { params["after"] = after }
        // Uses the same limit and cursor handling as listCommentLikes, but the path covers likes
        // on the whole post.
        return ApiRequestBuilder(DsApiContinuableUserOverview::class, "GET", "post/$id/like/list", false).params(params).build()
    }

    fun addCommentLike(
    id: String,
    userActivitySource: UserActivitySourceEnum?,
    userActivityReason: UserActivityReasonEnum?,
    activityDetail: String?,
    commentId: Long,
    userId: Long?,
    ) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        userActivitySource?.let { params["activitySource"] = userActivitySource.name }
        userActivityReason?.let { params["activityReason"] = userActivityReason.name }
        activityDetail?.let { params["activityDetail"] = activityDetail }
        userId?.let { params["userId"] = userId }
        return ApiRequestBuilder(DsApiSuccess::class, "POST", "post/$id/discussion/$commentId/like", false).params(params).build()
    }

    fun addComment(
    id: String,
    userActivitySource: UserActivitySourceEnum?,
    userActivityReason: UserActivityReasonEnum?,
    activityDetail: String?,
    commentText: String,
    commentTextWithEntities: String?,
    parentCommentId: Long?,
    userId: Long?,
    ) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        userActivitySource?.let { params["activitySource"] = userActivitySource.name }
        userActivityReason?.let { params["activityReason"] = userActivityReason.name }
        activityDetail?.let { params["activityDetail"] = activityDetail }
        // commentText is required and always sent. commentTextWithEntities is optional and is sent
        // alongside it, not in place of it.
        params["commentText"] = commentText
        commentTextWithEntities?.let { params["commentTextWithEntities"] = commentTextWithEntities }
        // A non-null parentCommentId is sent with the new comment, and null omits the key.
        parentCommentId?.let { params["parentCommentId"] = parentCommentId }
        userId?.let { params["userId"] = userId }
        return ApiRequestBuilder(DsApiDiscussionComment::class, "POST", "post/$id/discussion", false).params(params).build()
    }

    fun addLike(
    id: String,
    userActivitySource: UserActivitySourceEnum?,
    userActivityReason: UserActivityReasonEnum?,
    activityDetail: String?,
    userId: Long?,
    ) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        userActivitySource?.let { params["activitySource"] = userActivitySource.name }
        userActivityReason?.let { params["activityReason"] = userActivityReason.name }
        activityDetail?.let { params["activityDetail"] = activityDetail }
        userId?.let { params["userId"] = userId }
        // This returns DsApiSuccess, while addComment returns DsApiDiscussionComment.
        return ApiRequestBuilder(DsApiSuccess::class, "POST", "post/$id/like", false).params(params).build()
    }

    fun updateComment(
    id: String,
    userActivitySource: UserActivitySourceEnum?,
    userActivityReason: UserActivityReasonEnum?,
    activityDetail: String?,
    commentId: Long,
    commentText: String,
    commentTextWithEntities: String?,
    userId: Long?,
    ) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        userActivitySource?.let { params["activitySource"] = userActivitySource.name }
        userActivityReason?.let { params["activityReason"] = userActivityReason.name }
        activityDetail?.let { params["activityDetail"] = activityDetail }
        // Editing resends the full commentText, which is required just as in addComment. There is
        // no parentCommentId argument here.
        params["commentText"] = commentText
        commentTextWithEntities?.let { params["commentTextWithEntities"] = commentTextWithEntities }
        userId?.let { params["userId"] = userId }
        // PUT on the comment's own path, which is shared with getComment and deleteComment. The
        // response type matches addComment.
        return ApiRequestBuilder(DsApiDiscussionComment::class, "PUT", "post/$id/discussion/$commentId", false).params(params).build()
    }

}
