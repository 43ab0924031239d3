package app.fcmregistration

import app.analytics.AnalyticsDispatcher
import android.content.Context
import android.text.TextUtils
import android.util.Log
import core.ConversationQueries
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.analytics.FirebaseTokenRegistration
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.DsApiUtilities
import com.garlevio.dsapi.v1.type.DsApiEnums
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import config.FcmConfig
import account.AccountManager
import account.FcmPrefs
import app.bindingadapters.ApiRequestTask
import util.ApiErrorHelper

/**
 * Helper for registering for push messages.
 *
 * This is done through FCM or "Firebase Cloud Messaging".
 */

object FcmRegistrar {
  /**
   * Set from the token request until the exchange ends (postResult, or a path that posts
   * nothing); register() returns false while it is set.
   */
  private var registrationInFlight = false
  /** The application the flag belongs to: a new application (a restart) has nothing in flight. */
  private var registrationApp: Any? = null
  private val TAG = FcmRegistrar::class.java.name

  /**
   * If no registration is in flight, requests the Firebase registration token.
   * When that succeeds, registers the device with the API.
   *
   * @param callback receives whether the registration succeeded
   * return true if a new registration exchange was started, false otherwise
   */
  @JvmStatic
  fun register(
    context: Context,
    callback: ((success: Boolean) -> Unit)? = null
  ): Boolean {
    if (registrationApp !== VoiceStormApp.instance) {
      registrationApp = VoiceStormApp.instance
      registrationInFlight = false
    }
    if (registrationInFlight) {
      return false
    }
    // Without a sender id, nothing is requested and the callback is not invoked.
    if (TextUtils.isEmpty(FcmConfig.getSenderId())) {
      Log.e(TAG, "no FcmSenderId")
      return false
    }
    if (!AccountManager.getInstance(context).isSignedIn) {
      // nothing to do
      return false
    }
    registrationInFlight = true
    // Stays true unless Firebase returned a token different from the stored one.
    var checkRegistration = true
    var registrationToken = ""
    FirebaseMessaging
        // current registration token
        .getInstance()
        .token
        .addOnCompleteListener { task: Task<String> ->
          try {
            if (task.isSuccessful) {
              registrationToken = task.result.orEmpty()
              if (!TextUtils.isEmpty(registrationToken)) {
                // A new token is stored and the registered flag is reset, so the device gets
                // posted again under the new token.
                if (registrationToken != FcmPrefs.getFcmRegistrationToken(context)) {
                  FcmPrefs.setFcmRegistrationToken(context, registrationToken)
                  // new token
                  FcmPrefs.setFcmRegistered(context, false)
                  checkRegistration = false
                }
              } else {
                // An empty Firebase token falls back to the stored token, which may also be empty.
                registrationToken = FcmPrefs.getFcmRegistrationToken(context)
                if (TextUtils.isEmpty(registrationToken)) {
                  Log.e(TAG, "no registration token")
                  registrationInFlight = false
                  callback?.invoke(false)
                  return@addOnCompleteListener
                }
              }
              if (checkRegistration && FcmPrefs.isRegisteredForCurrentAccount(context)) {
                Log.i(TAG, "already registered for current account")
                registrationInFlight = false
                callback?.invoke(false)
                return@addOnCompleteListener
              }
              // The task posts the token read from FcmPrefs, which by now holds the latest
              // non-empty token.
              val task2 = TokenRegistrationTask(context, callback)
              VoiceStormApp.instance.taskExecutor.execute(task2)
            } else {
              registrationInFlight = false
              callback?.invoke(false)
            }
          } catch (e: Exception) {
            // Any exception in the listener is tracked as a failed registration and reported to
            // the callback.
            e.printStackTrace()
            registrationInFlight = false
            AnalyticsDispatcher
                    .track(FirebaseTokenRegistration(false, e.message))
            callback?.invoke(false)
          }
        }
    // True means only that the token was requested; the outcome arrives later through the
    // callback.
    return true
  }

  private class TokenRegistrationTask(private val context: Context,
                              private val callback: ((success: Boolean) -> Unit)?) : ApiRequestTask(context) {
    override fun onSuccess() {
    }

    override fun onFailure() {
    }

    override fun request(): DsApiResponse<*> {
      return DsApiUtilities.executeCall(TAG, "postPrivateMobileDevice",
              ConversationQueries.postMobileDeviceCall(DsApiEnums.MobileDeviceTypeEnum.Android,
                      FcmPrefs.getFcmRegistrationToken(context), context.packageName))
    }

    override fun postResult(success: Boolean) {
      super.postResult(success)
      // The registered flag mirrors the API outcome; the analytics error message is "" when there
      // is no error.
      registrationInFlight = false
      FcmPrefs.setFcmRegistered(context, success)
      Log.i(TAG, "registration API succeeded ? $success")

      AnalyticsDispatcher.track(
              FirebaseTokenRegistration(success,
                      ApiErrorHelper.getErrorMessage(response?.error, "")))

      callback?.invoke(success)
    }
  }

  /**
   * Registers this device as mobile device, with the current registration token
   *
   * @param context
   * @return the Dsapi response, or null when there is no registration token
   */
  @JvmStatic
  @Synchronized
  fun postDevice(context: Context): DsApiResponse<*>? {
    val token = FcmPrefs.getFcmRegistrationToken(context)
    // An empty token returns null without calling the API.
    return if (TextUtils.isEmpty(token)) {
      // nothing to do
      null
    } else ConversationQueries.postMobileDevice(DsApiEnums.MobileDeviceTypeEnum.Android, token, context.packageName)
  }

  /**
   * Removes this device's registration token from the server, so the signed-out user gets no
   * more pushes here.
   *
   * @return the Dsapi response, or null when there is no registration token
   */
  @JvmStatic
  @Synchronized
  fun removeDevice(context: Context): DsApiResponse<*>? {
    val token = FcmPrefs.getFcmRegistrationToken(context)
    if (TextUtils.isEmpty(token)) {
      return null
    }
    FcmPrefs.setFcmRegistered(context, false)
    return ConversationQueries.removeMobileDevice(DsApiEnums.MobileDeviceTypeEnum.Android, token, context.packageName)
  }
}
