/*
 * Hosts the survey questions fragment, passing it the launching intent's extras as its arguments;
 * it is added only on a fresh start, because after recreation the fragment manager restores the
 * one already there and adding again would stack a second copy.
 */
package com.garlevio.android.voicestorm.survey

import android.os.Bundle
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.HelperActivity

/** Answers the survey its intent names (extra "com.garlevio.android.voicestorm.SurveyId"). */
class SurveyActivity : HelperActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = SurveyQuestionsFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment, SurveyQuestionsFragment.getFragmentTag())
                .commit()
        }
    }
}
