package api.endpoints

import network.ApiRequest
import network.ApiRequest.ApiRequestBuilder
import com.garlevio.dsapi.v1.type.DsApiConversation
import com.garlevio.dsapi.v1.type.DsApiConversationMessage
import com.garlevio.dsapi.v1.type.DsApiConversations
import com.garlevio.dsapi.v1.type.DsApiConversationsCount
import com.garlevio.dsapi.v1.type.DsApiEnums
import com.garlevio.dsapi.v1.type.DsApiSuccess

import java.util.Date
import java.util.LinkedHashMap

/**
 * Stateless factory for conversation requests. Conversation IDs are Strings placed into paths as
 * given. Null optional arguments are left out of the map rather than sent as null.
 */
object ConversationEndpoints {
    /**
     * Get the messages in a conversation
     *
     * @param skip Skip N number of items.
     * @param take Take N number of items.
     * @param beforeDate Return messages from before this date
     * @param onlyUnread Should the conversation only include new un-read messages
     * @param markAsRead Should the messages be marked as read
     * @param includePosts Should the response include the posts that have been shared
     */
    fun getConversation(
        id: String,
        skip: Int?,
        take: Int?,
        query: String?,
        beforeDate: Date?,
        onlyUnread: Boolean?,
        markAsRead: Boolean?,
        includePosts: Boolean?
    ): ApiRequest {
        // LinkedHashMap keeps parameters in insertion order: skip, take, query, then the date and
        // flags.
        val params = LinkedHashMap<String, Any?>()

        skip?.let { params.put("skip", it) }
        take?.let { params.put("take", it) }
        query?.let { params.put("query", it) }
        // beforeDate is put as the Date object; no formatting happens here.
        beforeDate?.let { params.put("beforeDate", it) }
        onlyUnread?.let { params.put("onlyUnread", it) }
        // markAsRead is sent only when the caller gives a value, true or false. Null leaves the
        // key out.
        markAsRead?.let { params.put("markAsRead", it) }
        includePosts?.let { params.put("includePosts", it) }

        return ApiRequestBuilder(
            responseType = DsApiConversation::class,
            method = "GET",
            relativePath = "conversations/$id",
            requiresAuthToken = false
        ).params(params).build()
    }

    /**
     * Get conversations between users
     *
     * @param archived Should the conversations be from the active or archived inbox
     * @param skip Skip N number of items.
     * @param take Take N number of items.
     */
    fun getConversations(
        archived: Boolean?,
        skip: Int?,
        take: Int?,
        query: String?
    ): ApiRequest {
        val params = LinkedHashMap<String, Any?>()

        // archived is omitted when null, so the request carries no inbox choice at all.
        archived?.let { params.put("archived", it) }
        skip?.let { params.put("skip", it) }
        take?.let { params.put("take", it) }
        query?.let { params.put("query", it) }

        return ApiRequestBuilder(
            responseType = DsApiConversations::class,
            method = "GET",
            relativePath = "conversations",
            requiresAuthToken = false
        ).params(params).build()
    }

    /**
     * Get a user's count of conversations
     */
    fun getConversationsCount() =
        ApiRequestBuilder(
            responseType = DsApiConversationsCount::class,
            method = "GET",
            relativePath = "conversations/count",
            requiresAuthToken = false
        ).build()

    /**
     * Archive a conversation
     */
    fun archiveConversation(id: String) =
        ApiRequestBuilder(
            responseType = DsApiSuccess::class,
            method = "POST",
            relativePath = "conversations/$id/archive",
            requiresAuthToken = false
        ).build()

    /**
     * Mark a conversation as read
     */
    fun markConversationRead(id: String) =
        ApiRequestBuilder(
            responseType = DsApiSuccess::class,
            method = "POST",
            relativePath = "conversations/$id/read",
            requiresAuthToken = false
        ).build()

    /**
     * Add a message to a conversation
     *
     * @param messageText The message text
     * @param messageTextWithEntities The message text broken down by entities for rich styling
     * @param postId Post ID of a post to share with this group, if any
     * @param includePosts Should the response include the posts that have been shared
     */
    fun replyToConversation(id: String, messageText: String?, messageTextWithEntities: String?, postId: String?, includePosts: Boolean?): ApiRequest {
        // Every field is optional. With all arguments null, the reply request carries an empty
        // parameter map.
        val params = LinkedHashMap<String, Any?>()

        messageText?.let { params.put("messageText", messageText) }
        messageTextWithEntities?.let { params.put("messageTextWithEntities", messageTextWithEntities) }
        postId?.let { params.put("postId", postId) }
        includePosts?.let { params.put("includePosts", includePosts) }

        return ApiRequestBuilder(
            responseType = DsApiConversationMessage::class,
            method = "POST",
            relativePath = "conversations/$id/reply",
            requiresAuthToken = false
        ).params(params).build()
    }

    /**
     * Un-archive a conversation
     */
    fun unarchiveConversation(id: String) =
        ApiRequestBuilder(
            responseType = DsApiSuccess::class,
            method = "POST",
            relativePath = "conversations/$id/unarchive",
            requiresAuthToken = false
        ).build()

    /**
     * Create a new conversation
     *
     * @param conversationType The type of this conversation
     * @param messageText The message text
     * @param messageTextWithEntities The message text broken down by entities for rich styling
     * @param postId Post ID of a post to share with this group, if any
     * @param skip Skip N number of messages.
     * @param take Take N number of messages.
     * @param userIds User IDs to add as participants
     * @param inviteEmails Email addresses to invite and add as participants
     * @param includePosts Should the response include the posts that have been shared
     */
    fun createConversation(
        conversationType: DsApiEnums.ConversationTypeEnum?,
        messageText: String?,
        messageTextWithEntities: String?,
        postId: String?,
        skip: Int?,
        take: Int?,
        userIds: List<Any>?,
        inviteEmails: List<Any>?,
        includePosts: Boolean?
    ): ApiRequest {
        // skip and take here are sent with the create request. Per the doc above they page the
        // messages, not the conversations.
        val params = LinkedHashMap<String, Any?>()

        // conversationType is sent by enum name.
        conversationType?.let { params.put("conversationType", it.name) }
        messageText?.let { params.put("messageText", it) }
        messageTextWithEntities?.let { params.put("messageTextWithEntities", it) }
        postId?.let { params.put("postId", it) }
        skip?.let { params.put("skip", it) }
        take?.let { params.put("take", it) }
        // userIds and inviteEmails are comma-joined via toString(), e.g. [12, 34] becomes "12,34".
        // An empty list still adds the key.
        userIds?.let { params.put("userIds", userIds.joinToString(",")) }
        inviteEmails?.let { params.put("inviteEmails", inviteEmails.joinToString(",")) }
        includePosts?.let { params.put("includePosts", it) }

        return ApiRequestBuilder(
            responseType = DsApiConversation::class,
            method = "POST",
            relativePath = "conversations",
            requiresAuthToken = false
        ).params(params).build()
    }
}
