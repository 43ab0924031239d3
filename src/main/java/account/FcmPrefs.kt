package account

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import com.datadog.android.privacy.TrackingConsent
import session.SessionManager
import java.io.File

/**
 * The app's stored preferences: the community last found, its logo, and the push state.
 */
class FcmPrefs private constructor(private val prefs: SharedPreferences) {

    /** The community found last, shown again on the sign-in pages. */
    class CachedCommunity(
        @JvmField val communityCode: String? = null,
        @JvmField val modeName: String? = null,
        @JvmField val defaultName: String? = null,
    )

    /** A random id for this installation, made on first use. */
    val appId: String
        get() = prefs.getString(KEY_APP_ID, null)
            ?: java.util.UUID.randomUUID().toString().also { prefs.edit().putString(KEY_APP_ID, it).apply() }

    companion object {
        private const val NAME = "fcm_prefs"
        private const val KEY_APP_ID = "app_id"
        private const val KEY_COMMUNITY_CODE = "community_code"
        private const val KEY_COMMUNITY_MODE = "community_mode"
        private const val KEY_COMMUNITY_NAME = "community_name"
        private const val KEY_LOGO_URL = "logo_url"
        private const val KEY_FCM_TOKEN = "fcm_token"
        private const val KEY_FCM_REGISTERED_USER = "fcm_registered_user"
        private const val KEY_DATADOG_CONSENT = "datadog_consent"

        private fun prefs(context: Context) = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

        @JvmStatic
        fun get(context: Context) = FcmPrefs(prefs(context))

        @JvmStatic
        fun loadCommunity(context: Context): CachedCommunity {
            val p = prefs(context)
            return CachedCommunity(
                p.getString(KEY_COMMUNITY_CODE, null),
                p.getString(KEY_COMMUNITY_MODE, null),
                p.getString(KEY_COMMUNITY_NAME, null),
            )
        }

        @JvmStatic
        fun saveCommunity(context: Context, community: CachedCommunity, logoUrl: String?) {
            prefs(context).edit()
                .putString(KEY_COMMUNITY_CODE, community.communityCode)
                .putString(KEY_COMMUNITY_MODE, community.modeName)
                .putString(KEY_COMMUNITY_NAME, community.defaultName)
                .putString(KEY_LOGO_URL, logoUrl)
                .apply()
        }

        /** The installed app's package information (its version name and code). */
        @JvmStatic
        fun getPackageInfo(context: Context): PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

        /** Forgets the push token, so the next sign-in registers a new one. */
        @JvmStatic
        fun clearToken(context: Context) {
            prefs(context).edit().remove(KEY_FCM_TOKEN).remove(KEY_FCM_REGISTERED_USER).apply()
        }

        @JvmStatic
        fun getFcmRegistrationToken(context: Context): String = prefs(context).getString(KEY_FCM_TOKEN, null).orEmpty()

        @JvmStatic
        fun setFcmRegistrationToken(context: Context, token: String) {
            prefs(context).edit().putString(KEY_FCM_TOKEN, token).apply()
        }

        /** Forgets the push token, as signing out does; the next sign-in asks Firebase again. */
        @JvmStatic
        fun clear(context: Context) {
            prefs(context).edit().remove(KEY_FCM_TOKEN).apply()
        }

        /** Records whether the device is registered for push, and for which signed-in user. */
        @JvmStatic
        fun setFcmRegistered(context: Context, registered: Boolean) {
            prefs(context).edit()
                .putLong(KEY_FCM_REGISTERED_USER, if (registered) SessionManager.getInstance().userId else 0L)
                .apply()
        }

        @JvmStatic
        fun isRegisteredForCurrentAccount(context: Context): Boolean {
            val userId = prefs(context).getLong(KEY_FCM_REGISTERED_USER, 0L)
            return userId != 0L && userId == SessionManager.getInstance().userId
        }

        /** How many communities this installation remembers to go back to. */
        @JvmStatic
        fun getCount(context: Context): Int = if (loadCommunity(context).communityCode == null) 0 else 1

        /** Whether anything is stored under [key]. */
        @JvmStatic
        fun getPrefsString(context: Context, key: String): Boolean = prefs(context).contains(key)

        @JvmStatic
        fun saveConsent(context: Context, consent: TrackingConsent) {
            prefs(context).edit().putString(KEY_DATADOG_CONSENT, consent.name).apply()
        }

        /** The analytics consent the user gave, PENDING until asked. */
        @JvmStatic
        fun getDataDogConsent(context: Context): TrackingConsent =
            prefs(context).getString(KEY_DATADOG_CONSENT, null)?.let { TrackingConsent.valueOf(it) } ?: TrackingConsent.PENDING

        @JvmStatic
        fun logoUrl(context: Context): String? = prefs(context).getString(KEY_LOGO_URL, null)

        /** Where the logo at this URL is kept once downloaded. */
        @JvmStatic
        fun logoFile(context: Context, logoUrl: String): File =
            File(context.filesDir, "logo_" + Integer.toHexString(logoUrl.hashCode()))

        /** A choice the app remembers between uses, such as the channels of the last broadcast. */
        @JvmStatic
        fun getBoolean(context: Context, key: String): Boolean = prefs(context).getBoolean(key, false)

        @JvmStatic
        fun putBoolean(context: Context, key: String, value: Boolean) {
            prefs(context).edit().putBoolean(key, value).apply()
        }

        /** True the first time a tooltip is asked for: each one shows once. */
        @JvmStatic
        fun shouldShowTooltip(context: Context, tooltipId: String): Boolean {
            if (prefs(context).getBoolean(tooltipId, false)) return false
            prefs(context).edit().putBoolean(tooltipId, true).apply()
            return true
        }
    }
}
