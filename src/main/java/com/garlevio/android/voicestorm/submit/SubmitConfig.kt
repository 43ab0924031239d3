package com.garlevio.android.voicestorm.submit

import androidx.fragment.app.Fragment
import com.garlevio.dsapi.v1.type.DsApiEnums.AllowImageSubmissionEnum
import com.garlevio.dsapi.v1.type.DsApiEnums.AllowOrRequireEnum
import core.AppConfigAccess
import session.SessionManager

/**
 * What the community and the user's privileges allow in a submitted post.
 */
object SubmitConfig {
    /** Makes the submit screen a fragment when it is first shown. */
    fun interface FragmentProvider {
        fun get(): Fragment
    }

    /** The user may submit posts at all. */
    @JvmStatic
    fun isSubmitEnabled(): Boolean = SessionManager.getInstance().privileges.canSubmitPosts

    /** Whether the submit action is on while nothing else holds it back. */
    @JvmStatic
    fun canSubmitByDefault(): Boolean = isSubmitEnabled()

    @JvmStatic
    fun areImagesAllowed(): Boolean =
        AppConfigAccess.getInstance().config.getAllowImageSubmission() == AllowImageSubmissionEnum.Allow

    /** A manager may set who a post shows as created by. */
    @JvmStatic
    fun isCreatorEditEnabled(): Boolean = AppConfigAccess.getInstance().config.enableMobileManagerContentCreation

    @JvmStatic
    fun areTargetsRequired(): Boolean =
        AppConfigAccess.getInstance().config.getAllowUsersToTargetPosts() == AllowOrRequireEnum.Require

    @JvmStatic
    fun areTagsRequired(): Boolean =
        AppConfigAccess.getInstance().config.getAllowUsersToTagPosts() == AllowOrRequireEnum.Require

    @JvmStatic
    fun areCategoriesRequired(): Boolean =
        AppConfigAccess.getInstance().config.getAllowUsersToCategorizePosts() == AllowOrRequireEnum.Require
}
