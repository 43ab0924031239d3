package com.garlevio.android.voicestorm.feed

import androidx.recyclerview.widget.RecyclerView
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.MainActivity
import com.garlevio.android.voicestorm.launch
import com.garlevio.android.voicestorm.signInAs
import com.garlevio.android.voicestorm.startServer
import com.garlevio.android.voicestorm.visibleTexts
import com.garlevio.android.voicestorm.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun feedShowsPosts() {
        signInAs("ann", "secret1")
        val home = launch(MainActivity::class.java)
        val list = home.findViewById<RecyclerView>(R.id.feed_list)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        println("ITEMS " + list.adapter!!.itemCount)
        println("TEXTS " + visibleTexts(list))
        assertTrue(visibleTexts(list).contains("Quarterly results are in"))
    }
}
