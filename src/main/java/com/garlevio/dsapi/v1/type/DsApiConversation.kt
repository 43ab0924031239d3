/*
 * A conversation's id, participants, last message text and archived flag, with the same fields as
 * the summary type.
 */
package com.garlevio.dsapi.v1.type

data class DsApiConversation(
    @JvmField var conversationId: String? = null,
    @JvmField var participants: List<DsApiConversationParticipant>? = null,
    @JvmField var lastMessageText: String? = null,
    @JvmField var isArchived: Boolean = false,
)
