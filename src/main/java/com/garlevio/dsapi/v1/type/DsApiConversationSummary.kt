package com.garlevio.dsapi.v1.type

data class DsApiConversationSummary(
    @JvmField var conversationId: String? = null,
)
