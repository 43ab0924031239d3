/*
 * Hosts the category discovery list. On creation it places a CategoryExploreListFragment in the
 * container view, unless the fragment manager already holds one, as it does after the activity is
 * recreated.
 */
package com.garlevio.android.voicestorm.category

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garlevio.android.voicestorm.activity.HelperActivity
import com.cooperhealth.pulseplus.dysi.R

class CategoryDiscoveryActivity : HelperActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    supportFragmentManager.let { fragmentManager ->
      val exploreListFragment: Fragment? =
          fragmentManager.fragments.firstOrNull { it is CategoryExploreListFragment }
      if (exploreListFragment == null) {
        fragmentManager
            .beginTransaction()
            .add(R.id.container, CategoryExploreListFragment())
            .commit()
      }
    }
  }
}
