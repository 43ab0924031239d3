package app.analytics

import android.content.Context
import com.garlevio.android.voicestorm.analytics.DuplicatePostsDetected
import core.AppConfigAccess
import common.AppLog
import environment.ServerEnvironment
import account.FcmPrefs

class DataDogAnalyticsProvider(private val context: Context) : AnalyticsProvider {
    private var dataDog: l1.a_2? = null
    private val appKey = "YOUR_DATADOG_CLIENT_TOKEN"
    private val clientToken = "YOUR_DATADOG_APPLICATION_ID"
    private val appName = "Sample App"
    private val variantName = "customSampleOrg"

    init {
        // Each new instance replaces the shared reference, and the weak reference lets it be
        // collected.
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
                val urlPair = AppConfigAccess.getInstance().getPrimaryUrl() to AppConfigAccess.getInstance().getSecondaryUrl()

                // Both URLs must match; a matching primary with a different secondary falls
                // through.
                if (urlPair == (prod.primaryUrl to prod.secondaryUrl)) {
                    return "prod"
                } else if (urlPair == (stagingNew.primaryUrl to stagingNew.secondaryUrl) || urlPair == (staging.primaryUrl to staging.secondaryUrl)) {
                    return "stable"
                } else if (urlPair == (dev.primaryUrl to dev.secondaryUrl)) {
                    return "dev"
                } else if (urlPair == (local.primaryUrl to local.secondaryUrl)) {
                    // local servers report as dev as well
                }
                // Any unrecognized URL pair also reports as "dev".
                return "dev"
            }
        }
    }

    fun isEnabledForMobile(): Boolean {
        return AppConfigAccess.getInstance().getSettings().enableDataDogForMobile
    }

    /**
     * Exceptions are logged, not rethrown, so a failed setup leaves dataDog unchanged and track
     * then skips.
     */
    private fun setupDataDog2() {
        try {
            val builder = o0.b_2.a_2(true, true, true, true).a()

            val environmentName = EnvironmentResolver.resolveEnvironmentName()

            val configuration = o0.c(appKey, environmentName, variantName, clientToken)
            n0.b_2.b(context, configuration, builder, getConsent())

            n0.b_2.d(getConsent())

            val logs = u1.f_2.a_2().a()
            u1.b_2.f(logs)

            dataDog = l1.a_2.a_3().g(true).f(true).e(true).d(true).a()
        } catch (e: Exception) {
            AppLog.error("DataDogAnalyticsProvider", "setupDataDog() failed", e)
        }
    }

    override fun tick(upLp: Long, upSys: Long) {
        // Setup runs only while the mobile setting is on, and again on each tick.
        if (isEnabledForMobile()) setupDataDog2()
    }

    override fun track(event: AnalyticsEvent) {
        if (n0.b_2.c()) {
            if (event is DuplicatePostsDetected) {
                // The Throwable is made here, so its stack trace points at this call.
                dataDog?.e(event.javaClass.simpleName, Throwable(), event.attributes)
            } else {
                dataDog?.b(event.javaClass.simpleName)
            }
        }
    }

    fun shouldShowConsentDialog(): Boolean {
        return !FcmPrefs.getPrefsString(context, "datadog_user-consent_dialog_id")
    }

    /**
     * Applies the value through n0.b_2 first, then stores it through FcmPrefs.
     */
    fun saveConsent(value: t1.a_2) {
        n0.b_2.d(value)
        FcmPrefs.saveConsent(context, value)
    }

    fun updateConsent(userConsent: Boolean?) {
        // null maps to PENDING, leaving the choice open rather than refused.
        val permStatus = when (userConsent) {
            true -> t1.a_2.GRANTED
            false -> t1.a_2.NOT_GRANTED
            null -> t1.a_2.PENDING
        }
        saveConsent(permStatus)
    }

    companion object DataDogInstanceHolder {
        /**
         * Only the most recently constructed instance is kept; get() may return null once
         * collected.
         */
        private var instanceRef: java.lang.ref.WeakReference<DataDogAnalyticsProvider>? = null
        fun getInstanceRef(): java.lang.ref.WeakReference<DataDogAnalyticsProvider>? {
            return instanceRef
        }
    }

    /**
     * Setup happens in tick, so adding this provider does nothing by itself.
     */
    override fun init() {}

    fun getConsent(): t1.a_2 {
        return FcmPrefs.getDataDogConsent(context)
    }
}
