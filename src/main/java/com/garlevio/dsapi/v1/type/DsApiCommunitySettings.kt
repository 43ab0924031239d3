/*
 * Holds one community's configuration as a mutable bag of flags, limits, strings, lists and nested
 * config objects, with a default for every property so a partly filled instance can still be
 * built. Settings that come from a fixed set of choices are stored as raw String fields, and each
 * one has a typed get/set pair that maps between that string and a DsApiEnums constant by the
 * constant's name. Callers read and write either form, and both touch the same single field, so no
 * extra state has to be kept in sync. Nothing here checks values when they are assigned.
 */
package com.garlevio.dsapi.v1.type

import java.util.Date

data class DsApiCommunitySettings(
    @JvmField var allowAnonymousNewsFeedAccess: Boolean = false,
    @JvmField var allowImageSubmission: String? = null,
    @JvmField var allowUsersToCategorizePosts: String? = null,
    @JvmField var allowUsersToMakePostsShareable: Boolean = false,
    @JvmField var allowUsersToTagPosts: String? = null,
    @JvmField var allowUsersToTargetPosts: String? = null,
    @JvmField var articleRoutingBaseUrl: String? = null,
    @JvmField var apiGateway: DsApiUrl? = null,
    @JvmField var documentAttachmentMaxFileSizeInMb: Long = 0L, // Number in MB
    @JvmField var documentAttachmentMaxFileUploadCount: Int = 0, // Integer count of files
    @JvmField var durationOfMessagesToStoreInDays: Int = 0, // Integer count of days
    @JvmField var allowSearchEngineIndexing: Boolean = false,
    @JvmField var emailVerification: String? = null,
    @JvmField var emailVisibility: String? = null,
    @JvmField var enableAlternateShareText: Boolean = false,
    @JvmField var enableBackgroundScreenshotProtection: Boolean = false,
    @JvmField var enableBiometricAuthentication: Boolean = false,
    @JvmField var enableCategoryDiscovery: Boolean = false,
    @JvmField var enableCustomPages: Boolean = false,
    @JvmField var enableDivisions: Boolean = false,
    @JvmField var enableDocumentAttachments: Boolean = false,
    @JvmField var enabledProcessors: List<String>? = null,
    @JvmField var enableEditProfileImage: Boolean = false,
    @JvmField var enableEmailFeatures: Boolean = false,
    @JvmField var enableEmailForUsernameUsers: Boolean = false,
    @JvmField var enableEmailSignOn: Boolean = false,
    @JvmField var enableEnhancedMentionSupport: Boolean = false,
    @JvmField var enableFacebookBotTrap: Boolean = false,
    @JvmField var enableFullProfiles: Boolean = false,
    @JvmField var enableGoogleTranslate: Boolean = false,
    @JvmField var enableInviteContacts: Boolean = false,
    @JvmField var enableLanguageTargeting: Boolean = false,
    @JvmField var enableLeaderboards: Boolean = false,
    @JvmField var enableLinkedInClickTracking: Boolean = false,
    @JvmField var enableMemberEditName: Boolean = false,
    @JvmField var enableMemberPhoneNumber: Boolean = false,
    @JvmField var enableMemberToMemberInvites: Boolean = false,
    @JvmField var enableMemberToMemberMessages: Boolean = false,
    @JvmField var enableMessages: Boolean = false,
    @JvmField var enableMobileApps: Boolean = false,
    @JvmField var enableMobileOverlayTips: Boolean = false,
    @JvmField var enableMobileManagerContentCreation: Boolean = false,
    @JvmField var enableMyContentCategory: Boolean = false,
    @JvmField var enableNativeMobileSharing: Boolean = false,
    @JvmField var enableNewMemberInvitations: Boolean = false,
    @JvmField var enableOrganizationalHierarchy: Boolean = false,
    @JvmField var enablePendo: Boolean = false,
    @JvmField var enablePersonalBrandAdvocacy: Boolean = false,
    @JvmField var enableSuggestedShareTextForInstagramMobile: Boolean = false,
    @JvmField var enableDataDogForMobile: Boolean = false,
    @JvmField var enableRollingSessionExpiry: Boolean = false,
    @JvmField var enableSensitiveFormAutocomplete: Boolean = false,
    @JvmField var enableShareByEmail: Boolean = false,
    @JvmField var enableShareDialogV8: Boolean = false,
    @JvmField var enableSharingStatsCsvDownload: Boolean = false,
    @JvmField var enableSms: Boolean = false,
    @JvmField var enableSso: Boolean = false,
    @JvmField var enableSsoCertificateAuthentication: Boolean = false,
    @JvmField var enableSuggestedShareText: String? = null,
    @JvmField var enableSurveys: Boolean = false,
    @JvmField var enableUserDirectory: Boolean = false,
    @JvmField var enableUsernameSignOn: Boolean = false,
    @JvmField var enableWelcomeBanner: Boolean = false,
    @JvmField var enableVideoLiveStreaming: Boolean = false,
    @JvmField var enhancedApiSecurity: Boolean = false,
    @JvmField var enhancedSharingFlow: Boolean = false,
    @JvmField var externalAuthenticationBehavior: String? = null,
    @JvmField var facebookMessengerConfig: DsApiFacebookMessengerConfig? = null,
    @JvmField var featuredContentCategoryId: Long = 0L,
    @JvmField var googleAnalyticsId: String? = null,
    @JvmField var isScheduledSharingEnabled: Boolean = false,
    @JvmField var liveStreamMaxLengthInSeconds: Int = 0,
    @JvmField var managerOnlySignIn: Boolean = false,
    @JvmField var maxDivisions: Int = 0,
    @JvmField var maximumVideoFileSize: Long = 0L,
    @JvmField var maxNumberOfScheduledShares: Int = 0,
    @JvmField var memberCanEditDivisionsAfterOnboarding: Boolean = false,
    @JvmField var registrationPrivacyType: String? = null,
    @JvmField var requireSmsPinVerification: Boolean = false,
    @JvmField var reportPostEmail: String? = null,
    @JvmField var scimDivisionType: String? = null,
    @JvmField var shareButtonSocialPosts: Boolean = false,
    @JvmField var shareDialogVersion: String? = null,
    @JvmField var sharingMaxChannelsPerShare: Long = 0L,
    @JvmField var showPostShareLinks: Boolean = false,
    @JvmField var ssoBlankEmailFakeDomain: String? = null,
    @JvmField var ssoEmailCollectionMode: String? = null,
    @JvmField var ssoLogoutUrl: String? = null,
    @JvmField var ssoLoginUrl: String? = null,
    @JvmField var supportAccessExpiration: Date? = null,
    @JvmField var usePersistentAuthentication: Boolean = false,
    @JvmField var userNameVerification: String? = null,
    @JvmField var whiteListDomains: List<String>? = null,
    @JvmField var feedLayoutOptions: List<String>? = null,
    @JvmField var defaultFeedLayout: String? = null, // Enum Value: MemberAppFeedLayout
    @JvmField var postGuidelineText: String? = null,
    @JvmField var defaultInterfaceLanguage: String? = null,
    @JvmField var otherSharingOptions: List<DsApiOtherSharingOptionConfig> = emptyList(),
) {

    // Returns the constant whose name matches the stored string exactly, or null when the string
    // is null or matches nothing, for example a lowercase spelling of a valid name.
    fun getAllowImageSubmission(): DsApiEnums.AllowImageSubmissionEnum? {
        // Walks every constant in declaration order and stops at the first name match, so each
        // call costs up to one full pass over the enum.
        for (aise in DsApiEnums.AllowImageSubmissionEnum.values()) {
            // String == here is a case-sensitive equals check, and a null field never equals a
            // non-null name.
            if (aise.name == allowImageSubmission) return aise
        }
        return null
    }

    // Writes the constant's name, so calling the getter afterwards returns the same constant;
    // passing null clears the field and makes the getter return null.
    fun setAllowImageSubmission(value: DsApiEnums.AllowImageSubmissionEnum?) {
        allowImageSubmission = value?.name
    }

    // Decodes the categorize-posts setting with the same name lookup as the image-submission
    // getter; it returns null for an absent or unrecognised value.
    fun getAllowUsersToCategorizePosts(): DsApiEnums.AllowOrRequireEnum? {
        for (aore in DsApiEnums.AllowOrRequireEnum.values()) {
            if (aore.name == allowUsersToCategorizePosts) return aore
        }
        return null
    }

    // Stores only the name string, so the field keeps the same shape that the rest of the object
    // and its equality use.
    fun setAllowUsersToCategorizePosts(value: DsApiEnums.AllowOrRequireEnum?) {
        allowUsersToCategorizePosts = value?.name
    }

    // Tagging shares AllowOrRequireEnum with the categorize and target settings, so any name valid
    // for one is valid for all three.
    fun getAllowUsersToTagPosts(): DsApiEnums.AllowOrRequireEnum? {
        for (aore in DsApiEnums.AllowOrRequireEnum.values()) {
            if (aore.name == allowUsersToTagPosts) return aore
        }
        return null
    }

    // Null erases the tag-posts choice rather than setting it to any particular constant.
    fun setAllowUsersToTagPosts(value: DsApiEnums.AllowOrRequireEnum?) {
        allowUsersToTagPosts = value?.name
    }

    // A stored string outside AllowOrRequireEnum's names leaves the target-posts getter returning
    // null, even though the raw field still holds that text.
    fun getAllowUsersToTargetPosts(): DsApiEnums.AllowOrRequireEnum? {
        for (aore in DsApiEnums.AllowOrRequireEnum.values()) {
            if (aore.name == allowUsersToTargetPosts) return aore
        }
        return null
    }

    // Overwrites the raw target-posts string directly; there is no check against other fields.
    fun setAllowUsersToTargetPosts(value: DsApiEnums.AllowOrRequireEnum?) {
        allowUsersToTargetPosts = value?.name
    }

    // Maps the default layout string onto MemberAppFeedLayout by exact name. The list in
    // feedLayoutOptions is not consulted, so the result may not be one of the offered options.
    fun getDefaultFeedLayout(): DsApiEnums.MemberAppFeedLayout? {
        for (layout in DsApiEnums.MemberAppFeedLayout.values()) {
            if (layout.name == defaultFeedLayout) return layout
        }
        return null
    }

    // Sets only the default; feedLayoutOptions stays as it is.
    fun setDefaultFeedLayout(value: DsApiEnums.MemberAppFeedLayout?) {
        defaultFeedLayout = value?.name
    }

    // Email verification and userNameVerification both decode through VerificationOptionEnum, each
    // from its own field.
    fun getEmailVerification(): DsApiEnums.VerificationOptionEnum? {
        for (voe in DsApiEnums.VerificationOptionEnum.values()) {
            if (voe.name == emailVerification) return voe
        }
        return null
    }

    // Stores the verification option's name, or null to leave it unset.
    fun setEmailVerification(value: DsApiEnums.VerificationOptionEnum?) {
        emailVerification = value?.name
    }

    // Looks up the email visibility choice by constant name and returns null on no match.
    fun getEmailVisibility(): DsApiEnums.EmailVisibilityEnum? {
        for (eve in DsApiEnums.EmailVisibilityEnum.values()) {
            if (eve.name == emailVisibility) return eve
        }
        return null
    }

    // The visibility string is replaced outright; passing null clears it.
    fun setEmailVisibility(value: DsApiEnums.EmailVisibilityEnum?) {
        emailVisibility = value?.name
    }

    // The setting has a Boolean-style name but is held as a String, so it decodes into
    // EnableSuggestedShareTextEnum rather than true/false.
    fun getEnableSuggestedShareText(): DsApiEnums.EnableSuggestedShareTextEnum? {
        for (esste in DsApiEnums.EnableSuggestedShareTextEnum.values()) {
            if (esste.name == enableSuggestedShareText) return esste
        }
        return null
    }

    // Keeps the name of the chosen share-text mode in the String field.
    fun setEnableSuggestedShareText(value: DsApiEnums.EnableSuggestedShareTextEnum?) {
        enableSuggestedShareText = value?.name
    }

    // Decodes how external authentication is handled. The result is independent of the enableSso
    // and SSO URL fields, since none of them are read here.
    fun getExternalAuthenticationBehavior(): DsApiEnums.ExternalAuthenticationBehaviorEnum? {
        for (eabe in DsApiEnums.ExternalAuthenticationBehaviorEnum.values()) {
            if (eabe.name == externalAuthenticationBehavior) return eabe
        }
        return null
    }

    // Writes the behaviour's name; null removes it.
    fun setExternalAuthenticationBehavior(value: DsApiEnums.ExternalAuthenticationBehaviorEnum?) {
        externalAuthenticationBehavior = value?.name
    }

    // Returns the registration privacy constant whose name equals the stored string, else null.
    fun getRegistrationPrivacyType(): DsApiEnums.RegistrationPrivacyTypeEnum? {
        for (rpte in DsApiEnums.RegistrationPrivacyTypeEnum.values()) {
            if (rpte.name == registrationPrivacyType) return rpte
        }
        return null
    }

    // Stores the privacy type's name string.
    fun setRegistrationPrivacyType(value: DsApiEnums.RegistrationPrivacyTypeEnum?) {
        registrationPrivacyType = value?.name
    }

    // Decodes the SCIM division type from its stored name. enableDivisions and maxDivisions are
    // not read, so it can return a value while divisions are disabled.
    fun getScimDivisionType(): DsApiEnums.ScimDivisionTypeEnum? {
        for (sdte in DsApiEnums.ScimDivisionTypeEnum.values()) {
            if (sdte.name == scimDivisionType) return sdte
        }
        return null
    }

    // Null clears the SCIM division type; otherwise the constant's name is kept.
    fun setScimDivisionType(value: DsApiEnums.ScimDivisionTypeEnum?) {
        scimDivisionType = value?.name
    }

    // Maps shareDialogVersion onto ShareDialogVersions. The separate enableShareDialogV8 Boolean
    // is not read, so the two can disagree.
    fun getShareDialogVersion(): DsApiEnums.ShareDialogVersions? {
        for (versions in DsApiEnums.ShareDialogVersions.values()) {
            if (versions.name == shareDialogVersion) return versions
        }
        return null
    }

    // Saves the dialog version by name and touches no other share-dialog field.
    fun setShareDialogVersion(value: DsApiEnums.ShareDialogVersions?) {
        shareDialogVersion = value?.name
    }

    // Decodes the SSO email collection mode with the same first-match name scan.
    fun getSsoEmailCollectionMode(): DsApiEnums.EmailCollectionModeEnum? {
        for (ecme in DsApiEnums.EmailCollectionModeEnum.values()) {
            if (ecme.name == ssoEmailCollectionMode) return ecme
        }
        return null
    }

    // Writes the collection mode's name, or null.
    fun setSsoEmailCollectionMode(value: DsApiEnums.EmailCollectionModeEnum?) {
        ssoEmailCollectionMode = value?.name
    }

    // Reads userNameVerification, not emailVerification, even though both use the same enum type.
    fun getUserNameVerification(): DsApiEnums.VerificationOptionEnum? {
        for (voe in DsApiEnums.VerificationOptionEnum.values()) {
            if (voe.name == userNameVerification) return voe
        }
        return null
    }

    // Setting this leaves emailVerification unchanged; each verification option is stored
    // separately.
    fun setUserNameVerification(value: DsApiEnums.VerificationOptionEnum?) {
        userNameVerification = value?.name
    }
}
