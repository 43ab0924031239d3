package gallery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.CategoryBlockBinding
import com.garlevio.dscore.ui.components.DsTextView

/**
 * The categories a post goes into: a summary line that opens the choice, and the names chosen
 * below it.
 */
class SubmitCategoryBlock @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** EMPTY_STATE: none chosen; FULL_STATE: some chosen; BOTTOM_CATEGORY_STATE: in a chooser sheet. */
    enum class CategoryItem { EMPTY_STATE, FULL_STATE, BOTTOM_CATEGORY_STATE }

    private val binding = CategoryBlockBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnChooseListener(listener: () -> Unit) {
        binding.contentLayout.setOnClickListener { listener() }
    }

    fun setCategories(summary: CharSequence, names: List<String>) {
        binding.subtitleText.text = summary
        binding.categoriesList.removeAllViews()
        for (name in names) {
            binding.categoriesList.addView(DsTextView(context).apply { text = name })
        }
        binding.expandLayout.setExpanded(names.isNotEmpty())
        binding.setItem(if (names.isEmpty()) CategoryItem.EMPTY_STATE else CategoryItem.FULL_STATE)
        binding.executePendingBindings()
    }
}
