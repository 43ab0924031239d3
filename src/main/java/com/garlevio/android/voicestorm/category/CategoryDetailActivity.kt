/*
 * Shows the feed for one category in a full-screen activity. It hides the system bars, adds two
 * boolean extras to its own launch intent, and then hosts a FeedFragment directly in the window
 * content. The extras go onto the intent before the fragment transaction is committed, so they are
 * already present when that fragment is created.
 */
package com.garlevio.android.voicestorm.category

import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.HelperActivity
import com.garlevio.android.voicestorm.feed.FeedFragment

class CategoryDetailActivity : HelperActivity() {
  private fun hideSystemBars() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    // Lets the layout draw behind the bars, and brings hidden bars back only as transient overlays
    // when the user swipes from a screen edge.
    WindowInsetsControllerCompat(window, window.decorView).let { controller ->
      controller.hide(WindowInsetsCompat.Type.systemBars())
      controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    hideSystemBars()
    setContentView(R.layout.activity_category_detail)

    // Update the intent so that the Feed will show the category card for the category.
    val feedIntent: Intent? = intent
    // When the intent is null the extras are skipped, but the fragment is still added.
    feedIntent?.apply {
      putExtra("com.garlevio.android.voicestorm.ShowCategoryCard", true)
      putExtra("com.garlevio.android.voicestorm.PreventRefresh", true)
    }

    // Wrap the FeedFragment in this activity.
    supportFragmentManager.let { fragmentManager ->
      val feedFragment: Fragment? =
          fragmentManager.fragments.firstOrNull { it is FeedFragment }
      // After recreation the fragment manager restores the earlier FeedFragment, so a new one is
      // added only when none is present.
      if (feedFragment == null) {
        fragmentManager
            .beginTransaction()
            .add(
                android.R.id.content,
                FeedFragment().also { it.userVisibleHint = true },
            )
            .commit()
      }
    }
  }
}
