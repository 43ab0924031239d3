/*
 * Checks that the launcher hands off to LoginActivity, whose welcome page leads to the
 * find-by-code page.
 */
package com.garlevio.android.voicestorm

import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.MainActivity
import com.garlevio.android.voicestorm.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherOpensWelcomeThenFindByCode() {
        val main = launch(MainActivity::class.java)
        // No stub server is started here, and MainActivity still starts the sign-in screen.
        val signIn = nextStarted(main)
        assertEquals(LoginActivity::class.java.name, signIn.component?.className)

        val login = launch(LoginActivity::class.java, signIn)
        assertTrue(visibleTexts(login.window.decorView).contains(login.getString(R.string.login_welcome_title)))
        login.findViewById<android.view.View>(R.id.login_find_by_code_button).performClick()
        // The input exists only once the find-by-code page is shown, so its presence marks the
        // switch.
        waitFor { login.findViewById<android.view.View>(R.id.login_find_input) != null }
        assertTrue(visibleTexts(login.window.decorView).contains(login.getString(R.string.login_title_find_community_by_code)))
    }
}
