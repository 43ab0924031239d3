package com.garlevio.android.voicestorm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.endpoints.CommunityEndpoints
import api.endpoints.DirectorEndpoint
import api.endpoints.LoginApi
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.customviews.PostView
import com.garlevio.dsapi.v1.type.DsApiAuthGetSphere
import com.garlevio.dsapi.v1.type.DsApiCommunity
import com.garlevio.dsapi.v1.type.DsApiLogin
import core.AppConfigAccess
import session.SessionManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.apiserver.ApiServer

/** Starts the stub API server and points the app at it, as the app's Local setting does. */
fun startServer(): ApiServer {
    val server = ApiServer.start(0)
    ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("app_config", Context.MODE_PRIVATE).edit()
        .putString(AppConfigAccess.KEY_LOCAL_URL, "http://localhost:${server.port}")
        .commit()
    return server
}

/** Signs in through the API as the sign-in pages do, so a test can start at the home screen. */
fun signInAs(handle: String, password: String, community: String = "acme") {
    val api = VoiceStormApp.instance.dsApi
    val config = AppConfigAccess.getInstance()
    val sphere = api.send<DsApiAuthGetSphere>(DirectorEndpoint.getDirectorByCode(community)).result!!
    config.saveSphere(sphere)
    config.saveHostName(sphere.hostName)
    config.saveCommunity(api.send<DsApiCommunity>(CommunityEndpoints.getCommunity(null)).result!!)
    val login = api.send<DsApiLogin>(LoginApi.login(null, handle, password, null, null)).result!!
    SessionManager.getInstance().start(login.token, login.user)
}

/** Runs the main looper until [done] holds, while background calls finish. */
fun waitFor(timeoutMs: Long = 60000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Follows the activity each screen starts, from the launcher on. */
fun <T : Activity> launch(activityClass: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(activityClass, intent).setup().get()

fun nextStarted(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

/** The texts on screen, in view order. */
fun visibleTexts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    view is TextView && !view.text.isNullOrBlank() -> listOf(view.text.toString())
    else -> emptyList()
}

/** The feed's first post card that [matches], scrolled into view. */
fun RecyclerView.card(matches: (PostView) -> Boolean): PostView {
    waitFor { (adapter?.itemCount ?: 0) > 1 }
    for (position in 0 until adapter!!.itemCount) {
        scrollToPosition(position)
        waitFor { findViewHolderForAdapterPosition(position) != null }
        val card = findViewHolderForAdapterPosition(position)!!.itemView.findViewById<PostView>(R.id.post_view)
        if (card != null && matches(card)) return card
    }
    throw AssertionError("no such card")
}
