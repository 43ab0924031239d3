/*
 * Shows a survey's questions one per page in a ViewPager, with a row of numbered indicators and a
 * next/submit button beneath it. A per-question flag array, requiredUnanswered, drives most of the
 * behaviour: it stops paging past the first flagged question, decides whether the forward button
 * is enabled, and limits how far the indicators mark as reachable. When the user leaves a page,
 * its answers are read from that page's views and saved through SurveyViewModel. The view model's
 * LiveData streams then feed back loaded surveys, answer updates and submit errors. Submitting
 * finishes the activity with RESULT_OK, and going back from the first page finishes it with
 * RESULT_CANCELED.
 */
package com.garlevio.android.voicestorm.survey

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.activity.CallbackKeep
import com.garlevio.android.voicestorm.activity.GenericDialogFragment
import com.garlevio.android.voicestorm.activity.HelperFragment
import com.garlevio.dsapi.v1.DsApiError
import com.garlevio.dsapi.v1.type.DsApiAnswer
import com.garlevio.dsapi.v1.type.DsApiAnswers
import com.garlevio.dsapi.v1.type.DsApiEnums
import com.garlevio.dsapi.v1.type.DsApiQuestionWithOptions
import com.garlevio.dsapi.v1.type.DsApiSurveyWithAnswers
import app.databinding.SurveyQuestionBinding
import app.databinding.SurveyQuestionsBinding
import v4.SurveyAnswerUtils
import v4.SurveyAnswerValidator
import v4.SurveyPageListener
import v4.SurveyViewModel

class SurveyQuestionsFragment : HelperFragment(), ViewPager.OnPageChangeListener, SurveyPageListener {

    /**
     * Read from the fragment arguments; a value of zero or less makes onCreateView return no view.
     */
    private var surveyId: Long = 0L
    private lateinit var binding: SurveyQuestionsBinding
    /**
     * Last scroll state seen by onPageScrollStateChanged, kept so a drag followed by a settle can
     * be told apart from a programmatic scroll.
     */
    private var scrollState: Int = 0
    /**
     * Page that was current when the user started dragging; its answers are saved once the swipe
     * settles.
     */
    private var pendingPage: Int = 0
    /**
     * One flag per question, true while viewModel.isUnanswered counts that question as unanswered.
     * bindSurvey rebuilds it and saveAnswerAt updates one entry; many methods dereference it with
     * !!, so they rely on bindSurvey having run.
     */
    private var requiredUnanswered: BooleanArray? = null
    /**
     * Nested bundle written by onSaveInstanceState, holding the open page index and that page's
     * answers.
     */
    private var savedState: Bundle? = null
    /**
     * Pixel width of one indicator, set in layoutIndicators and reused as the scroll step when
     * paging.
     */
    private var indicatorWidth: Int = 0
    /**
     * Zero until the indicator scroll view has been measured once; scheduleIndicatorLayout waits
     * on it.
     */
    var containerWidth: Int = 0
    private lateinit var viewModel: SurveyViewModel

    /**
     * The Bundle parameter here is the saved instance state. The survey id comes from the fragment
     * arguments, while the flags and nested page state come from the saved bundle.
     */
    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        surveyId = argumentsOrEmpty().getLong("com.garlevio.android.voicestorm.SurveyId", 0L)
        if (arguments != null) {
            requiredUnanswered = arguments.getBooleanArray(BUNDLE_REQUIRED_QUESTIONS_WITHOUT_ANSWERS)
            savedState = arguments.getBundle(BUNDLE_SAVED_STATE)
        }

        // Scoped to this fragment, so the view model and its LiveData last as long as the fragment
        // does.
        viewModel = ViewModelProvider(this).get(SurveyViewModel::class.java)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * firstUnanswered gives the index of the first flagged question, or -1 when there is none.
     * With flags [false, true, false], selecting page 2 snaps the pager back to page 1.
     */
    override fun onPageSelected(i: Int) {
        binding.currentPage = i

        // Don't let the pager move past the first required question that still has no answer
        val firstUnanswered = SurveyAnswerUtils.firstUnanswered(requiredUnanswered)
        if (firstUnanswered != -1 && i > firstUnanswered) {
            binding.viewPager.currentItem = firstUnanswered
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // IDLE and DRAGGING record the starting page. Only a user drag that turns into SETTLING
        // saves the page it left and applies the new one; a smooth setCurrentItem goes straight
        // from IDLE to SETTLING and skips this branch.
        if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING) {
            pendingPage = binding.viewPager.currentItem
        } else if (state == ViewPager.SCROLL_STATE_SETTLING && scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
            viewModel.setSubmitting(false)
            saveAnswerAt(pendingPage)
            moveToPage(binding.viewPager.currentItem)
        }
        scrollState = state
    }

    /**
     * The flags are stored first. The open page's answers are read from its live views, so this
     * part runs only once the binding exists.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (requiredUnanswered != null) {
            outState.putBooleanArray(BUNDLE_REQUIRED_QUESTIONS_WITHOUT_ANSWERS, requiredUnanswered)
        }
        if (this::binding.isInitialized) {
            val survey = binding.survey
            val current = binding.currentPage
            val savedState = Bundle()
            savedState.putInt(BUNDLE_QUESTION_CURRENT, current)
            val question = survey?.questions?.getOrNull(current)
            val answers = if (question != null) getAnswersFor(question) else null
            // When the open page has no answers, only its index goes into the nested bundle.
            if (answers != null && !answers.isEmpty()) {
                savedState.putLongArray(BUNDLE_ANSWERS_OPTION_IDS, viewModel.answerOptionIds(answers))
                savedState.putStringArray(BUNDLE_ANSWERS_TEXTS, viewModel.answerTexts(answers))
            }
            outState.putBundle(BUNDLE_SAVED_STATE, savedState)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a survey id there is no view, and binding stays uninitialised.
        if (surveyId <= 0L) return null

        binding = SurveyQuestionsBinding.inflate(inflater, container, false)
        binding.setFragment(this)

        // A survey the view model already holds is bound at once; otherwise binding waits for
        // surveyLiveData.
        val survey = viewModel.findSurvey(surveyId)
        if (survey != null) {
            bindSurvey(survey)
        }

        observeViewModel()

        return binding.root
    }

    private fun observeViewModel() {
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed.
        viewModel.submitErrors().observe(viewLifecycleOwner) { error ->
            showSubmitError(error)
        }
        viewModel.surveyLiveData().observe(viewLifecycleOwner) { survey ->
            onSurveyLoaded(survey)
        }
        viewModel.answersLiveData().observe(viewLifecycleOwner) { answers ->
            onAnswersChanged(answers)
        }
    }

    /**
     * On the last page, when canSubmit() holds, an answer update triggers submission and closes
     * the activity. Otherwise the answers are pushed back into the current page's views, but only
     * after the checks below pass.
     */
    private fun onAnswersChanged(answers: DsApiAnswers) {
        val position = binding.viewPager.currentItem
        val survey = viewModel.findSurvey(surveyId)
        val isLast = survey?.questions?.let { position == it.size - 1 } ?: false

        if (isLast && viewModel.canSubmit()) {
            viewModel.submit(surveyId) {
                requireActivity().setResult(Activity.RESULT_OK, Intent())
                requireActivity().finish()
            }
            return
        }

        val currentSurvey = viewModel.findSurvey(surveyId) ?: return
        val question = currentSurvey.questions?.get(position) ?: return
        // Continues only when the question's displayOrder equals its pager index, for example the
        // question at index 2 with displayOrder 2.
        if (question.displayOrder.toInt() != position) return

        if (SurveyAnswerValidator.isValid(answers, question)) {
            updateAdapterAnswers(question, answers.answers ?: emptyList(), binding.viewPager.currentItem)
        }
    }

    private fun showSubmitError(error: DsApiError) {
        handleApiErrors(true, getString(R.string.survey_submit_error_default), null, error)
    }

    /**
     * Updates for other surveys are ignored.
     */
    private fun onSurveyLoaded(response: DsApiSurveyWithAnswers) {
        if (response.id == surveyId) {
            bindSurvey(response)
        }
    }

    /**
     * Sets up everything in order: restore the saved answers, compute the flags, build the
     * adapter, select the page, then lay out the navigation.
     */
    private fun bindSurvey(response: DsApiSurveyWithAnswers) {
        binding.survey = response

        val questions = response.questions ?: emptyList()
        helperActivity.setTitle(null)

        val answers = viewModel.groupAnswers(response.answers)

        var currentPage = 0

        // Restore the unsaved answers of the question that was open before recreation
        if (savedState != null) {
            // Each option id is paired with the text at the same index. For optionIds [7, 9] and
            // texts [null, "x"], this builds two answers with displayOrder 0 and 1, and only the
            // second is free-form. The restored list replaces the server answers grouped under
            // that question id.
            currentPage = savedState!!.getInt(BUNDLE_QUESTION_CURRENT, 0)
            if (currentPage >= 0 && currentPage < questions.size) {
                val question = questions[currentPage]
                val optionIds = savedState!!.getLongArray(BUNDLE_ANSWERS_OPTION_IDS)
                val texts = savedState!!.getStringArray(BUNDLE_ANSWERS_TEXTS)
                if (optionIds != null && texts != null) {
                    val DsApiQuestionAnswerArrayList = ArrayList<DsApiAnswer>(optionIds.size)
                    for (i in optionIds.indices) {
                        val answer = DsApiAnswer()
                        answer.questionId = question.id
                        answer.displayOrder = i
                        answer.optionId = optionIds[i]
                        answer.text = texts[i]
                        answer.isFreeForm = answer.text != null
                        DsApiQuestionAnswerArrayList.add(answer)
                    }
                    answers.put(question.id, DsApiQuestionAnswerArrayList)
                }
            }
        }

        // The flags are computed after the restore, so restored answers count as answered.
        requiredUnanswered = viewModel.initRequiredQuestions(questions, answers)

        // Keeping every page alive lets findQuestionBinding find any question's views by tag, not
        // just the neighbours of the current page.
        binding.viewPager.offscreenPageLimit = questions.size
        binding.viewPager.addOnPageChangeListener(this)

        val adapter = SurveyQuestionsAdapter(binding.root.context, questions, answers)
        adapter.setPageListener(this)
        adapter.setHostActivity(helperActivity)
        binding.viewPager.adapter = adapter
        // Jumps to the restored page without animation.
        binding.viewPager.setCurrentItem(currentPage, false)

        // With a single question the whole navigation row is hidden, so no indicators or buttons
        // are set up.
        if (questions.size == 1) {
            binding.navContainer.visibility = View.GONE
        } else {
            binding.navContainer.visibility = View.VISIBLE

            scheduleIndicatorLayout(currentPage)
            updateNavigationButtons(currentPage)
        }
    }

    /**
     * Greys out the arrow and the text button and clears the text button's click listener.
     */
    private fun disableNextButton() {
        binding.nextArrow.setImageResource(R.drawable.ic_arrow_right_disabled)
        binding.submitButton.setTextColor(Color.parseColor("#9C9B9C"))
        binding.submitButton.setOnClickListener(null)
    }

    /**
     * Both the arrow and the text button lead to goToNextPage. The brand colour, when one is set,
     * tints both of them.
     */
    private fun enableNextButton() {
        binding.nextArrow.setImageResource(R.drawable.ic_arrow_right_enabled)
        binding.nextArrow.setOnClickListener { onArrowNextClicked(it) }
        binding.submitButton.setOnClickListener { onTextNextClicked(it) }

        val brandColor = VoiceStormApp.instance.brandColor
        if (brandColor != null) {
            val color = brandColor.toInt()
            DrawableCompat.setTint(binding.nextArrow.drawable, color)
            binding.submitButton.setTextColor(color)
        }
    }

    private fun onArrowNextClicked(view: View) {
        goToNextPage()
    }

    private fun onTextNextClicked(view: View) {
        goToNextPage()
    }

    /**
     * Greys out the text button and removes its click action while it shows the submit label.
     */
    private fun disableSubmitButton() {
        binding.submitButton.setTextColor(Color.parseColor("#9C9B9C"))
        binding.submitButton.setOnClickListener(null)
    }

    /**
     * The button keeps its current colour when no brand colour is set.
     */
    private fun enableSubmitButton() {
        val brandColor = VoiceStormApp.instance.brandColor
        if (brandColor != null) {
            binding.submitButton.setTextColor(brandColor.toInt())
        }

        binding.submitButton.setOnClickListener { onSubmitClicked(it) }
    }

    private fun onSubmitClicked(view: View) {
        submitSurvey()
    }

    /**
     * On the last page the arrow is hidden and the text button reads as submit;
     * enable/disableSubmitButton decide what a click does.
     */
    private fun showSubmitLabel() {
        binding.nextArrow.visibility = View.INVISIBLE
        binding.submitButton.text = resources.getString(R.string.survey_button_submit)
    }

    private fun showNextLabel() {
        binding.nextArrow.visibility = View.VISIBLE
        binding.submitButton.text = resources.getString(R.string.survey_button_next)
    }

    /**
     * Saves the current page's answers before leaving it. It then steps back one page and scrolls
     * the indicator row left by one indicator plus its margin; on page 0 it closes with
     * RESULT_CANCELED.
     */
    fun goBack() {
        viewModel.setSubmitting(false)
        saveAnswerAt(binding.viewPager.currentItem)

        val index = binding.viewPager.currentItem
        if (index > 0) {
            moveToPage(index - 1)
            binding.tabScroll.smoothScrollBy(-indicatorWidth - INDICATOR_MARGIN_PX, 0)
        } else if (index == 0) {
            activity?.setResult(Activity.RESULT_CANCELED, Intent())
            activity?.finish()
        }
    }

    /**
     * Refuses any target past the first flagged question. With flags [false, false, true, false],
     * pages 0 to 2 are allowed and page 3 is ignored; -1 means there is no limit.
     */
    private fun moveToPage(idx: Int) {
        val firstUnanswered = SurveyAnswerUtils.firstUnanswered(requiredUnanswered!!)
        if (firstUnanswered == -1 || idx <= firstUnanswered) {
            updateKeyboardForPage(idx)
            scheduleIndicatorLayout(idx)
            updateNavigationButtons(idx)
            binding.viewPager.currentItem = idx
        }
    }

    /**
     * Does nothing on the last page, where the button submits instead.
     */
    private fun goToNextPage() {
        val survey = binding.survey ?: return
        val nextPosition = binding.viewPager.currentItem + 1
        if (nextPosition < (survey.questions?.size ?: 0)) {
            viewModel.setSubmitting(false)
            saveAnswerAt(binding.viewPager.currentItem)
            moveToPage(nextPosition)
            binding.tabScroll.smoothScrollBy(indicatorWidth + INDICATOR_MARGIN_PX, 0)
        }
    }

    /**
     * The current page is saved first, which also refreshes its flag, so the last answer is
     * counted. If any flag is still set, a dialog appears. If this save made no save request, the
     * survey is submitted here; otherwise onAnswersChanged submits it when it sees the last page
     * and canSubmit().
     */
    private fun submitSurvey() {
        val survey = binding.survey ?: return

        viewModel.setSubmitting(true)

        val currentPage = binding.viewPager.currentItem
        val saved = saveAnswerAt(currentPage)

        val unanswered = SurveyAnswerUtils.countUnanswered(requiredUnanswered!!)

        if (unanswered > 0) {
            showRequiredQuestionsDialog(unanswered)
        } else if (!saved) {
            viewModel.submit(survey.id) {
                requireActivity().setResult(Activity.RESULT_OK, Intent())
                requireActivity().finish()
            }
        }
    }

    /**
     * Each page view is tagged with its question id, so the lookup depends on the page view still
     * existing.
     */
    private fun findQuestionBinding(questionId: Long): SurveyQuestionBinding? {
        val child = binding.viewPager.findViewWithTag<View>(questionId)
        return if (child != null) DataBindingUtil.getBinding(child) else null
    }

    /**
     * Returns null when the page view for the question can't be found.
     */
    private fun getAnswersFor(question: DsApiQuestionWithOptions): List<DsApiAnswer>? {
        val adapter = binding.viewPager.adapter as SurveyQuestionsAdapter?
        val questionBinding = findQuestionBinding(question.id)
        return if (questionBinding != null) adapter!!.collectAnswers(questionBinding, question) else null
    }

    /**
     * Refreshes the page's flag from its current answers. It requests a save only when the
     * question is answered and shouldSaveAnswers accepts the new answers against the previous ones
     * stored on the survey. It returns true only when a save was requested; an out-of-range
     * position or a missing survey gives false.
     */
    private fun saveAnswerAt(position: Int): Boolean {
        val survey = binding.survey
        if (survey != null) {
            val questions = survey.questions ?: emptyList()
            if (position >= 0 && position < questions.size) {
                val question = questions[position]
                val answers = getAnswersFor(question)
                if (requiredUnanswered != null) {
                    requiredUnanswered!![position] = viewModel.isUnanswered(question, answers)
                }
                if (!requiredUnanswered!![position]) {
                    val previousAnswers = viewModel.findAnswers(question.id, survey.answers)
                    if (viewModel.shouldSaveAnswers(question.type, answers, previousAnswers)) {
                        viewModel.saveAnswers(surveyId, question.id, answers!!)
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Any edit disables the forward or submit button until refreshNavigation enables it again. The
     * last page is found by comparing against the length of the flag array.
     */
    override fun onAnswerChanged() {
        val position = binding.viewPager.currentItem
        if (requiredUnanswered != null && (position + 1) == requiredUnanswered!!.size) {
            disableSubmitButton()
        } else {
            disableNextButton()
        }
        scheduleIndicatorLayout(position)
    }

    /**
     * Invalidations of pages other than the current one are ignored.
     */
    override fun onPageInvalidated(position: Int) {
        if (position == binding.viewPager.currentItem) {
            refreshNavigation()
        }
    }

    /**
     * Re-enables whichever button the current page shows and redraws the indicators.
     */
    override fun refreshNavigation() {
        val position = binding.viewPager.currentItem
        if (requiredUnanswered != null && (position + 1) == requiredUnanswered!!.size) {
            enableSubmitButton()
        } else {
            enableNextButton()
        }
        scheduleIndicatorLayout(position)
    }

    /**
     * When the width is known, the indicators are laid out at once. Otherwise a one-shot global
     * layout listener measures tabScroll. If several listeners are queued before the first layout,
     * the inner check lets only the first one store the width and lay out.
     */
    private fun scheduleIndicatorLayout(position: Int) {
        // The indicator size depends on the container width, so wait for the first layout pass
        if (containerWidth == 0) {
            binding.tabScroll.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.tabScroll.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (containerWidth == 0) {
                        containerWidth = binding.tabScroll.measuredWidth
                        layoutIndicators(position)
                    }
                }
            })
        } else {
            layoutIndicators(position)
        }
    }

    /**
     * Five indicators fit in the padded row. A 1080 px container gives (1080 - 100) / 5 = 196 px
     * each.
     */
    private fun layoutIndicators(position: Int) {
        indicatorWidth = (containerWidth - INDICATORS_SIDE_PADDING_PX * 2) / 5

        // Center the indicators when they don't fill the whole row
        val questionCount = binding.survey?.questionCount!!
        // With 3 questions, the row starts at (196 + 20) * (5 - 3) / 2 = 216 px, which centres the
        // three indicators.
        if (questionCount >= 2 && questionCount < INDICATOR_WIDTH) {
            val dotContainerParams = binding.dotsContainer.layoutParams as FrameLayout.LayoutParams
            dotContainerParams.marginStart = (indicatorWidth + INDICATOR_MARGIN_PX) * (INDICATOR_WIDTH - binding.survey?.questionCount!!) / 2
            binding.dotsContainer.layoutParams = dotContainerParams
        }

        binding.dotsContainer.removeAllViews()

        // The last reachable index is 0 when question 0 is flagged, one before the first flagged
        // question otherwise, and the final question when none are flagged. Flags [false, false,
        // true] give 1.
        val firstUnanswered = SurveyAnswerUtils.firstUnanswered(requiredUnanswered)
        val lastIdx = if (firstUnanswered != -1) {
            if (firstUnanswered == 0) 0 else firstUnanswered - 1
        } else {
            requiredUnanswered!!.size - 1
        }

        val totalQuestions = binding.survey?.questionCount!!
        // The row is rebuilt from scratch on every call. A click goes through moveToPage, which
        // enforces the same limit.
        for (i in 0..<totalQuestions) {
            val indicator = SurveyQuestionIndex(binding.root.context, i, position, lastIdx, indicatorWidth, INDICATOR_SPACING_PX)
            binding.dotsContainer.addView(indicator)
            indicator.setOnClickListener { onIndicatorClicked(i, it) }
        }
    }

    private fun onIndicatorClicked(index: Int, view: View) {
        moveToPage(index)
    }

    /**
     * Non-last pages show the next label and the last page shows submit. The button is disabled
     * while the current question is flagged, except for Ranking questions, which stay enabled.
     */
    private fun updateNavigationButtons(position: Int) {
        val brandColor = VoiceStormApp.instance.brandColor
        if (brandColor != null) {
            DrawableCompat.setTint(binding.prevArrow.drawable, brandColor.toInt())
        }

        val survey = binding.survey
        val question = survey?.questions?.get(position)
        val type = question?.type
        val nextPage = position + 1
        if (nextPage < requiredUnanswered!!.size) {
            showNextLabel()
            if (requiredUnanswered!![position] && type != DsApiEnums.SurveyQuestionTypeEnum.Ranking) {
                disableNextButton()
            } else {
                enableNextButton()
            }
        } else {
            showSubmitLabel()
            if (requiredUnanswered!![position] && type != DsApiEnums.SurveyQuestionTypeEnum.Ranking) {
                disableSubmitButton()
            } else {
                enableSubmitButton()
            }
        }
    }

    /**
     * Free-form questions bring up the keyboard; every other type hides it.
     */
    private fun updateKeyboardForPage(position: Int) {
        if (isFreeFormQuestion(position)) {
            helperActivity.showKeyboard(null)
        } else {
            helperActivity.hideKeyboard(null)
        }
    }

    /**
     * Free-form pages ask for a visible keyboard and a resizing window; all other pages ask for a
     * hidden keyboard.
     */
    private fun updateSoftInputMode(position: Int) {
        val mode = if (isFreeFormQuestion(position)) {
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        } else {
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        }
        helperActivity.window.setSoftInputMode(mode)
    }

    /**
     * Does nothing when the page's views can't be found.
     */
    private fun updateAdapterAnswers(question: DsApiQuestionWithOptions, answers: List<DsApiAnswer>, position: Int) {
        val adapter = binding.viewPager.adapter as SurveyQuestionsAdapter?
        val questionBinding = findQuestionBinding(question.id)
        if (questionBinding != null) {
            adapter!!.updateAnswers(questionBinding, question, answers, position)
        }
    }

    /**
     * Reached through the callback that showRequiredQuestionsDialog creates by the name
     * "onErrorMessage", so renaming it needs a matching string. Dismissing the dialog jumps to the
     * first flagged question.
     */
    @CallbackKeep
    private fun onErrorMessage(args: Bundle) {
        Log.w("SurveyQuestionsFragment", "onErrorMessage: args: $args")

        moveToPage(SurveyAnswerUtils.firstUnanswered(requiredUnanswered!!))
    }

    /**
     * The plural message is chosen by the count of flagged questions, and that count is also
     * passed in as its argument.
     */
    private fun showRequiredQuestionsDialog(requiredCount: Int) {
        val message = resources.getQuantityString(R.plurals.survey_error_required_questions_without_answers, requiredCount, requiredCount)
        GenericDialogFragment()
            .setMessage(message)
            .setPositiveButtonText(resources.getString(R.string.ok))
            .setCallback(createCallback("onErrorMessage"))
            .show(parentFragmentManager, GenericDialogFragment.FRAGMENT_TAG)
    }

    /**
     * Positions past the end count as not free-form.
     */
    private fun isFreeFormQuestion(position: Int): Boolean {
        val questions = binding.survey?.questions ?: emptyList()
        return if (position < questions.size) {
            questions[position].type == DsApiEnums.SurveyQuestionTypeEnum.FreeForm
        } else false
    }

    /**
     * Applies the input mode for the current page. It then re-runs onPageSelected with the saved
     * page index, or 0, so the snap-back rule applies after resuming.
     */
    override fun onResume() {
        super.onResume()
        updateSoftInputMode(binding.viewPager.currentItem)
        var position = 0
        if (savedState != null) {
            position = savedState!!.getInt(BUNDLE_QUESTION_CURRENT, 0)
        }
        onPageSelected(position)
    }

    companion object {
        private val fragmentTag = SurveyQuestionsFragment::class.java.name + ".FRAGMENT_TAG"

        private const val INDICATORS_SIDE_PADDING_PX = 50
        /**
         * Used as the number of indicators one row holds when centring a shorter row;
         * layoutIndicators also divides the width by 5.
         */
        private const val INDICATOR_WIDTH = 5
        private const val INDICATOR_MARGIN_PX = 20
        private const val INDICATOR_SPACING_PX = 10
        /**
         * Keys for the saved-state bundle and its nested page bundle.
         */
        private const val BUNDLE_REQUIRED_QUESTIONS_WITHOUT_ANSWERS = "BUNDLE_REQUIRED_QUESTIONS_WITHOUT_ANSWERS"
        private const val BUNDLE_SAVED_STATE = "BUNDLE_SAVED_STATE"
        private const val BUNDLE_QUESTION_CURRENT = "BUNDLE_QUESTION_CURRENT"
        private const val BUNDLE_ANSWERS_OPTION_IDS = "BUNDLE_ANSWERS_OPTION_IDS"
        private const val BUNDLE_ANSWERS_TEXTS = "BUNDLE_ANSWERS_TEXTS"

        fun getFragmentTag(): String {
            return fragmentTag
        }
    }
}
