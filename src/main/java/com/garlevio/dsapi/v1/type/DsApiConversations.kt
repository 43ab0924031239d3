/*
 * A list of conversation summaries with a total count that defaults to 0.
 */
package com.garlevio.dsapi.v1.type

data class DsApiConversations(
    @JvmField var conversations: List<DsApiConversationSummary>? = null,
    @JvmField var totalCount: Int = 0,
)
