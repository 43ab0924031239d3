package com.garlevio.dscore.ui.components

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.customviews.DotAnimatedTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
// The app class is not in the build yet; the kit needs none.
@Config(application = android.app.Application::class)
class UiKitTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var root: FrameLayout

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.DsCoreTheme)
        root = FrameLayout(activity)
        activity.setContentView(root)
    }

    private fun TextInput.backgroundColor() = (backgroundView.background as GradientDrawable).color!!.defaultColor

    @Test
    fun textInputReturnsToItsIdleLook() {
        val input = TextInput(activity)
        root.addView(input)
        val idle = input.backgroundColor()

        input.error = "Wrong code"
        assertEquals(Color.parseColor("#FFFDECEA"), input.backgroundColor())
        input.error = null
        assertEquals(idle, input.backgroundColor())

        input.isEnabled = false
        input.isEnabled = true
        assertEquals(0xFF1A1A1A.toInt(), input.textEdit.currentTextColor)
        assertNotNull(input.clearBtn.drawable)
    }

    @Test
    fun iconButtonKeepsTheIconAndTintItsAttributesSet() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.icon, "@drawable/clear_icon")
            .addAttribute(R.attr.tint, "#FF0000FF")
            .build()
        val button = IconButton(activity, attrs)
        root.addView(button)
        assertNotNull(button.getIcon())
        assertEquals(0xFF0000FF.toInt(), button.getTint())
    }

    @Test
    fun errorSnackbarShowsItsMessageOnTheThemeBackground() {
        root.snackbar { error { setMessage("No internet connection") } }
        ShadowLooper.idleMainLooper()

        val container = findContainer(activity.window.decorView)!!
        assertEquals("No internet connection", container.textView.text.toString())
        assertEquals(Color.parseColor("#FFCF4937"), (container.contentView.background as GradientDrawable).color!!.defaultColor)
        assertNotNull(container.iconView.drawable)
    }

    @Test
    fun primaryButtonTakesTapsAgainOnceLoadingEnds() {
        val button = PrimaryButton(activity)
        root.addView(button)
        button.setLoading(true)
        assertFalse(button.isEnabled)
        button.setLoading(false)
        assertTrue(button.isEnabled)
    }

    @Test
    fun dotsFollowTextSetInCode() {
        val view = DotAnimatedTextView(activity)
        root.addView(view)
        view.text = "Reconnecting"
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals("Reconnecting.", view.text.toString())
    }

    private fun findContainer(view: android.view.View): DsSnackbarContainer? = when (view) {
        is DsSnackbarContainer -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findContainer(view.getChildAt(it)) }
        else -> null
    }
}
