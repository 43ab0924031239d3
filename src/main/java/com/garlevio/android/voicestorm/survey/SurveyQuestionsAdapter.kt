/*
 * Builds one ViewPager page for each survey question and uses the page's own views as the record
 * of its answer: updateAnswers writes given answers into them and collectAnswers reads them back.
 * Free-form questions use the text input, rating and net promoter score questions use the seek bar
 * over the option list, and every other type uses the inner option list, which tracks chosen
 * options and ranks. Every edit goes through changed. That function always calls the page
 * listener's onAnswerChanged, and it calls onPageInvalidated for the position when the question is
 * optional, a ranking, or answered. The page listener and host activity are optional and are read
 * only when an edit happens.
 */
package com.garlevio.android.voicestorm.survey

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import app.databinding.SurveyOptionBinding
import app.databinding.SurveyQuestionBinding
import com.garlevio.android.voicestorm.activity.HelperActivity
import com.garlevio.dsapi.v1.type.DsApiAnswer
import com.garlevio.dsapi.v1.type.DsApiEnums.SurveyQuestionTypeEnum
import com.garlevio.dsapi.v1.type.DsApiQuestionWithOptions
import v4.SurveyPageListener

/**
 * One page per survey question, showing the answer its type asks for: a text, one choice, several
 * choices, a rank per option, or a value on a scale (rating, net promoter score). Each page's
 * root is tagged with its question id.
 */
class SurveyQuestionsAdapter(
    private val context: Context,
    private val questions: List<DsApiQuestionWithOptions>,
    private val answers: Map<Long, List<DsApiAnswer>>,
) : PagerAdapter() {
    private var pageListener: SurveyPageListener? = null
    private var hostActivity: HelperActivity? = null

    fun setPageListener(listener: SurveyPageListener) {
        pageListener = listener
    }

    fun setHostActivity(activity: HelperActivity) {
        hostActivity = activity
    }

    override fun getCount(): Int = questions.size

    /**
     * A page's key object is its root view, which instantiateItem returns.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val question = questions[position]
        val binding = SurveyQuestionBinding.inflate(LayoutInflater.from(context), container, false)
        binding.setQuestion(question)
        binding.executePendingBindings()
        binding.questionText.text = question.text
        val options = question.options.orEmpty()
        binding.optionsList.layoutManager = LinearLayoutManager(context)
        // Each option tap or rank change in this page's list goes through changed for this page.
        binding.optionsList.adapter = OptionsAdapter(question) { changed(binding, question, position) }
        // Scale settings apply only when options exist: five options give a max of 4, so progress
        // 0 to 4 indexes the options directly.
        if (options.isNotEmpty()) {
            binding.valueSeekBar.max = options.size - 1
            binding.minLabelView.text = question.minLabel ?: options.first().text
            binding.maxLabelView.text = question.maxLabel ?: options.last().text
        }
        // Fires only for moves by the user, so value is always a progress between 0 and max, one
        // option's index.
        binding.valueSeekBar.setOnValueChangedListener { value ->
            binding.valueView.text = options[value].text
            changed(binding, question, position)
        }
        // Saved answers are filled in before the text watcher is added, so putting saved text into
        // the input does not report a change.
        updateAnswers(binding, question, answers[question.id].orEmpty(), position)
        binding.answerInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit, typed or set in code, reports a change; the text itself is read again in
            // collectAnswers.
            override fun afterTextChanged(s: Editable?) {
                changed(binding, question, position)
            }
        })
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    /** The page's answers as its views show them; empty when nothing is answered. */
    fun collectAnswers(binding: SurveyQuestionBinding, question: DsApiQuestionWithOptions): List<DsApiAnswer> {
        val options = question.options.orEmpty()
        return when (question.type) {
            // The text is trimmed, and blank input gives no answer: "  ok " gives one answer with
            // text "ok", option id 0 and order 0.
            SurveyQuestionTypeEnum.FreeForm -> binding.answerInput.text.toString().trim().takeIf { it.isNotEmpty() }
                ?.let { listOf(DsApiAnswer(question.id, 0L, 0, it, true)) }.orEmpty()
            // hasValue stays false until a value is set or moved to, so an untouched scale gives
            // no answer rather than the first option; a progress of 2 answers with the third
            // option's id.
            SurveyQuestionTypeEnum.Rating, SurveyQuestionTypeEnum.NetPromoterScore -> if (binding.valueSeekBar.hasValue) {
                listOf(DsApiAnswer(question.id, options[binding.valueSeekBar.progress].id, 0))
            } else emptyList()
            else -> (binding.optionsList.adapter as OptionsAdapter).answers()
        }
    }

    /** Shows these answers on the page. */
    fun updateAnswers(binding: SurveyQuestionBinding, question: DsApiQuestionWithOptions, answers: List<DsApiAnswer>, position: Int) {
        val options = question.options.orEmpty()
        when (question.type) {
            SurveyQuestionTypeEnum.FreeForm -> {
                // Only the first answer's text is shown, and no answers shows empty input.
                val text = answers.firstOrNull()?.text.orEmpty()
                // Set only when it differs, so showing text already there does not fire the text
                // watcher and call changed again.
                if (binding.answerInput.text.toString() != text) binding.answerInput.setText(text)
            }
            SurveyQuestionTypeEnum.Rating, SurveyQuestionTypeEnum.NetPromoterScore -> {
                // Picks the first option, in option order, that any answer names; with no match
                // the index is null, which setValue shows as no value.
                val index = options.indexOfFirst { option -> answers.any { it.optionId == option.id } }.takeIf { it >= 0 }
                binding.valueSeekBar.setValue(index)
                binding.valueView.text = index?.let { options[it].text }
            }
            else -> (binding.optionsList.adapter as OptionsAdapter).show(answers)
        }
    }

    private fun changed(binding: SurveyQuestionBinding, question: DsApiQuestionWithOptions, position: Int) {
        pageListener?.onAnswerChanged()
        // Rankings always count, even with nothing ranked; a required multiple-choice question
        // with nothing chosen only gets onAnswerChanged.
        if (!question.isRequired || question.type == SurveyQuestionTypeEnum.Ranking || collectAnswers(binding, question).isNotEmpty()) {
            pageListener?.onPageInvalidated(position)
        }
    }

    /** The options of a choice or ranking question: which are chosen, and each option's rank. */
    private inner class OptionsAdapter(private val question: DsApiQuestionWithOptions, private val onChange: () -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val options = question.options.orEmpty()
        /**
         * Option ids the user chose, in the order they were added.
         */
        private val chosen = LinkedHashSet<Long>()
        /**
         * Option id to rank, from 1 up to the option count; unranked options have no entry.
         */
        private val ranks = HashMap<Long, Int>()

        /**
         * Ranking answers are sorted by rank and carry it as their order. Other types list chosen
         * options in option-list order, numbered from 0: with A, B and C and taps on C then A, A
         * gets 0 and C gets 1.
         */
        fun answers(): List<DsApiAnswer> = when (question.type) {
            SurveyQuestionTypeEnum.Ranking -> ranks.entries.sortedBy { it.value }.map { DsApiAnswer(question.id, it.key, it.value) }
            else -> options.filter { it.id in chosen }.mapIndexed { i, option -> DsApiAnswer(question.id, option.id, i) }
        }

        /**
         * Replaces both chosen and ranks, marking each answered option chosen and ranking it by
         * its displayOrder; an order of 0 shows as the unranked dash.
         */
        fun show(answers: List<DsApiAnswer>) {
            chosen.clear()
            ranks.clear()
            for (answer in answers) {
                chosen.add(answer.optionId)
                ranks[answer.optionId] = answer.displayOrder
            }
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = options.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(SurveyOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val option = options[position]
            val row = androidx.databinding.DataBindingUtil.getBinding<SurveyOptionBinding>(holder.itemView)!!
            row.setSurveyQuestionType(question.type)
            row.setOption(option)
            row.executePendingBindings()
            row.optionText.text = option.text
            row.optionRadioButton.isChecked = option.id in chosen
            row.optionCheckBox.isChecked = option.id in chosen
            // Cleared before the spinner's adapter and selection change, so rebinding a recycled
            // row does not fire the listener of the option it last showed.
            row.rankingSpinner.onItemSelectedListener = null
            // Index 0 is the dash for no rank and then 1 to n follow, so the spinner index equals
            // the rank: four options give "–", 1, 2, 3, 4.
            row.rankingSpinner.adapter = ArrayAdapter(holder.itemView.context, android.R.layout.simple_spinner_item,
                listOf("–") + (1..options.size).map { it.toString() })
            // Unranked options show the dash; false sets it without animating.
            row.rankingSpinner.setSelection(ranks[option.id] ?: 0, false)
            row.rankingSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, rank: Int, id: Long) {
                    // Calls that report the rank already stored, as a spinner may make after its
                    // selection is set, are ignored, so only real changes reach onChange.
                    if (rank == (ranks[option.id] ?: 0)) return
                    // Choosing the dash removes the option's rank.
                    if (rank == 0) ranks.remove(option.id) else ranks[option.id] = rank
                    onChange()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
            (holder.itemView as TouchEventInterceptableRelativeLayout).interceptTouchEvents = question.type != SurveyQuestionTypeEnum.Ranking
            holder.itemView.setOnClickListener {
                hostActivity?.hideKeyboard(null)
                when (question.type) {
                    // Multiple choice keeps a single option: a tap replaces the choice, and
                    // tapping the chosen one keeps it.
                    SurveyQuestionTypeEnum.MultipleChoice -> {
                        chosen.clear()
                        chosen.add(option.id)
                    }
                    // remove returns false when the option was not chosen, so each tap toggles it.
                    SurveyQuestionTypeEnum.MultiSelect -> if (!chosen.remove(option.id)) chosen.add(option.id)
                    else -> return@setOnClickListener
                }
                // The whole list is redrawn because a multiple-choice tap also unchecks the row
                // chosen before.
                notifyDataSetChanged()
                onChange()
            }
        }
    }
}
