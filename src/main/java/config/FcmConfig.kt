package config

import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import account.FcmPrefs

/**
 * The push and community settings this build of the app ships with (res/values/config.xml).
 */
object FcmConfig {
    /** The community code this build is tied to, or null for the app that finds its community. */
    @JvmStatic
    fun customCommunity(): String? =
        VoiceStormApp.instance.getString(R.string.custom_community).ifEmpty { null }

    /** The push sender this build registers with; empty turns push registration off. */
    @JvmStatic
    fun getSenderId(): String = VoiceStormApp.instance.getString(R.string.fcm_sender_id)

    /** The device's push token, or null before one was received. */
    @JvmStatic
    fun getToken(): String? = FcmPrefs.getFcmRegistrationToken(VoiceStormApp.instance).ifEmpty { null }

    /**
     * The push token FcmRegistrar stores for the signed-in member and sign-out clears: the drawer
     * offers sign-out with it, the community code and switching community without it.
     */
    @JvmStatic
    fun getAuthToken(): String? = getToken()
}
