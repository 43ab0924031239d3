/*
 * Exercises the QR code scanner opened from the find-by-code page. qrCode renders a text into a
 * black-and-white bitmap with ZXing, and CameraSource.takeFrame hands that bitmap to the scanner
 * as a camera frame. openScanner walks from the launcher to the scanner and launches it with the
 * intent LoginActivity started for a result. returnsFound checks the scanner finished with
 * RESULT_OK, hands that result back to LoginActivity and waits for the method-choice page, while
 * the found community is read from the AppConfigAccess singleton.
 */
package com.garlevio.android.voicestorm

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.MainActivity
import com.garlevio.android.voicestorm.login.LoginActivity
import com.garlevio.android.voicestorm.login.LoginQrCodeScanningActivity
import com.garlevio.barcode.CameraSource
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import core.AppConfigAccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QrCodeScanTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    private fun LoginActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController.currentDestination?.id

    /** A picture of a QR code holding the text, as the camera would see it. */
    private fun qrCode(text: String): Bitmap {
        // The bitmap below takes its size from the returned matrix rather than from the requested
        // 240 × 240.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            // matrix[x, y] is BitMatrix.get; true marks a dark module, drawn black on white.
            bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
        return bitmap
    }

    /** From the launcher to the find-by-code page, then its QR code scanner. */
    private fun openScanner(): Pair<LoginActivity, LoginQrCodeScanningActivity> {
        val login = launch(LoginActivity::class.java, nextStarted(launch(MainActivity::class.java)))
        login.findViewById<View>(R.id.login_find_by_code_button).performClick()
        waitFor { login.destination() == R.id.loginFindByCode }
        login.findViewById<View>(R.id.login_find_scan).performClick()
        // The request intent is used to launch the scanner, so scanner.intent is this same request
        // when receiveResult later matches it.
        val scan = shadowOf(login).nextStartedActivityForResult.intent
        return login to launch(LoginQrCodeScanningActivity::class.java, scan)
    }

    private fun returnsFound(login: LoginActivity, scanner: LoginQrCodeScanningActivity) {
        // Advances the main looper by one second of virtual time so the scanner's delayed work,
        // including finishing, runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertTrue(scanner.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        // Robolectric does not route the result by itself; receiveResult delivers it to
        // LoginActivity's pending request.
        shadowOf(login).receiveResult(scanner.intent, Activity.RESULT_OK, null)
        waitFor { login.destination() == R.id.loginChooseMethod }
    }

    @Test
    fun qrCodeWithACommunityCodeFindsTheCommunity() {
        val (login, scanner) = openScanner()
        CameraSource.takeFrame(qrCode("acme"))
        // The community is set while the scanner is still open, before its result is handed back.
        waitFor { AppConfigAccess.getInstance().currentCommunity().name == "Acme News" }
        returnsFound(login, scanner)
        assertTrue(visibleTexts(login.window.decorView).contains("Welcome to Acme News"))
    }

    @Test
    fun unknownCodeShowsNotFoundThenTheCommunityIdFindsIt() {
        val (login, scanner) = openScanner()
        CameraSource.takeFrame(qrCode("nowhere"))
        val notFound = login.getString(R.string.em_login_community_not_found_by_code)
        // The not-found message appears in the scanner's own window, not in LoginActivity.
        waitFor { visibleTexts(scanner.window.decorView).contains(notFound) }
        CameraSource.takeFrame(qrCode("2"))
        // Detection holds while the message shows.
        assertEquals(View.GONE, scanner.findViewById<View>(R.id.barcode_scanning_prompt).visibility)
        // The config is not ready, so the second frame sent during the message was not looked up.
        assertFalse(AppConfigAccess.getInstance().isReady)

        // Ten virtual seconds pass so the message goes away and detection resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // The same frame again, which this time the test expects to find the community.
        CameraSource.takeFrame(qrCode("2"))
        waitFor { AppConfigAccess.getInstance().currentCommunity().name == "Globex Team" }
        returnsFound(login, scanner)
    }
}
