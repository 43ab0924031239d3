/*
 * Robolectric tests of small app helpers, one behaviour each: the shared Gson and dependency
 * provider, an executor that stops running commands after shutdown, a loader that applies
 * transformations, attaching suppressed exceptions, and theme colour ids checked against the
 * generated resource table. Each test builds its own objects and shares no state with the others.
 */
package app

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.di.AppDependency
import app.di.DependencyProvider
import app.errors.SuppressingErrorHandler
import app.frames.ShutdownExecutor
import app.imageloader.TransformableResult
import app.imageloader.TransformingLoader
import app.logging.GsonProvider
import app.resources.ThemeColorIds
import app.streaming.LoadTask
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.dsapi.v1.type.DsApiCommunity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream

@RunWith(RobolectricTestRunner::class)
class SmallHelpersTest {
    /**
     * Appends each transformation's text, so the final string shows whether transformations ran
     * and in which order.
     */
    private class Page(val text: String) : TransformableResult {
        override fun applyTransformations(transformations: List<*>) = Page(text + transformations.joinToString(""))
    }

    @Test
    fun theAppsSharedObjectsComeFromTheirProviders() {
        assertSame(VoiceStormApp.instance.gson, GsonProvider.getGson())
        val community = GsonProvider.getGson().fromJson("""{"id":1,"name":"Acme News"}""", DsApiCommunity::class.java)
        assertEquals("Acme News", community.name)
        assertTrue(DependencyProvider.getInstance().get() is AppDependency)
        assertSame(DependencyProvider.getInstance(), DependencyProvider.getInstance())
    }

    @Test
    fun shutdownDropsNewCommandsAndSkipsQueuedOnes() {
        val queue = ArrayList<Runnable>()
        // The executor hands commands to this list instead of a thread, so the test decides when
        // each queued command runs.
        val executor = ShutdownExecutor { queue.add(it) }
        val ran = ArrayList<String>()
        executor.execute { ran.add("before") }
        queue.removeAt(0).run()
        executor.execute { ran.add("queued") }
        // The "queued" command is already in the list when shutdown is called; the assertions show
        // it stays there but does nothing when run, while "after" is never queued at all.
        executor.shutdown()
        executor.execute { ran.add("after") }
        queue.forEach { it.run() }
        assertEquals(listOf("before"), ran)
        assertEquals(1, queue.size)
    }

    @Test
    fun transformsTheLoadedResultOnlyWhenGivenTransformations() {
        val loader = LoadTask.Loader { _, stream -> Page(stream.reader().readText()) }
        fun load(transformations: List<String>?) =
            (TransformingLoader(loader, transformations).load(Uri.EMPTY, ByteArrayInputStream("page".toByteArray())) as Page).text
        // Null and an empty list both return the page untouched; two transformations apply in list
        // order, giving "page", then "page+a", then "page+a+b".
        assertEquals("page", load(null))
        assertEquals("page", load(emptyList()))
        assertEquals("page+a+b", load(listOf("+a", "+b")))
    }

    @Test
    fun attachesSuppressedExceptions() {
        val cause = IllegalStateException("cause")
        val closing = RuntimeException("while closing")
        SuppressingErrorHandler().addSuppressedSafely(cause, closing)
        assertSame(closing, cause.suppressed.single())
    }

    @Test
    fun hardCodedColourIdsMatchTheResourceTable() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals(R.color.theme_first, ThemeColorIds.FIRST)
        assertEquals(R.color.theme_second, ThemeColorIds.SECOND)
        assertEquals(R.color.theme_third, ThemeColorIds.THIRD)
        // Resolving the id through the context checks that it names a real colour resource, not
        // only that it equals the constant.
        assertEquals(0xFF2E7D32.toInt(), context.getColor(ThemeColorIds.SECOND))
    }
}
