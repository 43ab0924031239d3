package com.garlevio.android.voicestorm.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.HelperActivity

/** Picks one display language; the position picked goes back as BUNDLE_DISPLAY_PRIMARY. */
class DisplayLanguageActivity : HelperActivity() {
    override fun getTitleResource(): Int = R.string.language_display

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_picker)
        val list = findViewById<ListView>(R.id.language_picker_list)
        list.choiceMode = AbsListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice,
            intent.getStringArrayListExtra("BUNDLE_DISPLAY_LANGUAGES").orEmpty())
        list.setItemChecked(intent.getIntExtra("BUNDLE_DISPLAY_PRIMARY", -1), true)
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra("BUNDLE_DISPLAY_PRIMARY", position))
            finish()
        }
    }
}
