package com.garlevio.android.voicestorm.survey

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.launch
import com.garlevio.android.voicestorm.signInAs
import com.garlevio.android.voicestorm.startServer
import com.garlevio.android.voicestorm.visibleTexts
import com.garlevio.android.voicestorm.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SurveyTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    private fun surveyIntent() = Intent(ApplicationProvider.getApplicationContext(), SurveyActivity::class.java)
        .putExtra("com.garlevio.android.voicestorm.SurveyId", 951L)

    private fun open(): SurveyActivity {
        signInAs("bob", "secret2")
        val activity = launch(SurveyActivity::class.java, surveyIntent())
        waitFor { activity.page()?.let { visibleTexts(it).contains("How was the picnic?") } == true }
        return activity
    }

    private fun SurveyActivity.pager(): NoSwipingViewPager = findViewById(R.id.survey_pager)!!

    /** The page shown: pages are tagged with their question's id (961 for the first). */
    private fun SurveyActivity.page(): View? = pager().findViewWithTag(961L + pager().currentItem)

    private fun SurveyActivity.option(text: String): View {
        val list = find<RecyclerView>(page()!!)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { visibleTexts(it).contains(text) }
    }

    private inline fun <reified T : View> find(view: View): T = all(view).filterIsInstance<T>().first()

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    private fun SurveyActivity.next() {
        findViewById<View>(R.id.survey_submit).performClick()
        waitFor { true }
    }

    private fun answers(questionId: Long) = server.store.list("surveyAnswers").map { it.asJsonObject }
        .firstOrNull { it.get("userId").asLong == 12L && it.get("questionId").asLong == questionId }?.get("answers")?.toString()

    @Test
    fun memberAnswersEveryKindOfQuestionAndSubmits() {
        val survey = open()
        survey.option("Great").performClick()
        survey.next()
        waitFor { survey.pager().currentItem == 1 && answers(961) != null }

        survey.option("Food").performClick()
        survey.option("Music").performClick()
        survey.next()
        waitFor { survey.pager().currentItem == 2 }

        val rating = find<SeekBar>(survey.page()!!)
        shadowOf(rating).onSeekBarChangeListener.onProgressChanged(rating, 3, true)
        assertTrue(visibleTexts(survey.page()!!).containsAll(listOf("Poor", "4", "Excellent")))
        survey.next()
        waitFor { survey.pager().currentItem == 3 }

        find<Spinner>(survey.option("Beach")).setSelection(1)
        waitFor { true }
        survey.next()
        waitFor { survey.pager().currentItem == 4 }
        survey.next()
        waitFor { survey.pager().currentItem == 5 }

        find<EditText>(survey.page()!!).setText("More games, please")
        assertEquals("Submit", survey.findViewById<android.widget.TextView>(R.id.survey_submit).text.toString())
        survey.next()
        waitFor { survey.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(survey).resultCode)

        assertEquals("[971]", Regex("\"optionId\":(\\d+)").findAll(answers(961)!!).map { it.groupValues[1].toInt() }.toList().toString())
        assertTrue(answers(962)!!.contains("974") && answers(962)!!.contains("976") && !answers(962)!!.contains("975"))
        assertTrue(answers(963)!!.contains("984"))
        assertTrue(answers(964)!!.contains("991"))
        assertTrue(answers(966)!!.contains("More games, please"))
        assertTrue(server.store.list("surveyCompletions").any { it.asJsonObject.get("userId").asLong == 12L })
    }

    @Test
    fun aTurnedSurveyStaysOnItsQuestion() {
        signInAs("bob", "secret2")
        val controller = Robolectric.buildActivity(SurveyActivity::class.java, surveyIntent()).setup()
        waitFor { controller.get().page() != null }
        controller.get().option("Great").performClick()
        controller.get().next()
        waitFor { controller.get().pager().currentItem == 1 }
        controller.recreate()
        waitFor { controller.get().page()?.let { visibleTexts(it).contains("What did you enjoy?") } == true }
        assertEquals(1, controller.get().pager().currentItem)
    }

    @Test
    fun anUnansweredRequiredQuestionCannotBePassed() {
        val survey = open()
        survey.next()
        assertEquals(0, survey.pager().currentItem)

        survey.option("Fine").performClick()
        survey.next()
        waitFor { survey.pager().currentItem == 1 }
        // The rating (question 3) is required: its indicator is the furthest one can jump to.
        val dots = survey.findViewById<LinearLayout>(R.id.survey_dots)
        dots.getChildAt(4).performClick()
        assertEquals(1, survey.pager().currentItem)
        dots.getChildAt(2).performClick()
        assertEquals(2, survey.pager().currentItem)
        survey.next()
        assertEquals(2, survey.pager().currentItem)
    }
}
