/*
 * A conversation as listed: its id, participants, last message text and archived flag, matching
 * the conversation type field for field.
 */
package com.garlevio.dsapi.v1.type

data class DsApiConversationSummary(
    @JvmField var conversationId: String? = null,
    @JvmField var participants: List<DsApiConversationParticipant>? = null,
    @JvmField var lastMessageText: String? = null,
    @JvmField var isArchived: Boolean = false,
)
