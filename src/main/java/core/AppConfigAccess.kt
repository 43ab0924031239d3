package core

import android.content.Context
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.dsapi.v1.type.DsApiAuthGetSphere
import com.garlevio.dsapi.v1.type.DsApiCommunity
import com.garlevio.dsapi.v1.type.DsApiCommunitySettings
import com.garlevio.dsapi.v1.type.DsApiLanguage
import environment.ServerEnvironment

/**
 * Where the app's calls go and what it knows of its community: the server environment, the
 * sphere (the community's host) found at sign-in, and the community with its settings. Kept in
 * the app's preferences so a restart finds them again.
 */
class AppConfigAccess private constructor(private val context: Context) {
    private val prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE)
    private val gson get() = VoiceStormApp.instance.gson

    private var community: DsApiCommunity? =
        prefs.getString(KEY_COMMUNITY, null)?.let { gson.fromJson(it, DsApiCommunity::class.java) }
    private var sphere: DsApiAuthGetSphere? =
        prefs.getString(KEY_SPHERE, null)?.let { gson.fromJson(it, DsApiAuthGetSphere::class.java) }

    /** The URL of the API server on this machine, for the Local environment. */
    val localServerUrl: String
        get() = prefs.getString(KEY_LOCAL_URL, null) ?: context.getString(R.string.local_server_url)

    val environment: ServerEnvironment
        get() = ServerEnvironment.named(prefs.getString(KEY_ENVIRONMENT, null) ?: context.getString(R.string.server_environment))

    fun getPrimaryUrl() = environment.primaryUrl

    fun getSecondaryUrl() = environment.secondaryUrl

    /** The community's host, as the sphere found at sign-in names it. */
    val hostName: String?
        get() = prefs.getString(KEY_HOST, null)

    private val scheme get() = getPrimaryUrl().substringBefore("://")

    /** Base of the API calls: the community's host once known, the directory before that. */
    val apiBaseUrl: String
        get() = (hostName?.let { "$scheme://$it" } ?: getPrimaryUrl()).trimEnd('/') + "/api/v1/"

    val baseUrlForNonApiCall: String
        get() = (hostName?.let { "$scheme://$it" } ?: getSecondaryUrl()).trimEnd('/')

    val directoryUrl: String
        get() = getPrimaryUrl().trimEnd('/') + "/api/v1/"

    /** True once a community and its settings are known. */
    val isReady: Boolean
        get() = community != null

    fun getSphere(sphereId: Long): DsApiAuthGetSphere? = sphere?.takeIf { it.id == sphereId }

    fun savedSphereId(): Long = sphere?.id ?: 0L

    fun saveSphere(sphere: DsApiAuthGetSphere) {
        this.sphere = sphere
        prefs.edit().putString(KEY_SPHERE, gson.toJson(sphere)).apply()
    }

    fun saveHostName(hostName: String?) {
        prefs.edit().putString(KEY_HOST, hostName).apply()
    }

    fun saveCommunity(community: DsApiCommunity) {
        this.community = community
        prefs.edit().putString(KEY_COMMUNITY, gson.toJson(community)).apply()
    }

    fun currentCommunity(): DsApiCommunity = community ?: DsApiCommunity()

    /** Who signs what the community itself sends: the community, by its name. */
    fun getSystemSender(): DsApiCommunity = currentCommunity()

    val config: DsApiCommunitySettings
        get() = community?.settings ?: DsApiCommunitySettings()

    /** The community's languages; those with interface support can be the display language. */
    val languages: List<DsApiLanguage>
        get() = currentCommunity().languages.orEmpty()

    /** Codes of the further languages content can be read in; null: all of [languages]. */
    val contentLanguages: List<String>?
        get() = currentCommunity().contentLanguages

    fun isContentLanguageEnabled(): Boolean = config.enableLanguageTargeting

    /** True when this build keeps the display language fixed. */
    val isLanguageLocked: Boolean
        get() = context.resources.getBoolean(R.bool.language_locked)

    companion object {
        private const val KEY_COMMUNITY = "community"
        private const val KEY_SPHERE = "sphere"
        private const val KEY_HOST = "host_name"
        private const val KEY_ENVIRONMENT = "server_environment"
        const val KEY_LOCAL_URL = "local_server_url"

        @Volatile
        private var instance: AppConfigAccess? = null

        /** One per application: a new application (a restart) reads its preferences afresh. */
        @JvmStatic
        fun getInstance(): AppConfigAccess = synchronized(this) {
            instance?.takeIf { it.context === VoiceStormApp.instance }
                ?: AppConfigAccess(VoiceStormApp.instance).also { instance = it }
        }
    }
}
