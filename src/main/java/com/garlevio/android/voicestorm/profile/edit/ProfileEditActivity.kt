/*
 * Hosts a ProfileEditFragment in R.id.container and passes it the launching intent's extras as
 * arguments, with a cross icon as the navigation icon. Back presses go to visible HelperFragments
 * first.
 */
package com.garlevio.android.voicestorm.profile.edit

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.HelperActivity
import com.garlevio.android.voicestorm.activity.HelperFragment

class ProfileEditActivity : HelperActivity() {
    override fun getLayoutResourceId(): Int =
        0

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setNavigationIcon(R.drawable.ic_cross, R.string.close_image_description)
        // Only a fresh start adds the fragment, because on recreation the fragment manager
        // restores the existing one and adding again would duplicate it.
        if (bundle == null) {
            val profileEditFragment: Fragment = ProfileEditFragment()
            profileEditFragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().add(R.id.container, profileEditFragment, ProfileEditFragment.fragmentTag()).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            return false
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The first visible HelperFragment that consumes the press stops the search; if none does,
        // default back handling runs.
        for (fragment in supportFragmentManager.fragments) {
            if ((fragment is HelperFragment) && fragment.isVisible() && fragment.handleBackPress()) {
                return
            }
        }
        super.onBackPressed()
    }
}
