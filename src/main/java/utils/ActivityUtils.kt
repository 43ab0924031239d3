package utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import core.AppConfigAccess
import account.FcmPrefs
import app.login.AppScopes
import session.logInfo
import java.util.Locale

object ActivityUtils {
    @JvmStatic
    fun themeResId(): Int = R.style.AppTheme

    /** The language the app's texts are shown in. */
    @JvmStatic
    fun locale(): Locale = Locale.getDefault()

    /** The app's locale when it names a country, for picking captions; null when it does not. */
    @JvmStatic
    fun getCountryLocale(): Locale? = locale().takeIf { it.country.isNotEmpty() }

    /** The locale a video's caption picker starts from: the country's, else the device's. */
    fun trackSelectionListener(): Locale = getCountryLocale() ?: Locale.getDefault()

    /** The language code of [locale], as the web pages take it. */
    @JvmStatic
    fun getLanguage(): String = locale().language

    /** Applies the app's language to the context's resources again, as after a sign-in. */
    @JvmStatic
    fun refreshConfiguration(context: Context) {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale())
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }

    @JvmStatic
    fun deviceId(): String =
        Settings.Secure.getString(VoiceStormApp.instance.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * Remembers the community found, so the sign-in pages show it on this installation's next
     * start.
     */
    @JvmStatic
    fun recordSession(activity: Activity, config: AppConfigAccess, appId: String) {
        val community = config.currentCommunity()
        FcmPrefs.saveCommunity(
            activity,
            FcmPrefs.CachedCommunity(community.code, null, community.name),
            community.logoUrl,
        )
        AppScopes.scope().logInfo { "session of $appId in community ${community.name}" }
    }
}
