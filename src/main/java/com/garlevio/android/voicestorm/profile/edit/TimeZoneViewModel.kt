/*
 * Holds the member's chosen time zone while the time zone list is loaded and the choice saved
 * through the app's TaskExecutor. Each request is an ApiRequestTask whose request() makes the
 * repository call and whose onSuccess or onFailure reports to callback, with failures offering a
 * retry that reruns the same method. userSelectedTimeZone is lateinit, so a successful
 * loadTimeZones or a call to resetToDeviceTimeZone must come before the comparison, selection,
 * support and save members read it.
 */
package com.garlevio.android.voicestorm.profile.edit

import androidx.lifecycle.ViewModel
import app.bindingadapters.ApiRequestTask
import session.SessionManager
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiTimeZone
import com.garlevio.dsapi.v1.type.DsApiTimeZones
import com.garlevio.dsapi.v1.type.DsApiUser
import tasks.TaskExecutor
import repository.ProfileRepository
import utils.StringUtils

class TimeZoneViewModel : ViewModel() {
    private val taskExecutor: TaskExecutor = VoiceStormApp.instance.taskExecutor
    private var callback: TimeZoneCallback? = null
    /**
     * Read once when the view model is built; later session changes are not seen here.
     */
    private val user: DsApiUser = SessionManager.getInstance().getUser()
    lateinit var userSelectedTimeZone: DsApiTimeZone


    override fun onCleared() {
        // Task results arriving after clearing reach a callback that ignores them.
        callback = NoOpTimeZoneCallback()
        super.onCleared()
    }

    fun isCurrentTimeZone(timeZone: DsApiTimeZone): Boolean {
        return StringUtils.areEqual(
            timeZone.id,
            userSelectedTimeZone.id
        )
    }

    fun setCallback(callback: TimeZoneCallback) {
        this.callback = callback
    }

    fun selectTimeZone(userSelectedTimeZone: DsApiTimeZone): Boolean {
        // Compares by id, so choosing the current zone again sends no onTimeZoneSelected; the
        // method returns true either way.
        if (!StringUtils.areEqual(
                userSelectedTimeZone.id,
                this.userSelectedTimeZone.id
            )
        ) {
            this.userSelectedTimeZone = userSelectedTimeZone
            callback!!.onTimeZoneSelected(userSelectedTimeZone)
        }
        return true
    }
    fun saveTimeZone() {
        taskExecutor.execute(object : ApiRequestTask() {
            override fun onSuccess() {
                callback!!.onSaveSucceeded()
            }

            override fun onFailure() {
                callback!!.showError(
                    response!!
                ) { saveTimeZone() }
            }

            override fun request(): DsApiResponse<*> {
                // Reads userSelectedTimeZone when the request runs, so a retry saves the choice
                // current at that time.
                return ProfileRepository.saveTimeZone(user, userSelectedTimeZone)
            }
        })
    }

    fun isTimeZoneSupported(): Boolean {
        return !ProfileRepository.isUnsupportedTimeZone(userSelectedTimeZone)
    }

    fun loadTimeZones() {
        taskExecutor.execute(object : ApiRequestTask() {
            override fun onSuccess() {
                // A successful load resets the selection to the member's time zone, replacing any
                // earlier choice.
                userSelectedTimeZone = ProfileRepository.getCurrentTimeZone()
                // The successful response's result is taken as a DsApiTimeZones and its list
                // passed on.
                callback!!.onTimeZonesLoaded(
                    (response!!.result!! as DsApiTimeZones)
                        .timeZones!!
                )
            }

            override fun onFailure() {
                callback!!.showError(
                    response!!
                ) { loadTimeZones() }
            }

            override fun request(): DsApiResponse<*> {
                return ProfileRepository.loadTimeZones(
                    (user.timeZone!!)
                )
            }
        })
    }

    fun resetToDeviceTimeZone() {
        // Sets the choice directly, without calling onTimeZoneSelected.
        userSelectedTimeZone = ProfileRepository.getDeviceTimeZone()
    }

    interface TimeZoneCallback {
        fun onSaveSucceeded()
        fun showError(errorResponse: DsApiResponse<*>, errorForThisTask: Runnable)
        fun onTimeZonesLoaded(timeZones: List<DsApiTimeZone>)
        fun onTimeZoneSelected(timeZone: DsApiTimeZone)
    }

    class NoOpTimeZoneCallback : TimeZoneCallback {
        override fun onSaveSucceeded() {}
        override fun showError(errorResponse: DsApiResponse<*>, errorForThisTask: Runnable) {}
        override fun onTimeZonesLoaded(timeZones: List<DsApiTimeZone>) {}
        override fun onTimeZoneSelected(timeZone: DsApiTimeZone) {}
    }
}
