package api.endpoints

import network.ApiRequest
import network.ApiRequest.ApiRequestBuilder
import com.garlevio.dsapi.v1.type.DsApiDirectoryUsers
import com.garlevio.dsapi.v1.type.DsApiEnums
import com.garlevio.dsapi.v1.type.DsApiManageUserPostConfig
import com.garlevio.dsapi.v1.type.DsApiPhoneNumber
import com.garlevio.dsapi.v1.type.DsApiPostComments
import com.garlevio.dsapi.v1.type.DsApiPostsWithSocialComments
import com.garlevio.dsapi.v1.type.DsApiProfile
import com.garlevio.dsapi.v1.type.DsApiSuccess
import com.garlevio.dsapi.v1.type.DsApiUser
import com.garlevio.dsapi.v1.type.DsApiUserChannels
import com.garlevio.dsapi.v1.type.DsApiUserAddress
import com.garlevio.dsapi.v1.type.DsApiUserBookmarks
import com.garlevio.dsapi.v1.type.DsApiUserLeaderboards
import com.garlevio.dsapi.v1.type.DsApiUserNotificationPreferences
import com.garlevio.dsapi.v1.type.DsApiUserOrgReportCounts
import com.garlevio.dsapi.v1.type.DsApiUserPermissionsInfo
import com.garlevio.dsapi.v1.type.DsApiUserScheduleSettings

import java.util.Date
import java.util.LinkedHashMap

/**
 * Stateless factory: every call builds a fresh parameter map and ApiRequest, so calls share
 * nothing and the order of calls does not matter.
 */
object UserEndpoints {
    fun deleteBookmark(userId: Long, bookmarkId: Long) =
        ApiRequestBuilder(
            responseType = DsApiSuccess::class,
            method = "DELETE",
            relativePath = "user/$userId/bookmarks/$bookmarkId",
            requiresAuthToken = false
        ).build()

    fun deleteUser(userId: Long) =
        ApiRequestBuilder(
            responseType = DsApiSuccess::class,
            method = "DELETE",
            relativePath = "user/$userId",
            requiresAuthToken = false
        ).build()

    /**
     * The response is parsed as DsApiUser, not DsApiSuccess like the other deletes.
     */
    fun deleteEmail(userId: Long) =
        ApiRequestBuilder(
            responseType = DsApiUser::class,
            method = "DELETE",
            relativePath = "user/$userId/email",
            requiresAuthToken = false
        ).build()

    /**
     * postId is a String, while deleteBookmark takes a numeric bookmarkId. Both are placed in the
     * path as given.
     */
    fun deletePostBookmark(userId: Long, postId: String) =
        ApiRequestBuilder(
            responseType = DsApiSuccess::class,
            method = "DELETE",
            relativePath = "user/$userId/bookmarks/posts/$postId",
            requiresAuthToken = false
        ).build()

    /**
     * @param include Optional param that allows you to request additional user data
     */
    fun getUsers(include: List<DsApiEnums.UserIncludesEnum>?): ApiRequest {
        // LinkedHashMap keeps keys in insertion order. A null optional argument is skipped, so its
        // key is absent rather than sent with a null value.
        val params = LinkedHashMap<String, Any?>()

        // Enum constants are joined by name, e.g. [A, B] becomes "A,B". An empty list still adds
        // the key; only null leaves it out.
        include?.let { params.put("include", include.joinToString(",") { it.name }) }

        return ApiRequestBuilder(
            responseType = DsApiUser::class,
            method = "GET",
            relativePath = "user",
            requiresAuthToken = false
        ).params(params).build()
    }

    /**
     * This path starts with manage/ rather than user/, as getPermissions does.
     */
    fun getManagedPostConfig(userId: Long) =
        ApiRequestBuilder(
            responseType = DsApiManageUserPostConfig::class,
            method = "GET",
            relativePath = "manage/user/$userId/post/config",
            requiresAuthToken = false
        ).build()

    /**
     * @param include Optional param that allows you to request additional user data
     */
    fun getUser(userId: Long, include: List<DsApiEnums.UserIncludesEnum>?): ApiRequest {
        val params = LinkedHashMap<String, Any?>()

        include?.let { params.put("include", include.joinToString(",") { it.name }) }

        return ApiRequestBuilder(
            responseType = DsApiUser::class,
            method = "GET",
            relativePath = "user/$userId",
            requiresAuthToken = false
        ).params(params).build()
    }

    fun getBookmarks(userId: Long, types: List<DsApiEnums.BookmarkTypeEnum>): ApiRequest {
        val params = LinkedHashMap<String, Any?>()

        // types is non-null, so the "types" key is always sent, even for an empty list.
        params.put("types", types.joinToString(",") { it.name })

        return ApiRequestBuilder(
            responseType = DsApiUserBookmarks::class,
            method = "GET",
            relativePath = "user/$userId/bookmarks",
            requiresAuthToken = false
        ).params(params).build()
    }

    /**
     * @param skip Skip N number of items.
     * @param take Take N number of items.
     * @param include Choose the content you want included in the response.
     */
    fun getComments(userId: Long, skip: Int?, take: Int?, include: List<Any>?): ApiRequest {
        val params = LinkedHashMap<String, Any?>()

        skip?.let { params.put("skip", it) }
        take?.let { params.put("take", it) }
        // include is List<Any>, so elements are joined by their toString() rather than by .name as
        // in the other include parameters.
        include?.let { params.put("include", include.joinToString(",")) }

        return ApiRequestBuilder(
            responseType = DsApiPostComments::class,
            method = "GET",
            relativePath = "user/$userId/comments",
            requiresAuthToken = false
        ).params(params).build()
    }

    fun getNotificationPreferences(userId: Long) =
        ApiRequestBuilder(
            responseType = DsApiUserNotificationPreferences::class,
            method = "GET",
            relativePath = "user/$userId/notifications/preferences",
            requiresAuthToken = false
        ).build()

    fun getOrgReportCounts(userId: Long) =
        ApiRequestBuilder(
            responseType = DsApiUserOrgReportCounts::class,
            method = "GET",
            relativePath = "user/$userId/organization/counts",
            requiresAuthToken = false
        ).build()

    /**
     * Path is under manage/user, not user/.
     */
    fun getPermissions(userId: Long) =
        ApiRequestBuilder(
            responseType = DsApiUserPermissionsInfo::class,
            method = "GET",
            relativePath = "manage/user/$userId/permissions",
            requiresAuthToken = false
        ).build()

    /**
     * @param include Choose the content you want included in the response.
     */
    fun getApprovedPosts(userId: Long, include: List<DsApiEnums.PostIncludesEnum>?, skip: Int?, take: Int?): ApiRequest {
        val params = LinkedHashMap<String, Any?>()

        include?.let { params.put("include", include.joinToString(",") { it.name }) }
        skip?.let { params.put("skip", it) }
        take?.let { params.put("take", it) }

        return ApiRequestBuilder(
            responseType = DsApiPostsWithSocialComments::class,
            method = "GET",
            relativePath = "user/$userId/posts/approved",
            requiresAuthToken = false
        ).params(params).build()
    }

    fun getProfile(userId: Long) =
        ApiRequestBuilder(
            responseType = DsApiProfile::class,
            method = "GET",
            relativePath = "user/$userId/profile",
            requiresAuthToken = false
        ).build()

    /** The social channels the member has connected. */
    fun getChannels(userId: Long) =
        ApiRequestBuilder(
            responseType = DsApiUserChannels::class,
            method = "GET",
            relativePath = "user/$userId/channels",
            requiresAuthToken = false
        ).build()

    fun getRankings(userId: Long) =
        ApiRequestBuilder(
            responseType = DsApiUserLeaderboards::class,
            method = "GET",
            relativePath = "user/$userId/rankings",
            requiresAuthToken = false
        ).build()

    /**
     * Update notification preferences for a member
     *
     * @param preferences Map of configurable preferences
     * @param subscribeToSms Turns SMS notifications on or off
     * @param smsPhoneNumber The phone number you want to sync to
     * @param smsReturnUrl Return this URL to the member after the phone number has been verified
     * @param subscribeToEmails Turns email notifications on or off
     * @param subscribeToDigests Turns digest emails on or off
     * @param subscribeToShareFollowup Turns the share channel follow-up email on or off
     */
    fun updateNotificationPreferences(userId: Long, preferences: Map<String, Any>?, subscribeToSms: Boolean?, smsPhoneNumber: String?, smsReturnUrl: String?, subscribeToEmails: Boolean?, subscribeToDigests: Boolean?, subscribeToShareFollowup: Boolean?): ApiRequest {
        val params = LinkedHashMap<String, Any?>()

        // The whole preferences map is stored under one key as a nested value, not merged into the
        // top-level params.
        preferences?.let { params.put("preferences", preferences) }
        subscribeToSms?.let { params.put("subscribeToSms", subscribeToSms) }
        smsPhoneNumber?.let { params.put("smsPhoneNumber", smsPhoneNumber) }
        smsReturnUrl?.let { params.put("smsReturnUrl", smsReturnUrl) }
        subscribeToEmails?.let { params.put("subscribeToEmails", subscribeToEmails) }
        subscribeToDigests?.let { params.put("subscribeToDigests", subscribeToDigests) }
        subscribeToShareFollowup?.let { params.put("subscribeToShareFollowup", subscribeToShareFollowup) }

        return ApiRequestBuilder(
            responseType = DsApiUserNotificationPreferences::class,
            method = "POST",
            relativePath = "user/$userId/notifications/preferences",
            requiresAuthToken = false
        ).params(params).build()
    }

    /**
     * Bookmark an object
     *
     * @param type    The type of object bookmarked
     * @param postId  ID of the post to bookmark
     * @param activitySource    Where is this user active when doing this activity?
     * @param activityReason    What is the reason or intention for this activity?
     * @param activityDetail    Why? More details on the reason
     */
    fun addBookmark(userId: Long, type: DsApiEnums.BookmarkTypeEnum, postId: String?, activitySource: DsApiEnums.UserActivitySourceEnum?, activityReason: DsApiEnums.UserActivityReasonEnum?, activityDetail: String?): ApiRequest {
        val params = LinkedHashMap<String, Any?>()

        // type is required and always sent by enum name. The remaining fields are added only when
        // non-null.
        params.put("type", type.name)
        postId?.let { params.put("postId", postId) }
        activitySource?.let { params.put("activitySource", activitySource.name) }
        activityReason?.let { params.put("activityReason", activityReason.name) }
        activityDetail?.let { params.put("activityDetail", activityDetail) }

        return ApiRequestBuilder(
            responseType = DsApiSuccess::class,
            method = "POST",
            relativePath = "user/$userId/bookmarks",
            requiresAuthToken = false
        ).params(params).build()
    }

    /**
     * Set multiple community user channels as the default channels to share in.
     *
     * @param userChannelIds The IDs of the user channels to set as default sharing
     */
    fun setDefaultSharingChannels(userId: Long, userChannelIds: List<Any>?): ApiRequest {
        val params = LinkedHashMap<String, Any?>()

        // IDs are joined with commas, e.g. [5, 9] becomes "5,9".
        userChannelIds?.let { params.put("userChannelIds", userChannelIds.joinToString(",")) }

        return ApiRequestBuilder(
            responseType = DsApiSuccess::class,
            method = "POST",
            relativePath = "user/$userId/defaultsharingchannels",
            requiresAuthToken = false
        ).params(params).build()
    }

    /**
     * Search the directory with user specific filtering information
     *
     * @param term The search term
     * @param type The kind of directory search
     * @param skip Skip n number of Users.
     * @param take Take n number of Users.
     */
    fun searchDirectory(term: String, type: DsApiEnums.UserDirectorySearchType?, skip: Int?, take: Int?): ApiRequest {
        val params = LinkedHashMap<String, Any?>()

        params.put("term", term)
        // The parameter is named type, but its key is "searchType". term is non-null, so it is
        // always sent.
        type?.let { params.put("searchType", type.name) }
        skip?.let { params.put("skip", skip) }
        take?.let { params.put("take", take) }

        return ApiRequestBuilder(
            responseType = DsApiDirectoryUsers::class,
            method = "POST",
            relativePath = "directory/search",
            requiresAuthToken = false
        ).params(params).build()
    }

    /**
     * Remove a Channel from a User
     *
     * @param userChannelIds The IDs of the UserChannels, sent as a comma separated list
     * @param activitySource    Where is this user active when doing this activity?
     */
    fun removeChannel(userId: Long, channelId: Long, userChannelIds: List<Any>?, activitySource: DsApiEnums.UserActivitySourceEnum?): ApiRequest {
        val params = LinkedHashMap<String, Any?>()

        // channelId goes in the path. userChannelIds travels as a comma-joined parameter, e.g. [3,
        // 7] becomes "3,7".
        userChannelIds?.let { params.put("userChannelIds", userChannelIds.joinToString(",")) }
        activitySource?.let { params.put("activitySource", activitySource.name) }

        return ApiRequestBuilder(
            responseType = DsApiSuccess::class,
            method = "POST",
            relativePath = "user/$userId/removechannel/$channelId",
            requiresAuthToken = false
        ).params(params).build()
    }

    /**
     * Update a user
     *
     * @param userId The ID of the User
     * @param divisions The user divisions.
     * @param externalApiUserId The identifier of the user in an external system
     * @param managerUserId The ID of the new manager
     * @param apiInfo API misc. info
     * @param affiliations The internal affiliations of the person
     */
    fun updateUser(userId: Long, address: DsApiUserAddress?, affiliations: List<Any>?, apiInfo: String?, birthday: Date?, divisions: List<Any>?, email: String?, externalApiUserId: String?, firstName: String?, gender: DsApiEnums.GenderEnum?, languages: List<Any>?, lastName: String?, location: String?, managerUserId: Long?, phoneNumber: DsApiPhoneNumber?, primaryLanguage: String?, profileUrls: List<Any>?, timeZone: String?, title: String?, scheduleSettings: DsApiUserScheduleSettings?): ApiRequest {
        val params = LinkedHashMap<String, Any?>()

        // address, phoneNumber and scheduleSettings are put as objects, not broken into separate
        // keys.
        address?.let { params.put("address", address) }
        affiliations?.let { params.put("affiliations", affiliations) }
        apiInfo?.let { params.put("apiInfo", apiInfo) }
        // birthday is put as the Date object; no date formatting happens here.
        birthday?.let { params.put("birthday", birthday) }
        divisions?.let { params.put("divisions", divisions) }
        email?.let { params.put("email", email) }
        externalApiUserId?.let { params.put("externalApiUserId", externalApiUserId) }
        firstName?.let { params.put("firstName", firstName) }
        // gender is sent by enum name.
        gender?.let { params.put("gender", gender.name) }
        // languages and profileUrls are flattened to comma-joined strings, e.g. ["en", "fr"]
        // becomes "en,fr". affiliations and divisions above are put as List objects unchanged.
        languages?.let { params.put("languages", languages.joinToString(",")) }
        lastName?.let { params.put("lastName", lastName) }
        location?.let { params.put("location", location) }
        managerUserId?.let { params.put("managerUserId", managerUserId) }
        phoneNumber?.let { params.put("phoneNumber", phoneNumber) }
        primaryLanguage?.let { params.put("primaryLanguage", primaryLanguage) }
        profileUrls?.let { params.put("profileUrls", profileUrls.joinToString(",")) }
        timeZone?.let { params.put("timeZone", timeZone) }
        title?.let { params.put("title", title) }
        scheduleSettings?.let { params.put("scheduleSettings", scheduleSettings) }

        return ApiRequestBuilder(
            responseType = DsApiUser::class,
            method = "POST",
            relativePath = "user/$userId",
            requiresAuthToken = false
        ).params(params).build()
    }

    /**
     * The image goes as a raw byte body with the caller's content type, through PUT with no
     * parameter map.
     */
    fun uploadProfileImage(userId: Long, imageData: ByteArray, contentType: String) =
        ApiRequestBuilder(
            responseType = DsApiSuccess::class,
            method = "PUT",
            relativePath = "user/$userId/profileimage",
            requiresAuthToken = false
        ).body(bytes = imageData, contentType = contentType).build()
}
