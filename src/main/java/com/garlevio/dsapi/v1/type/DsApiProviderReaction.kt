package com.garlevio.dsapi.v1.type

data class DsApiProviderReaction(
    var reactionType: DsApiEnums.ProviderReactionTypeEnum? = null,
    @JvmField var displayText: String? = null,
    @JvmField var maxCharacterLimit: Int = 0,
)
