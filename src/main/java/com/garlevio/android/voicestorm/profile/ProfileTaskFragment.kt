/*
 * Runs user-update requests from a fragment with no view, found or added under one fixed tag in a
 * FragmentManager. Each request runs on the app's task executor. On success the session's user may
 * be replaced with the server's answer. The callback is then run through runWhenAttached with the
 * current activity and the response.
 */
package com.garlevio.android.voicestorm.profile

import androidx.fragment.app.FragmentManager
import api.endpoints.UserEndpoints
import app.bindingadapters.ApiRequestTask
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.activity.Callback
import com.garlevio.android.voicestorm.activity.TaskFragment
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiUser
import network.ApiRequest
import session.SessionManager

/**
 * Saves the member's languages for its screen and hands the server's answer to the screen's
 * callback once the fragment is attached to it.
 */
class ProfileTaskFragment : TaskFragment() {
    /**
     * Sends only the language code, with every other update argument null, and always updates the
     * session on success.
     */
    fun updateUserLanguage(languageCode: String, callback: Callback) {
        val user = SessionManager.getInstance().user
        send(UserEndpoints.updateUser(user.id, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, languageCode, null, null, null, null), true, callback)
    }

    /** Saves the user's content languages; with [updateSession] the session takes the saved user. */
    fun updateUser(user: DsApiUser, updateSession: Boolean, callback: Callback) {
        send(UserEndpoints.updateUser(user.id, null, null, null, null, null, null, null, null, null, user.languages,
            null, null, null, null, null, null, null, null, null), updateSession, callback)
    }

    private fun send(request: ApiRequest, updateSession: Boolean, callback: Callback) {
        VoiceStormApp.instance.taskExecutor.execute(object : ApiRequestTask() {
            override fun request(): DsApiResponse<*> = VoiceStormApp.instance.dsApi.send<DsApiUser>(request)

            override fun postResult(success: Boolean) {
                // The cast relies on send<DsApiUser> returning a user on success. A failed answer
                // leaves the session as it was but still reaches the callback.
                if (success && updateSession) SessionManager.getInstance().user = response!!.result as DsApiUser
                runWhenAttached { callback.invoke(activity, response) }
            }
        })
    }

    companion object {
        private val FRAGMENT_TAG = ProfileTaskFragment::class.java.name + ".FRAGMENT_TAG"

        /**
         * commitNow adds the fragment synchronously, so a second getInstance right after finds it
         * by tag instead of adding another.
         */
        @JvmStatic
        fun getInstance(fragmentManager: FragmentManager): ProfileTaskFragment =
            fragmentManager.findFragmentByTag(FRAGMENT_TAG) as ProfileTaskFragment?
                ?: ProfileTaskFragment().also { fragmentManager.beginTransaction().add(it, FRAGMENT_TAG).commitNow() }
    }
}
