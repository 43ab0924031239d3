/*
 * Builds ApiRequest descriptions for post endpoints without sending anything: each function picks
 * a response class, an HTTP method and a relative path, then fills a parameter map and calls
 * build(). Required arguments are always put into the map, while nullable ones are added only when
 * non-null, so an omitted argument leaves its key out rather than sending a null. Enum values go
 * in by their name, and most lists become one comma-separated string. Functions share no state,
 * and each call returns a new ApiRequest, so calls can be made in any order and repeated freely.
 */
package api.endpoints

import com.garlevio.dsapi.v1.type.DsApiEnums.ApprovalStateEnum
import com.garlevio.dsapi.v1.type.DsApiEnums.ArticleBylineTypeEnum
import com.garlevio.dsapi.v1.type.DsApiEnums.ArticleTypeEnum
import com.garlevio.dsapi.v1.type.DsApiEnums.DisplayModeEnum
import com.garlevio.dsapi.v1.type.DsApiEnums.FeedCommentVisibilityStatusEnum
import com.garlevio.dsapi.v1.type.DsApiEnums.PostIncludesEnum
import com.garlevio.dsapi.v1.type.DsApiEnums.PostNotificationTypeEnum
import com.garlevio.dsapi.v1.type.DsApiEnums.ProviderReactionTypeEnum
import com.garlevio.dsapi.v1.type.DsApiEnums.ScheduleTypeEnum
import com.garlevio.dsapi.v1.type.DsApiEnums.ShortUrlTypeEnum
import com.garlevio.dsapi.v1.type.DsApiEnums.TranslationItemEnum
import com.garlevio.dsapi.v1.type.DsApiEnums.TrendingTypeEnum
import com.garlevio.dsapi.v1.type.DsApiEnums.UserActivityReasonEnum
import com.garlevio.dsapi.v1.type.DsApiEnums.UserActivitySourceEnum
import com.garlevio.dsapi.v1.type.DsApiPost
import com.garlevio.dsapi.v1.type.DsApiPostAuthor
import com.garlevio.dsapi.v1.type.DsApiPostComment
import com.garlevio.dsapi.v1.type.DsApiPostImport
import com.garlevio.dsapi.v1.type.DsApiPostStream
import com.garlevio.dsapi.v1.type.DsApiPostTranslation
import com.garlevio.dsapi.v1.type.DsApiPostUsersShared
import com.garlevio.dsapi.v1.type.DsApiPosts
import com.garlevio.dsapi.v1.type.DsApiRecommendedPosts
import com.garlevio.dsapi.v1.type.DsApiShortenUrl
import com.garlevio.dsapi.v1.type.DsApiStartUploadPostVideo
import com.garlevio.dsapi.v1.type.DsApiSuccess
import com.garlevio.dsapi.v1.type.DsApiTrendingPosts
import network.ApiRequest
import java.util.Date

/**
 * A stateless singleton whose functions only assemble requests; executing the returned ApiRequest
 * and parsing the response into the given class happen outside this object.
 */
object PostApi {
    /**
     * Fetches one post as DsApiPost; id is placed into the path exactly as given, with no encoding
     * here.
     */
    fun getPost(
        id: String,
        include: List<PostIncludesEnum>?,
        userId: Long?,
    ): ApiRequest =
        ApiRequest.ApiRequestBuilder(DsApiPost::class, "GET", "post/$id", false)
            .params(
                mutableMapOf<String, Any>().apply {
                    // Each PostIncludesEnum contributes its name, so a list of two constants X and
                    // Y becomes "X,Y"; an empty list still adds the key with an empty value, since
                    // only null skips it.
                    include?.let { put("include", it.joinToString(",") { ch -> ch.name }) }
                    // The Long is stored as a number, not converted to text; how map values are
                    // serialized is left to ApiRequest.
                    userId?.let { put("userId", it) }
                },
            ).build()

    /**
     * Pages through users who shared a post; with both skip and take null the map is empty and
     * only the path identifies the request.
     */
    fun getPostSharingUsers(
        id: String,
        skip: Int?,
        take: Int?,
    ): ApiRequest =
        ApiRequest.ApiRequestBuilder(DsApiPostUsersShared::class, "GET", "post/$id/shares/users", false)
            .params(
                mutableMapOf<String, Any>().apply {
                    // skip and take are independent, so either can be sent without the other.
                    skip?.let { put("skip", it) }
                    take?.let { put("take", it) }
                },
            ).build()

    /**
     * Defaults of null let callers pass only ids, as in getPosts(listOf("a", "b")).
     */
    fun getPosts(
        ids: List<String>,
        include: List<PostIncludesEnum>? = null,
        userId: Long? = null,
    ): ApiRequest =
        ApiRequest.ApiRequestBuilder(DsApiPosts::class, "GET", "posts", false)
            .params(
                mutableMapOf<String, Any>().apply {
                    // ids is always sent; listOf("a", "b") yields "a,b", and an empty list still
                    // sends the key with an empty value.
                    put("ids", ids.joinToString(","))
                    include?.let { put("include", it.joinToString(",") { ch -> ch.name }) }
                    userId?.let { put("userId", it) }
                },
            ).build()

    /**
     * Public stream request using skip/take paging, which differs from the cursor-style after
     * parameter used by getRecommendedPosts.
     */
    fun getPublicPosts(
        include: List<PostIncludesEnum>?,
        idsOnly: Boolean?,
        skip: Int?,
        take: Int?,
    ): ApiRequest =
        ApiRequest.ApiRequestBuilder(DsApiPostStream::class, "GET", "posts/public", false)
            .params(
                mutableMapOf<String, Any>().apply {
                    include?.let { put("include", it.joinToString(",") { ch -> ch.name }) }
                    // idsOnly is stored as a Boolean object, so both true and false are sent when
                    // given; only null omits it.
                    idsOnly?.let { put("idsOnly", it) }
                    skip?.let { put("skip", it) }
                    take?.let { put("take", it) }
                },
            ).build()

    /**
     * Recommended feed; its paging uses take plus an after string that is forwarded untouched.
     */
    fun getRecommendedPosts(
        take: Int?,
        after: String?,
        include: List<PostIncludesEnum>?,
    ): ApiRequest =
        ApiRequest.ApiRequestBuilder(DsApiRecommendedPosts::class, "GET", "posts/recommended", false)
            .params(
                mutableMapOf<String, Any>().apply {
                    take?.let { put("take", it) }
                    // after is put verbatim; this code neither builds nor checks its contents.
                    after?.let { put("after", it) }
                    include?.let { put("include", it.joinToString(",") { ch -> ch.name }) }
                },
            ).build()

    /**
     * The trending type argument is named tte here but is sent under the key trendingType.
     */
    fun getTrendingPosts(
        tte: TrendingTypeEnum?,
        skip: Int?,
        take: Int?,
        include: List<PostIncludesEnum>?,
    ): ApiRequest =
        ApiRequest.ApiRequestBuilder(DsApiTrendingPosts::class, "GET", "posts/trending", false)
            .params(
                mutableMapOf<String, Any>().apply {
                    // Enum values go in by name, matching how include values are encoded.
                    tte?.let { put("trendingType", it.name) }
                    skip?.let { put("skip", it) }
                    take?.let { put("take", it) }
                    include?.let { put("include", it.joinToString(",") { ch -> ch.name }) }
                },
            ).build()

    /**
     * Finishes a post video upload; ticket and mimeType are required and always sent, while the
     * dimensions and duration are sent only when known.
     */
    fun completePostVideo(
        id: String,
        ticket: String,
        width: Int?,
        height: Int?,
        mimeType: String,
        duration: Long?,
    ): ApiRequest =
        ApiRequest.ApiRequestBuilder(DsApiSuccess::class, "POST", "post/$id/completevideo", false)
            .params(
                mutableMapOf<String, Any>().apply {
                    // Unlike the optional fields below, ticket is put unconditionally.
                    put("ticket", ticket)
                    width?.let { put("width", it) }
                    height?.let { put("height", it) }
                    put("mimeType", mimeType)
                    // duration is a Long and is stored without conversion, like the Int width and
                    // height.
                    duration?.let { put("duration", it) }
                },
            ).build()

    /**
     * title is the only non-nullable argument; every other field is optional and appears in the
     * map only when supplied, so a create call can send anything from just the title up to all
     * listed keys.
     */
    fun createPost(
        description: String?,
        tagLine: String?,
        content: String?,
        creatorComments: String?,
        location: String?,
        permaLink: String?,
        internalDiscussionsEnabled: Boolean?,
        isLikeable: Boolean?,
        title: String,
        titleWithEntities: String?,
        memberVideoUrl: String?,
        postType: ArticleTypeEnum?,
        postBylineType: ArticleBylineTypeEnum?,
        provider: String?,
        approvalState: ApprovalStateEnum?,
        displayMode: DisplayModeEnum?,
        sharable: Boolean?,
        startDate: Date?,
        endDate: Date?,
        eventStartDate: Date?,
        eventEndDate: Date?,
        providerTimeStamp: Date?,
        suggestedShareText: String?,
        shortSuggestedShareText: String?,
        instagramSuggestedShareText: String?,
        sharePoints: Int?,
        clickPoints: Int?,
        providerPostId: String?,
        classification: String?,
        shareWithImages: Boolean?,
        shareImagesOnly: Boolean?,
        links: List<*>?,
        tags: List<*>?,
        largeImageAssetId: String?,
        language: String?,
        documents: List<String>?,
        author: DsApiPostAuthor?,
        creatorId: Long?,
        displayCreator: Boolean?,
        categoryIds: List<String>?,
        targetIds: List<String>?,
        imageGallery: List<*>?,
    ): ApiRequest =
        ApiRequest.ApiRequestBuilder(DsApiPost::class, "POST", "post", false)
            .params(
                mutableMapOf<String, Any>().apply {
                    // mutableMapOf keeps insertion order, so keys are stored in the order of these
                    // statements.
                    description?.let { put("description", it) }
                    tagLine?.let { put("tagLine", it) }
                    content?.let { put("content", it) }
                    creatorComments?.let { put("creatorComments", it) }
                    location?.let { put("location", it) }
                    permaLink?.let { put("permaLink", it) }
                    internalDiscussionsEnabled?.let { put("internalDiscussionsEnabled", it) }
                    isLikeable?.let { put("isLikeable", it) }
                    put("title", title)
                    titleWithEntities?.let { put("titleWithEntities", it) }
                    memberVideoUrl?.let { put("memberVideoUrl", it) }
                    // ArticleTypeEnum, ArticleBylineTypeEnum, ApprovalStateEnum and
                    // DisplayModeEnum all go in as their constant names.
                    postType?.let { put("postType", it.name) }
                    postBylineType?.let { put("postBylineType", it.name) }
                    provider?.let { put("provider", it) }
                    approvalState?.let { put("approvalState", it.name) }
                    displayMode?.let { put("displayMode", it.name) }
                    sharable?.let { put("sharable", it) }
                    // Dates are stored as java.util.Date objects; no formatting to text happens in
                    // this function.
                    startDate?.let { put("startDate", it) }
                    endDate?.let { put("endDate", it) }
                    eventStartDate?.let { put("eventStartDate", it) }
                    eventEndDate?.let { put("eventEndDate", it) }
                    providerTimeStamp?.let { put("providerTimeStamp", it) }
                    suggestedShareText?.let { put("suggestedShareText", it) }
                    shortSuggestedShareText?.let { put("shortSuggestedShareText", it) }
                    instagramSuggestedShareText?.let { put("instagramSuggestedShareText", it) }
                    sharePoints?.let { put("sharePoints", it) }
                    clickPoints?.let { put("clickPoints", it) }
                    providerPostId?.let { put("providerPostId", it) }
                    classification?.let { put("classification", it) }
                    shareWithImages?.let { put("shareWithImages", it) }
                    shareImagesOnly?.let { put("shareImagesOnly", it) }
                    // links, tags and imageGallery are put as list objects, whereas documents,
                    // categoryIds and targetIds below are flattened to comma-joined strings.
                    links?.let { put("links", it) }
                    tags?.let { put("tags", it) }
                    largeImageAssetId?.let { put("largeImageAssetId", it) }
                    language?.let { put("language", it) }
                    // A document list such as listOf("d1", "d2") becomes "d1,d2"; an empty list
                    // sends an empty value.
                    documents?.let { put("documents", it.joinToString(",")) }
                    // The author object is stored as-is; its serialization is not handled here.
                    author?.let { put("author", it) }
                    creatorId?.let { put("creatorId", it) }
                    displayCreator?.let { put("displayCreator", it) }
                    categoryIds?.let { put("categoryIds", it.joinToString(",")) }
                    targetIds?.let { put("targetIds", it.joinToString(",")) }
                    imageGallery?.let { put("imageGallery", it) }
                },
            ).build()

    /**
     * Takes no parameters at all, so the builder goes straight to build() without a params call.
     */
    fun excludePost(id: String): ApiRequest =
        ApiRequest.ApiRequestBuilder(DsApiSuccess::class, "POST", "post/$id/exclude", false).build()

    /**
     * Imports a post from url, which is always sent; the remaining options are sent only when
     * non-null.
     */
    fun importPost(
        url: String,
        userId: Long?,
        sourceId: Long?,
        persist: Boolean?,
        publish: Boolean?,
        imageUrl: String?,
        title: String?,
    ): ApiRequest =
        ApiRequest.ApiRequestBuilder(DsApiPostImport::class, "POST", "post/import", false)
            .params(
                mutableMapOf<String, Any>().apply {
                    put("url", url)
                    userId?.let { put("userId", it) }
                    sourceId?.let { put("sourceId", it) }
                    // persist and publish are Booleans, so an explicit false is sent while null
                    // leaves the key out.
                    persist?.let { put("persist", it) }
                    publish?.let { put("publish", it) }
                    imageUrl?.let { put("imageUrl", it) }
                    title?.let { put("title", it) }
                },
            ).build()

    /**
     * Posts to the fixed path manage/post, which carries no id, unlike the other single-post
     * operations here; as in createPost, title is the only required field.
     */
    fun updatePost(
        author: DsApiPostAuthor?,
        title: String,
        titleWithEntities: String?,
        description: String?,
        descriptionWithEntities: String?,
        content: String?,
        contentWithEntities: String?,
        sharable: Boolean?,
        permaLink: String?,
        memberVideoUrl: String?,
        approvalState: ApprovalStateEnum?,
        displayMode: DisplayModeEnum?,
        startDate: Date?,
        endDate: Date?,
        largeImageAssetId: String?,
        language: String?,
        provider: String?,
        providerPostId: String?,
        providerTimeStamp: Date?,
        classification: String?,
        categoryIds: List<String>?,
        targetIds: List<String>?,
        documents: List<String>?,
        imageGallery: List<*>?,
        autoNotificationTypes: List<PostNotificationTypeEnum>?,
    ): ApiRequest =
        ApiRequest.ApiRequestBuilder(DsApiPost::class, "POST", "manage/post", false)
            .params(
                mutableMapOf<String, Any>().apply {
                    author?.let { put("author", it) }
                    // title is put unconditionally, so every update request carries it.
                    put("title", title)
                    titleWithEntities?.let { put("titleWithEntities", it) }
                    description?.let { put("description", it) }
                    descriptionWithEntities?.let { put("descriptionWithEntities", it) }
                    content?.let { put("content", it) }
                    contentWithEntities?.let { put("contentWithEntities", it) }
                    sharable?.let { put("sharable", it) }
                    permaLink?.let { put("permaLink", it) }
                    memberVideoUrl?.let { put("memberVideoUrl", it) }
                    approvalState?.let { put("approvalState", it.name) }
                    displayMode?.let { put("displayMode", it.name) }
                    // Date fields are stored as Date objects, matching createPost.
                    startDate?.let { put("startDate", it) }
                    endDate?.let { put("endDate", it) }
                    largeImageAssetId?.let { put("largeImageAssetId", it) }
                    language?.let { put("language", it) }
                    provider?.let { put("provider", it) }
                    providerPostId?.let { put("providerPostId", it) }
                    providerTimeStamp?.let { put("providerTimeStamp", it) }
                    classification?.let { put("classification", it) }
                    // categoryIds, targetIds and documents are joined with commas, while
                    // imageGallery stays a list.
                    categoryIds?.let { put("categoryIds", it.joinToString(",")) }
                    targetIds?.let { put("targetIds", it.joinToString(",")) }
                    documents?.let { put("documents", it.joinToString(",")) }
                    imageGallery?.let { put("imageGallery", it) }
                    // Each PostNotificationTypeEnum contributes its name, so two constants A and B
                    // give "A,B".
                    autoNotificationTypes?.let {
                        put("autoNotificationTypes", it.joinToString(",") { ch -> ch.name })
                    }
                },
            ).build()

    /**
     * reactionType is placed in the path through a string template, which uses toString(), while
     * enum parameters elsewhere use .name; the two agree unless the enum overrides toString.
     */
    fun addPostReaction(
        id: String,
        activitySource: UserActivitySourceEnum?,
        activityReason: UserActivityReasonEnum?,
        activityDetail: String?,
        reactionType: ProviderReactionTypeEnum,
        userChannelIds: List<String>,
        comment: String?,
        userId: Long?,
    ): ApiRequest =
        ApiRequest.ApiRequestBuilder(DsApiSuccess::class, "POST", "post/$id/reaction/$reactionType", false)
            .params(
                mutableMapOf<String, Any>().apply {
                    activitySource?.let { put("activitySource", it.name) }
                    activityReason?.let { put("activityReason", it.name) }
                    activityDetail?.let { put("activityDetail", it) }
                    // userChannelIds is required and always sent; listOf("c1", "c2") gives
                    // "c1,c2", and an empty list sends an empty value.
                    put("userChannelIds", userChannelIds.joinToString(","))
                    comment?.let { put("comment", it) }
                    userId?.let { put("userId", it) }
                },
            ).build()

    /**
     * Shares a post and expects a DsApiPostComment back; like addPostReaction and shortenPost, it
     * always sends userChannelIds and sends the activity fields only when given.
     */
    fun sharePost(
        id: String,
        activitySource: UserActivitySourceEnum?,
        activityReason: UserActivityReasonEnum?,
        activityDetail: String?,
        visibility: FeedCommentVisibilityStatusEnum?,
        shareAfterDate: Date?,
        shareDelaySeconds: Int?,
        shareType: ScheduleTypeEnum?,
        requestedShareDates: List<*>?,
        userChannelIds: List<String>,
        comment: String?,
        userId: Long?,
    ): ApiRequest =
        ApiRequest.ApiRequestBuilder(DsApiPostComment::class, "POST", "post/$id/share", false)
            .params(
                mutableMapOf<String, Any>().apply {
                    activitySource?.let { put("activitySource", it.name) }
                    activityReason?.let { put("activityReason", it.name) }
                    activityDetail?.let { put("activityDetail", it) }
                    // visibility and shareType go in by enum name.
                    visibility?.let { put("visibility", it.name) }
                    // shareAfterDate and shareDelaySeconds are independent optional keys; this
                    // code sends both if both are given and does not reconcile them.
                    shareAfterDate?.let { put("shareAfterDate", it) }
                    shareDelaySeconds?.let { put("shareDelaySeconds", it) }
                    shareType?.let { put("shareType", it.name) }
                    // requestedShareDates is put as the list object itself, not joined into a
                    // string.
                    requestedShareDates?.let { put("requestedShareDates", it) }
                    put("userChannelIds", userChannelIds.joinToString(","))
                    comment?.let { put("comment", it) }
                    userId?.let { put("userId", it) }
                },
            ).build()

    /**
     * Requests a shortened URL for a post, returned as DsApiShortenUrl; the email and cutAndPaste
     * flags are sent only when non-null.
     */
    fun shortenPost(
        id: String,
        activitySource: UserActivitySourceEnum?,
        activityReason: UserActivityReasonEnum?,
        activityDetail: String?,
        email: Boolean?,
        cutAndPaste: Boolean?,
        urlType: ShortUrlTypeEnum?,
        userChannelIds: List<String>,
        comment: String?,
        userId: Long?,
    ): ApiRequest =
        ApiRequest.ApiRequestBuilder(DsApiShortenUrl::class, "POST", "post/$id/shorten", false)
            .params(
                mutableMapOf<String, Any>().apply {
                    activitySource?.let { put("activitySource", it.name) }
                    activityReason?.let { put("activityReason", it.name) }
                    activityDetail?.let { put("activityDetail", it) }
                    email?.let { put("email", it) }
                    cutAndPaste?.let { put("cutAndPaste", it) }
                    // urlType is sent by its ShortUrlTypeEnum name.
                    urlType?.let { put("urlType", it.name) }
                    put("userChannelIds", userChannelIds.joinToString(","))
                    comment?.let { put("comment", it) }
                    userId?.let { put("userId", it) }
                },
            ).build()

    /**
     * Begins a video upload for a post with a required content type and an optional length; the
     * response class is DsApiStartUploadPostVideo.
     */
    fun startPostVideoUpload(
        id: String,
        contentType: String,
        contentLength: Long?,
    ): ApiRequest =
        ApiRequest.ApiRequestBuilder(DsApiStartUploadPostVideo::class, "POST", "post/$id/startvideo", false)
            .params(
                mutableMapOf<String, Any>().apply {
                    put("contentType", contentType)
                    // contentLength is a Long, so sizes above the Int range pass through
                    // unchanged.
                    contentLength?.let { put("contentLength", it) }
                },
            ).build()

    /**
     * include is non-nullable here, so the include key is always present, unlike the optional
     * include on the read endpoints.
     */
    fun translatePost(
        id: String,
        include: List<TranslationItemEnum>,
    ): ApiRequest =
        ApiRequest.ApiRequestBuilder(DsApiPostTranslation::class, "POST", "post/$id/translate", false)
            .params(
                mutableMapOf<String, Any>().apply {
                    // TranslationItemEnum values are joined by name; an empty list still sends the
                    // key with an empty value.
                    put("include", include.joinToString(",") { ch -> ch.name })
                },
            ).build()

    /**
     * Sets the post image from a URL, which is always sent as the single parameter.
     */
    fun setPostImageUrl(
        id: String,
        url: String,
    ): ApiRequest =
        ApiRequest.ApiRequestBuilder(DsApiSuccess::class, "POST", "post/$id/imageurl", false)
            .params(
                mutableMapOf<String, Any>().apply {
                    put("url", url)
                },
            ).build()

    /**
     * Adds a gallery image to a post, combining optional url and displayOrder parameters with an
     * optional raw body.
     */
    fun addPostGalleryImage(
        id: String,
        url: String?,
        displayOrder: Int?,
        imageData: ByteArray?,
        contentType: String?,
    ): ApiRequest =
        ApiRequest.ApiRequestBuilder(DsApiSuccess::class, "POST", "post/$id/gallery", false)
            .params(
                mutableMapOf<String, Any>().apply {
                    // url and displayOrder are each added only when non-null; with both null the
                    // map is empty.
                    url?.let { put("url", it) }
                    displayOrder?.let { put("displayOrder", it) }
                },
            ).body(imageData, contentType)
            .build()

    /**
     * Uses PUT with no parameter map; the image bytes and their content type, both required, form
     * the whole payload.
     */
    fun uploadPostImage(
        id: String,
        imageData: ByteArray,
        contentType: String,
    ): ApiRequest =
        ApiRequest.ApiRequestBuilder(DsApiSuccess::class, "PUT", "post/$id/image", false)
            .body(imageData, contentType)
            .build()
}
