package com.garlevio.android.voicestorm.settings

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsDispatcher
import app.analytics.isGranted
import app.bindingadapters.ActivityHelper
import app.analytics.DataDogAnalyticsProvider
import core.AppConfigAccess
import session.SessionManager
import app.core.UserDeletionApi
import app.fcmregistration.FcmRegistrar
import app.navigation.NavigationTarget
import account.AccountManager
import account.FcmPrefs
import util.ApiErrorHelper
import utils.Event
import com.garlevio.android.voicestorm.activity.ActivityNavigator
import com.garlevio.android.voicestorm.analytics.Logout
import com.garlevio.dsapi.v1.DsApiUtilities
import com.garlevio.dsapi.v1.type.DsApiUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsViewModel(appContext: Context) : ViewModel() {

    private val context: Context = appContext
    private val dataDog = DataDogAnalyticsProvider.reference()?.get()
    private val appConfig = AppConfigAccess.getInstance()

    /**
     * Read once when the view model is built. hasHandle, isSso and deleteAccount all use this
     * snapshot, and nothing here refreshes it.
     */
    private val user: DsApiUser = SessionManager.getInstance().user
    val hasHandle: LiveData<Boolean>
        get() = _hasHandle
    private val _hasHandle = MutableLiveData(user.handle != null)
    val isSso: LiveData<Boolean>
        get() = _isSso
    private val _isSso = MutableLiveData(user.isSso)
    val canChangeLanguage: LiveData<Boolean>
        get() = _canChangeLanguage
    /**
     * True only when more than one language has a true fourth component (interface support) and
     * the config does not lock the language. For example, a single such entry gives false.
     */
    private val _canChangeLanguage = MutableLiveData(countSelectedLanguages() > 1 && !appConfig.isLanguageLocked)
    val dataDogEnabled: LiveData<Boolean> = MutableLiveData(appConfig.config.enableDataDogForMobile)
    val consentGranted: LiveData<Boolean?>
        get() = _consentGranted
    /**
     * Null when there is no DataDog provider or it holds no consent value.
     */
    private val _consentGranted = MutableLiveData(dataDog?.getConsent()?.let { it.isGranted() })
    val navigation: LiveData<Event<NavigationTarget>>
        get() = _navigation
    private val _navigation = MutableLiveData<Event<NavigationTarget>>()
    val errorMessage: LiveData<Event<String>>
        get() = _errorMessage
    private val _errorMessage = MutableLiveData<Event<String>>()

    /**
     * Sets value directly, so this must be called on the main thread.
     */
    fun setConsent(granted: Boolean) {
        this._consentGranted.value = granted
        dataDog?.updateConsent(granted)
    }

    private fun navigateToMain() {
        // Start the main screen as a fresh task
        val target = NavigationTarget(
            ActivityNavigator.ActivityDestination.Main,
            null,
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        // postValue, because this runs from the IO coroutine in logout.
        this._navigation.postValue(Event(target))
    }

    private fun logout() {
        // Cleanup runs on IO. If any step throws, the remaining steps are skipped, but the finally
        // block still sends the user to Main.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                AnalyticsDispatcher.track(Logout())

                FcmRegistrar.removeDevice(this@SettingsViewModel.context)
                ActivityHelper.clearAll()
                FcmPrefs.setFcmRegistered(
                    this@SettingsViewModel.context,
                    false
                )
                FcmPrefs.clear(this@SettingsViewModel.context)
                AccountManager.clearLoginInfo(this@SettingsViewModel.context)
            } finally {
                navigateToMain()
            }
        }
    }

    private fun showError(message: String) {
        this._errorMessage.postValue(Event(message))
    }

    private fun countSelectedLanguages() = AppConfigAccess.getInstance().languages.count { it.component4() }

    fun openEmailSetting() {
        _navigation.value = Event(NavigationTarget(ActivityNavigator.ActivityDestination.EmailSetting))
    }

    fun openLanguageSetting() {
        _navigation.value = Event(NavigationTarget(ActivityNavigator.ActivityDestination.LanguageSetting))
    }

    fun openNotificationSettings() {
        _navigation.value = Event(NavigationTarget(ActivityNavigator.ActivityDestination.NotificationSettings))
    }

    fun openPasswordSetting() {
        _navigation.value = Event(NavigationTarget(ActivityNavigator.ActivityDestination.PasswordSetting))
    }

    fun deleteAccount() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = UserDeletionApi.delete(user.id)
            if (DsApiUtilities.isSuccess(response)) {
                // logout starts its own coroutine, so this one ends without waiting for cleanup.
                logout()
            } else {
                // If the helper returns null, no error is shown.
                ApiErrorHelper.getErrorMessage(this@SettingsViewModel.context, null, response.error)?.let {
                    showError(it)
                }
            }
        }
    }
}
