/*
 * Sends analytics events to Datadog logging when a remote config flag allows it, and keeps the
 * user's tracking consent in FcmPrefs. Each tick with the flag on runs Datadog setup: it resolves
 * an environment name from the configured server URLs, initializes the SDK with the stored
 * consent, registers a RUM monitor and builds a logger. track then logs DuplicatePostsDetected as
 * an error with its attributes and logs any other event as info, but only after Datadog reports
 * that it is initialized. Consent goes from a nullable Boolean through updateConsent to
 * saveConsent, which applies it to Datadog and then stores it.
 */
package app.analytics

import android.content.Context
import com.garlevio.android.voicestorm.analytics.DuplicatePostsDetected
import core.AppConfigAccess
import common.AppLog
import environment.ServerEnvironment
import account.FcmPrefs
import com.datadog.android.Datadog
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.log.Logger
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumMonitor

class DataDogAnalyticsProvider(private val context: Context) : AnalyticsProvider {
    /**
     * Stays null until setup succeeds; the safe calls in track skip logging while it is null.
     */
    private var dataDog: Logger? = null
    private val appKey = "YOUR_DATADOG_CLIENT_TOKEN"
    private val clientToken = "YOUR_DATADOG_APPLICATION_ID"
    private val appName = "Sample App"
    private val variantName = "customSampleOrg"

    init {
        // The weakly held reference does not keep the provider alive, and each new instance
        // replaces the previous one.
        instanceRef = java.lang.ref.WeakReference(this)
    }

    abstract class EnvironmentResolver {

        companion object {

            // Maps the configured server pair to a Datadog environment name.
            fun resolveEnvironmentName(): String {
                val prod = ServerEnvironment.Prod()
                val stagingNew = ServerEnvironment.StagingNew()
                val staging = ServerEnvironment.Staging()
                val dev = ServerEnvironment.Dev()
                val local = ServerEnvironment.Local()
                // Both URLs must match as a Pair. For example, a prod primary URL with a staging
                // secondary URL matches no branch and ends as "dev".
                val urlPair = AppConfigAccess.getInstance().getPrimaryUrl() to AppConfigAccess.getInstance().getSecondaryUrl()

                if (urlPair == (prod.primaryUrl to prod.secondaryUrl)) {
                    return "prod"
                } else if (urlPair == (stagingNew.primaryUrl to stagingNew.secondaryUrl) || urlPair == (staging.primaryUrl to staging.secondaryUrl)) {
                    return "stable"
                } else if (urlPair == (dev.primaryUrl to dev.secondaryUrl)) {
                    return "dev"
                } else if (urlPair == (local.primaryUrl to local.secondaryUrl)) {
                    // local servers report as dev as well
                }
                // Any pair that matches no known server also resolves to "dev".
                return "dev"
            }
        }
    }

    fun isEnabledForMobile(): Boolean {
        return AppConfigAccess.getInstance().config.enableDataDogForMobile
    }

    private fun setupDataDog2() {
        try {
            val builder = Configuration.Builder(true, true, true, true).build()

            val environmentName = EnvironmentResolver.resolveEnvironmentName()

            val configuration = Credentials(appKey, environmentName, variantName, clientToken)
            Datadog.initialize(context, configuration, builder, getConsent())

            Datadog.setTrackingConsent(getConsent())

            val logs = RumMonitor.Builder().build()
            // registerIfAbsent keeps any monitor that is already registered, so repeated setup
            // calls leave the first one in place.
            GlobalRum.registerIfAbsent(logs)

            dataDog = Logger.Builder().setNetworkInfoEnabled(true).setLogcatLogsEnabled(true).setDatadogLogsEnabled(true).setBundleWithRumEnabled(true).build()
        } catch (e: Exception) {
            AppLog.error("DataDogAnalyticsProvider", "setupDataDog() failed", e)
        }
    }

    override fun tick(upLp: Long, upSys: Long) {
        // Setup runs on every tick while the flag is true. upLp and upSys are not used here.
        if (isEnabledForMobile()) setupDataDog2()
    }

    override fun track(event: AnalyticsEvent) {
        if (Datadog.isInitialized()) {
            if (event is DuplicatePostsDetected) {
                // The Throwable is created here, so its stack trace points at this call.
                dataDog?.e(event.javaClass.simpleName, Throwable(), event.attributes)
            } else {
                dataDog?.i(event.javaClass.simpleName)
            }
        }
    }

    fun shouldShowConsentDialog(): Boolean {
        return !FcmPrefs.getPrefsString(context, "datadog_user-consent_dialog_id")
    }

    /**
     * Applies the value through Datadog first, then stores it through FcmPrefs.
     */
    fun saveConsent(value: TrackingConsent) {
        Datadog.setTrackingConsent(value)
        FcmPrefs.saveConsent(context, value)
    }

    fun updateConsent(userConsent: Boolean?) {
        // For example, null maps to PENDING, so no answer is stored as undecided rather than
        // refused.
        val permStatus = when (userConsent) {
            true -> TrackingConsent.GRANTED
            false -> TrackingConsent.NOT_GRANTED
            null -> TrackingConsent.PENDING
        }
        saveConsent(permStatus)
    }

    companion object DataDogInstanceHolder {
        /**
         * Null until the first instance is built, and the object it refers to may already have
         * been collected.
         */
        private var instanceRef: java.lang.ref.WeakReference<DataDogAnalyticsProvider>? = null
        fun reference(): java.lang.ref.WeakReference<DataDogAnalyticsProvider>? {
            return instanceRef
        }
    }

    /**
     * Does nothing when AnalyticsDispatcher adds the provider; Datadog setup happens only in tick.
     */
    override fun init() {}

    fun getConsent(): TrackingConsent {
        // Reads from FcmPrefs on every call, so each setup uses the most recently saved consent.
        return FcmPrefs.getDataDogConsent(context)
    }
}
