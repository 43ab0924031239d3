/*
 * Runs the app's API client against the local ApiServer that startServer brings up. One test finds
 * a community, signs in, updates a user and reads the changes back; the other checks that server
 * errors arrive in the response's error field with a null result. The server is stopped after each
 * test.
 */
package com.garlevio.android.voicestorm

import api.endpoints.CommunityEndpoints
import api.endpoints.DirectorEndpoint
import api.endpoints.LoginApi
import api.endpoints.UserEndpoints
import com.garlevio.dsapi.v1.type.DsApiAuthGetSphere
import com.garlevio.dsapi.v1.type.DsApiCommunity
import com.garlevio.dsapi.v1.type.DsApiLogin
import com.garlevio.dsapi.v1.type.DsApiPhoneNumber
import com.garlevio.dsapi.v1.type.DsApiUser
import core.AppConfigAccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.SessionManager
import stubs.apiserver.ApiServer

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val server: ApiServer = startServer()
    /**
     * A getter, so each use reads the app's current client rather than one captured at
     * construction.
     */
    private val api get() = VoiceStormApp.instance.dsApi

    @After
    fun stop() = server.stop()

    @Test
    fun readsAndWritesTypedResults() {
        val sphere = api.send<DsApiAuthGetSphere>(DirectorEndpoint.searchDirectors("acme")).result!!
        // Saving the host name sends the later calls to the community found by the search.
        AppConfigAccess.getInstance().saveHostName(sphere.hostName)
        val community = api.send<DsApiCommunity>(CommunityEndpoints.getCommunity(null)).result!!
        assertEquals("Acme News", community.name)

        val login = api.send<DsApiLogin>(LoginApi.login("ann@acme.test", null, "secret1", null, null)).result!!
        // Starting the session stores the token that the update and get calls need; without it the
        // server answers not_authenticated, as the second test shows.
        SessionManager.getInstance().start(login.token, login.user)
        // Arguments passed as null are fields left unset; only the first name, languages and phone
        // number are sent here.
        val update = UserEndpoints.updateUser(
            11, null, null, null, null, null, null, null, "Annie", null, listOf("en", "fr"), null, null, null,
            DsApiPhoneNumber("555-0100"), null, null, null, null, null,
        )
        assertEquals("Annie", api.send<DsApiUser>(update).result!!.firstName)

        val user = api.send<DsApiUser>(UserEndpoints.getUser(11, null)).result!!
        assertEquals("Annie", user.firstName)
        assertEquals("555-0100", user.phoneNumber!!.primaryNumber)
        assertEquals(listOf("en", "fr"), user.languages)
    }

    @Test
    fun serverErrorsReachTheResponse() {
        val unknown = api.send<DsApiAuthGetSphere>(DirectorEndpoint.searchDirectors("nowhere"))
        assertNull(unknown.result)
        assertEquals("search_term_not_found", unknown.error!!.code)
        assertEquals(404, unknown.error!!.httpStatus)

        // Points the client at the community without signing in, so getUser reaches the server and
        // is refused.
        AppConfigAccess.getInstance().saveHostName("localhost:${server.port}/c/acme")
        val signedOut = api.send<DsApiUser>(UserEndpoints.getUser(11, null))
        assertEquals("not_authenticated", signedOut.error!!.code)
    }
}
