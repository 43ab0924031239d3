/*
 * Holds the API's named values as enum classes nested in one object. DsApi.encode sends a constant
 * by its name. The Gson built by DsApi.newGson adds no enum adapter, so it also reads and writes
 * constants by name, matched exactly, and a name that matches no constant reads as null. Renaming
 * a constant therefore changes both what is sent and what can be read.
 */
package com.garlevio.dsapi.v1.type

object DsApiEnums {
    enum class AllowImageSubmissionEnum { None, Allow }

    enum class AllowOrRequireEnum { None, Allow, Require }

    enum class ApprovalStateEnum

    enum class ArticleBylineTypeEnum { Hidden }

    enum class ArticleSearchSortModeEnum

    enum class ArticleTypeEnum { Text, Gallery, Video }

    enum class BookmarkTypeEnum { Post }

    /**
     * Thirteen channels. Facebook, Instagram, LinkedIn and Twitter each appear both plain and with
     * a Native suffix, and Instagram also has InstagramBusiness. YouTube appears only plain, and
     * Xing only as XingNative.
     */
    enum class ChannelTypeEnum {
        None,
        InApp,
        Facebook,
        FacebookNative,
        Instagram,
        InstagramBusiness,
        InstagramNative,
        LinkedIn,
        LinkedInNative,
        Twitter,
        TwitterNative,
        XingNative,
        YouTube,
    }

    enum class CommunityIncludesEnum { Settings }

    enum class ConversationTypeEnum { ManagerToMember }

    enum class CustomLinkTypeEnum { MobileMenu, QuickLinks }

    enum class DisplayModeEnum { DisplayInApp, OpenExternally }

    enum class EmailCollectionModeEnum

    enum class EmailVisibilityEnum

    enum class EnableSuggestedShareTextEnum { Disabled, EnabledAllChannels, EnabledAllExceptFacebook }

    enum class ExternalAuthenticationBehaviorEnum { FlushCookies }

    /**
     * Read into DsApiDiscussionComment.visibilityStatus, which stays null when the value is absent
     * or unrecognized.
     */
    enum class FeedCommentVisibilityStatusEnum { Visible, BlockedByManager }

    enum class GenderEnum

    enum class InviteLinkTypeEnum

    enum class LeaderboardSortModeEnum

    enum class LiveStreamConnectionType

    enum class LiveStreamStateEnum { Running }

    enum class LogTypeEnum

    enum class MatchTypeEnum { PostTitle, PostDescription }

    /**
     * Six playback events: start, pause, resume, completion, and seeks in either direction.
     */
    enum class MediaViewEventTypeEnum { Start, Pause, Resume, Complete, SeekForward, SeekBackward }

    enum class MemberAppFeedLayout

    enum class MobileDeviceTypeEnum { Android }

    enum class NotificationActionSource { NotificationList }

    enum class OrganizationalSearchTypeEnum

    enum class PostIncludesEnum

    enum class PostNotificationTypeEnum

    enum class ProfileQuestionTypeEnum { SingleAnswer, MultipleAnswer, FreeText }

    enum class ProviderListTypeEnum

    enum class ProviderReactionTypeEnum { Like, Comment, Share }

    enum class RegistrationPrivacyTypeEnum

    enum class ScheduleTypeEnum { Now, Auto, Manual }

    enum class ScimDivisionTypeEnum

    enum class SearchRequestType { User }

    enum class ShareDialogVersions

    enum class ShortUrlTypeEnum

    enum class SurveyQuestionTypeEnum {
        MultipleChoice,
        MultiSelect,
        FreeForm,
        Rating,
        Ranking,
        NetPromoterScore,
    }

    enum class SurveyStatusEnum { Finished }

    enum class TranslationItemEnum { Title, Description }

    enum class TrendingTypeEnum

    enum class UserActivityReasonEnum { Organic }

    enum class UserActivitySourceEnum { Android }

    enum class UserChannelStatusEnum { AuthRequired }

    enum class UserDirectorySearchType

    enum class UserIncludesEnum

    enum class UserNotificationPriorityEnum { Low, Normal, Urgent }

    enum class UserNotificationState { New, Read }

    enum class VerificationOptionEnum
}
