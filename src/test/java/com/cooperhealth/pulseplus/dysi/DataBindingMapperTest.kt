/*
 * Inflates every layout under src/main/res/layout whose root carries a layout/ tag through
 * DataBindingUtil and checks that each yields a binding that can execute its pending bindings.
 */
package com.cooperhealth.pulseplus.dysi

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DataBindingMapperTest {
    /** Every app layout in compiler-output form (root tagged layout/<name>_0) inflates to its binding. */
    @Test
    fun everyDataBindingLayoutInflatesToItsBinding() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The app theme is set first so that theme attributes in the layouts resolve during
        // inflation.
        context.setTheme(R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val layouts = File("src/main/res/layout").listFiles()!!.filter { it.readText().contains("android:tag=\"layout/") }
        for (file in layouts) {
            val name = file.name.removeSuffix(".xml")
            // Looks the layout id up by file name through reflection on R.layout.
            val id = R.layout::class.java.getField(name).getInt(null)
            // A merge root can't stand alone, so those layouts are attached to the parent
            // FrameLayout, while the others are inflated unattached.
            val merge = file.readText().contains("<merge")
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, id, FrameLayout(context), merge)
            assertNotNull("$name has no binding", binding)
            binding.executePendingBindings()
        }
        // Fails if the filter matched no file, which would otherwise let the loop pass without
        // checking anything.
        assertTrue(layouts.isNotEmpty())
    }
}
