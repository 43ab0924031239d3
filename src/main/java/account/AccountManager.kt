package account

import android.content.Context
import api.endpoints.LoginApi
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.DsApiUtilities
import com.garlevio.dsapi.v1.type.DsApiEnums
import utils.ActivityUtils
import java.util.Date
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.dsapi.v1.type.DsApiLogin
import session.SessionManager

/**
 * Signs the account in and out of the app.
 */
class AccountManager private constructor(private val app: VoiceStormApp) {

    val isSignedIn: Boolean
        get() = session.isLoggedIn

    val session: SessionManager
        get() = SessionManager.getInstance()

    fun signIn(login: DsApiLogin) {
        session.start(login.token, login.user)
    }

    companion object {
        /** The interruptions LoginActivity can be started with while an account stays signed in. */
        private val LOGIN_RESULTS = mapOf(-3 to "ConnectionRecovered", -5 to "ReloadSphere", -10 to "Offline")

        @JvmStatic
        fun getInstance(context: Context) = AccountManager(context.applicationContext as VoiceStormApp)

        @JvmStatic
        fun fromCode(code: Int): String = LOGIN_RESULTS[code] ?: "LoginResult($code)"

        /** True when the code is one of the interruptions and an account is still signed in. */
        @JvmStatic
        fun checkLogin(code: Int): Boolean = code in LOGIN_RESULTS && SessionManager.getInstance().isLoggedIn

        /** The logo of the community found last, as the sign-in pages show it. */
        @JvmStatic
        fun getLogoUrl(): String = FcmPrefs.logoUrl(VoiceStormApp.instance).orEmpty()

        /**
         * Exchanges the token a web sign-in page issued for a session and signs that account in;
         * the community remembers the way its members signed in. Runs on the calling thread.
         */
        @JvmStatic
        fun signInWithToken(
            context: Context, token: String?, expiration: Date?, refreshToken: String?, deviceId: String?, loginMode: String
        ): DsApiResponse<DsApiLogin> {
            val app = context.applicationContext as VoiceStormApp
            val request = LoginApi.loginWithToken(token.orEmpty(), deviceId ?: ActivityUtils.deviceId(), DsApiEnums.UserActivitySourceEnum.Android)
            val response = app.dsApi.send<DsApiLogin>(request)
            val login = response.result
            if (DsApiUtilities.isSuccess(response) && login != null) {
                getInstance(app).signIn(login)
                val community = FcmPrefs.loadCommunity(app)
                FcmPrefs.saveCommunity(app, FcmPrefs.CachedCommunity(community.communityCode, loginMode, community.defaultName), FcmPrefs.logoUrl(app))
            }
            return response
        }

        /** Forgets the signed-in account, as moving to another community does. */
        @JvmStatic
        fun clearLoginInfo(context: Context) {
            SessionManager.getInstance().end()
        }
    }
}
