package com.garlevio.android.voicestorm

import android.graphics.Bitmap
import android.graphics.Canvas
import com.garlevio.android.voicestorm.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.mediastore.DevicePictures
import java.io.File

/**
 * The start (README): starts the stub API server, gives the device a few pictures, launches the manifest's launcher activity and
 * follows it to the screen it opens, saves that screen as target/start-screen.png and prints the
 * texts it shows. Run with: mvn -B test -Pstart
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = startServer()
        println("API server stand-in on http://localhost:${server.port}")
        DevicePictures.install()
        var activity: android.app.Activity = launch(MainActivity::class.java)
        while (activity.isFinishing) {
            val next = nextStarted(activity)
            @Suppress("UNCHECKED_CAST")
            activity = launch(Class.forName(next.component!!.className) as Class<android.app.Activity>, next)
        }
        waitFor { true }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen of ${activity.javaClass.simpleName} saved to ${file.absolutePath}")
        println("Texts on screen:")
        visibleTexts(root).forEach { println("  $it") }
        server.stop()
    }
}
