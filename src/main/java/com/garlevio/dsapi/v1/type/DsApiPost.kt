package com.garlevio.dsapi.v1.type

import java.util.Date

data class DsApiPost(
    @JvmField var postId: String? = null,
    @JvmField var title: String? = null,
    @JvmField var description: String? = null,
    @JvmField var content: String? = null,
    @JvmField var tagLine: String? = null,
    @JvmField var provider: String? = null,
    @JvmField var postType: String? = null, // Enum Value: ArticleTypeEnum
    var displayMode: DsApiEnums.DisplayModeEnum? = null,
    var postBylineType: DsApiEnums.ArticleBylineTypeEnum? = null,
    var liveStreamState: DsApiEnums.LiveStreamStateEnum? = null,
    @JvmField var author: DsApiPostAuthor? = null,
    @JvmField var creatorInfo: DsApiUserOverview? = null,
    @JvmField var creatorComments: String? = null,
    @JvmField var categories: List<DsApiCategory>? = null,
    @JvmField var documents: List<DsApiDocumentInfo>? = null,
    @JvmField var links: List<DsApiPost.Link>? = null,
    @JvmField var imageGallery: List<Map<String, DsApiImageInfo>>? = null,
    @JvmField var statistics: DsApiPostStatistics? = null,
    @JvmField var shareCommentRules: List<DsApiPostShareCommentRules>? = null,
    @JvmField var cleanPermaLink: String? = null,
    @JvmField var publishDate: Date? = null,
    @JvmField var startDate: Date? = null,
    @JvmField var eventStartDate: Date? = null,
    @JvmField var pinned: Boolean = false,
    @JvmField var sharable: Boolean = false,
    @JvmField var shareImagesOnly: Boolean = false,
    @JvmField var sharePoints: Int = 0,
    @JvmField var isSocialPost: Boolean = false,
    @JvmField var isLiveStream: Boolean = false,
    @JvmField var isLikedByUser: Boolean = false,
    @JvmField var isCommentedByUser: Boolean = false,
    @JvmField var isSharedByUser: Boolean = false,
    @JvmField var isBookmarkedByUser: Boolean = false,
    @JvmField var internalDiscussionsEnabled: Boolean = false,
    @JvmField var suggestedShareText: String? = null,
    @JvmField var suggestedShareTextList: List<String>? = null,
    @JvmField var shortSuggestedShareText: String? = null,
    @JvmField var shortSuggestedShareTextList: List<String>? = null,
    @JvmField var instagramSuggestedShareText: String? = null,
    @JvmField var instagramSuggestedShareTextList: List<String>? = null,
    @JvmField var media: DsApiPostMedia? = null,
    @JvmField var poll: DsApiQuestionWithOptions? = null,
    @JvmField var channelTypes: List<String>? = null,
    @JvmField var providerReactions: List<DsApiProviderReaction>? = null,
    @JvmField var endDate: Date? = null,
) {
    // Matches the stored name exactly, as in DsApiCommunitySettings: null or an unknown name gives null.
    fun getPostType(): DsApiEnums.ArticleTypeEnum? {
        for (type in DsApiEnums.ArticleTypeEnum.values()) {
            if (type.name == postType) return type
        }
        return null
    }

    data class Link(
        @JvmField var url: String? = null,
        @JvmField var title: String? = null,
    )
}
