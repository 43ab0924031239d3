/*
 * Maps each destination to the screen class it opens, then builds or starts the intent for it.
 * intentFor is the one place an intent is put together, in the order class, extras, flags.
 * navigate and openProfile both go through it, and navigate adds the check that the destination
 * has a class. Java callers reach these through static, overloaded methods, so they may leave out
 * extras and flags. isHomeUpIntent only checks whether the home-up extra is present.
 */
package com.garlevio.android.voicestorm.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.bindingadapters.BundleBuilder
import com.garlevio.android.voicestorm.MUCActivity
import com.garlevio.android.voicestorm.bookmark.BookmarkActivity
import com.garlevio.android.voicestorm.category.CategoryDetailActivity
import com.garlevio.android.voicestorm.category.CategoryDiscoveryActivity
import com.garlevio.android.voicestorm.channel.AddChannelActivity
import com.garlevio.android.voicestorm.channel.ChannelsActivity
import com.garlevio.android.voicestorm.community.AboutActivity
import com.garlevio.android.voicestorm.community.CommunityCodeActivity
import com.garlevio.android.voicestorm.contacts.InviteActivity
import com.garlevio.android.voicestorm.broadcast.ManagerBroadcastActivity
import com.garlevio.android.voicestorm.broadcast.ManagerBroadcastReportActivity
import com.garlevio.android.voicestorm.broadcast.ManagerBroadcastReportStatsActivity
import com.garlevio.android.voicestorm.custompage.CustomPageActivity
import com.garlevio.android.voicestorm.debug.DebugActivity
import com.garlevio.android.voicestorm.directory.DirectoryActivity
import com.garlevio.android.voicestorm.leaderboard.LeaderboardActivity
import com.garlevio.android.voicestorm.login.LoginActivity
import com.garlevio.android.voicestorm.messaging.ConversationMessageListActivity
import com.garlevio.android.voicestorm.notification.NotificationActivity
import com.garlevio.android.voicestorm.submit.SubmitPostActivity
import com.garlevio.android.voicestorm.profile.edit.DivisionsActivity
import com.garlevio.android.voicestorm.profile.ProfileActivity
import com.garlevio.android.voicestorm.publicfeed.PublicFeedActivity
import com.garlevio.android.voicestorm.publicfeed.PublicPostFullActivity
import com.garlevio.android.voicestorm.settings.EmailSettingActivity
import com.garlevio.android.voicestorm.settings.LanguageSettingActivity
import com.garlevio.android.voicestorm.settings.NotificationSettingsActivity
import com.garlevio.android.voicestorm.settings.PasswordSettingActivity
import com.garlevio.android.voicestorm.settings.SettingsActivity
import com.garlevio.android.voicestorm.sharepost.SharePostActivity
import com.garlevio.android.voicestorm.shares.SharesViewActivity
import com.garlevio.android.voicestorm.subscriptions.ManageFeedActivity
import com.garlevio.android.voicestorm.viewpost.ViewPostFullActivity

/**
 * Opens the app's screens by destination.
 */
object ActivityNavigator {
    /**
     * Every screen the code opens, each declared in the manifest. A destination with no activity
     * opens nothing.
     */
    enum class ActivityDestination(val activityClass: Class<out Activity>?) {
        Main(MainActivity::class.java),
        /**
         * Home opens the same screen as Main; only the destination the caller names tells them
         * apart.
         */
        Home(MainActivity::class.java),
        Login(LoginActivity::class.java),
        Web(WebActivity::class.java),
        Bookmark(BookmarkActivity::class.java),
        AllLeaderboards(LeaderboardActivity::class.java),
        UserDirectory(DirectoryActivity::class.java),
        AddChannel(AddChannelActivity::class.java),
        Channels(ChannelsActivity::class.java),
        MyShares(SharesViewActivity::class.java),
        SharePost(SharePostActivity::class.java),
        ManagerBroadcast(ManagerBroadcastActivity::class.java),
        ManagerBroadcastReport(ManagerBroadcastReportActivity::class.java),
        ManagerBroadcastReportStats(ManagerBroadcastReportStatsActivity::class.java),
        CommunityCode(CommunityCodeActivity::class.java),
        Invite(InviteActivity::class.java),
        SubmittedPost(SubmitPostActivity::class.java),
        /**
         * Accounts opens the sign-in screen, as Login does.
         */
        Accounts(LoginActivity::class.java),
        About(AboutActivity::class.java),
        Terms(TermsActivity::class.java),
        Debug(DebugActivity::class.java),
        PublicPostFull(PublicPostFullActivity::class.java),
        Messaging(ConversationMessageListActivity::class.java),
        Settings(SettingsActivity::class.java),
        EmailSetting(EmailSettingActivity::class.java),
        PasswordSetting(PasswordSettingActivity::class.java),
        LanguageSetting(LanguageSettingActivity::class.java),
        NotificationSettings(NotificationSettingsActivity::class.java),
        Profile(ProfileActivity::class.java),
        Divisions(DivisionsActivity::class.java),
        ManageFeed(ManageFeedActivity::class.java),
        CategoryDiscovery(CategoryDiscoveryActivity::class.java),
        PublicFeed(PublicFeedActivity::class.java),
        ViewPostFull(ViewPostFullActivity::class.java),

        // Pushes name these.
        Feed(CategoryDetailActivity::class.java),
        Notifications(NotificationActivity::class.java),
        CustomPage(CustomPageActivity::class.java),
        MemberUsageCompliance(MUCActivity::class.java),
    }

    /**
     * Key under which openProfile puts the member's id, as a Long.
     */
    private const val EXTRA_USER_ID = "com.garlevio.android.voicestorm.UserId"
    /**
     * isHomeUpIntent counts only whether a string is present under this key, not what it says.
     */
    private const val EXTRA_HOME_UP = "com.garlevio.android.voicestorm.HomeUpActivity"

    @JvmStatic
    @JvmOverloads
    fun intentFor(context: Context, destination: ActivityDestination, extras: Bundle? = null, flags: Int = 0): Intent =
        Intent().apply {
            // A destination without a class leaves the intent with no component, so it names no
            // screen.
            destination.activityClass?.let { setClass(context, it) }
            if (extras != null) putExtras(extras)
            // Starting an activity from a context that is not an Activity, such as the
            // application, needs FLAG_ACTIVITY_NEW_TASK, or the platform throws.
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The caller's flags are added on top of the task flag and never replace it. For
            // example, HelperActivity passes NEW_TASK | CLEAR_TASK from an Activity when it signs
            // out, so the intent carries both and the old screens are cleared.
            addFlags(flags)
        }

    @JvmStatic
    @JvmOverloads
    fun navigate(context: Context, destination: ActivityDestination, extras: Bundle? = null, flags: Int = 0) {
        // This check keeps a destination without a class from starting an intent that names no
        // screen.
        if (destination.activityClass != null) {
            context.startActivity(intentFor(context, destination, extras, flags))
        }
    }

    /** Opens a member's profile. */
    @JvmStatic
    fun openProfile(context: Context, userId: Long) {
        // For example, openProfile(context, 42) starts ProfileActivity with 42 under
        // EXTRA_USER_ID, and adds NEW_TASK when the context is not an Activity.
        navigate(context, ActivityDestination.Profile, BundleBuilder.create().putLong(EXTRA_USER_ID, userId).build())
    }

    /** True when the intent was opened as the up target of another screen. */
    @JvmStatic
    fun isHomeUpIntent(context: Context, intent: Intent?): Boolean =
        intent?.getStringExtra(EXTRA_HOME_UP) != null
}
