package com.garlevio.android.voicestorm.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.HelperActivity

/**
 * Ticks the languages content is shown in; the primary language stays ticked. Save sends the
 * ticks back as BUNDLE_CONTENT_SELECTIONS.
 */
class ContentLanguageActivity : HelperActivity() {
    private lateinit var selections: BooleanArray

    override fun getTitleResource(): Int = R.string.language_content

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_picker)
        selections = intent.getBooleanArrayExtra("BUNDLE_CONTENT_SELECTIONS") ?: BooleanArray(0)
        val primary = intent.getIntExtra("BUNDLE_CONTENT_PRIMARY", -1)
        val list = findViewById<ListView>(R.id.language_picker_list)
        list.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice,
            intent.getStringArrayListExtra("BUNDLE_CONTENT_LANGUAGES").orEmpty())
        selections.forEachIndexed { i, selected -> list.setItemChecked(i, selected) }
        list.setOnItemClickListener { _, _, position, _ ->
            selections[position] = position == primary || !selections[position]
            list.setItemChecked(position, selections[position])
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.language_content, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.language_content_save) return super.onOptionsItemSelected(item)
        setResult(Activity.RESULT_OK, Intent().putExtra("BUNDLE_CONTENT_SELECTIONS", selections))
        finish()
        return true
    }
}
