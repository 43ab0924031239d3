package com.garlevio.dsapi.v1

import android.content.Context
import android.util.Log
import api.endpoints.UserEndpoints
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.dsapi.v1.type.DsApiImageInfo
import com.garlevio.dsapi.v1.type.DsApiPost
import com.garlevio.dsapi.v1.type.DsApiConversationParticipant
import com.garlevio.dsapi.v1.type.DsApiUserOverview
import com.garlevio.dsapi.v1.type.DsApiDiscussionComment
import com.cooperhealth.pulseplus.dysi.R
import network.ApiRequest
import java.text.ParseException
import java.util.Date
import session.SessionManager

object DsApiUtilities {
    @JvmStatic
    fun isSuccess(response: DsApiResponse<*>?): Boolean =
        response != null && response.error == null && response.exception == null

    /** A date as the API writes it (UTC, ISO 8601), or null when the text is none. */
    @JvmStatic
    fun parseDate(text: String?): Date? =
        try {
            text?.let { DsApi.dateFormat().parse(it) }
        } catch (e: ParseException) {
            null
        }

    /**
     * Sends the request on the calling thread and logs a failure under the caller's tag and name.
     */
    @JvmStatic
    fun executeCall(tag: String, name: String, request: ApiRequest): DsApiResponse<*> {
        val response = VoiceStormApp.instance.dsApi.send<Any>(request)
        if (!isSuccess(response)) {
            Log.w(tag, "$name failed: ${response.error ?: response.exception}")
        }
        return response
    }

    /** Logs a failed response under the caller's tag and the call's name. */
    @JvmStatic
    fun logResponse(tag: String, name: String, response: DsApiResponse<*>?) {
        if (!isSuccess(response)) {
            Log.w(tag, "$name failed: ${response?.error ?: response?.exception}")
        }
    }

    /** The post's first image, in the size that fits [maxWidth]; null when it has none. */
    @JvmStatic
    fun getPostImage(post: DsApiPost, maxWidth: Int): DsApiImageInfo? =
        post.imageGallery?.firstOrNull()?.let { pickSize(it.values, maxWidth, 0) }

    /** Each gallery image in the size that fits the given box. */
    @JvmStatic
    fun getGalleryImages(gallery: List<Map<String, DsApiImageInfo>>?, maxWidth: Int, maxHeight: Int): List<DsApiImageInfo> =
        gallery.orEmpty().mapNotNull { pickSize(it.values, maxWidth, maxHeight) }

    /** The smallest size at least as wide (and high, when given) as asked, else the largest. */
    private fun pickSize(sizes: Collection<DsApiImageInfo>, maxWidth: Int, maxHeight: Int): DsApiImageInfo? {
        val bySize = sizes.sortedBy { it.width }
        return bySize.firstOrNull { it.width >= maxWidth && (maxHeight <= 0 || it.height >= maxHeight) } ?: bySize.lastOrNull()
    }
    /** The signed-in user's record; an error here may say what the user must do first. */
    @JvmStatic
    fun fetchUserStatus(): DsApiResponse<*> =
        VoiceStormApp.instance.dsApi.send<Any>(UserEndpoints.getUser(SessionManager.getInstance().userId, null))

    @JvmStatic
    fun getDisplayName(context: Context, participant: DsApiConversationParticipant): String =
        listOfNotNull(participant.firstName, participant.lastName).joinToString(" ")

    @JvmStatic
    fun getDisplayName(context: Context, user: DsApiUserOverview?): String = user?.displayName.orEmpty()

    /** The largest size of an image, as the member [userId] is shown it. */
    @JvmStatic
    fun getPrimaryImage(images: Map<String, DsApiImageInfo>?, userId: Long): DsApiImageInfo? =
        images?.values?.maxByOrNull { it.width }

    /** A comment on the post itself, not a reply to another comment. */
    @JvmStatic
    fun isTopLevelComment(comment: DsApiDiscussionComment): Boolean = comment.parentCommentId == 0L

    /** A mentioned member's name; members who chose not to be named show as anonymous. */
    @JvmStatic
    fun formatUserName(context: Context, name: String?): String =
        if (name == null || name == "null") context.getString(R.string.anonymous_user) else name
}
