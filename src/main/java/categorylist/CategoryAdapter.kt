/*
 * Builds one list from two category lists: a header row, the subscribed cards, an explore header,
 * then the recommended cards, mapping each position to a row type and, for cards, to a category.
 * With 3 subscribed and 2 recommended there are 7 rows: 0 is the header, 1 to 3 are
 * subscribed[0..2], 4 is the explore header, and 5 and 6 are recommended[0..1]. Both headers
 * always appear, so two empty lists still give rows 0 and 1.
 */
package categorylist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CategoryCardBinding
import com.garlevio.feed.ui.CategoryCardHeaderView
import com.garlevio.feed.ui.CategoryNameHeaderView
import listener.CategorySubscribeListener
import model.CategoryModel

/**
 * The discovery list: a header over the subscribed categories (its link jumps to the rest), their
 * cards, then the explore header and the recommended categories' cards.
 */
class CategoryAdapter(
    private var subscribed: List<CategoryModel>,
    private var recommended: List<CategoryModel>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var subscribeListener: CategorySubscribeListener? = null
    private var categoryClickListener: ((CategoryModel, Int, View) -> Unit)? = null
    /**
     * Null while detached, and then the header's link scrolls nothing.
     */
    private var recyclerView: RecyclerView? = null

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * No per-row changes are reported, so every row is rebound and the header positions follow the
     * new sizes.
     */
    fun setCategories(subscribed: List<CategoryModel>, recommended: List<CategoryModel>) {
        this.subscribed = subscribed
        this.recommended = recommended
        notifyDataSetChanged()
    }

    fun setSubscribeListener(listener: CategorySubscribeListener?) {
        subscribeListener = listener
    }

    fun setOnCategoryClickListener(listener: (CategoryModel, Int, View) -> Unit) {
        categoryClickListener = listener
    }

    private val explorePosition get() = subscribed.size + 1

    override fun getItemCount(): Int = subscribed.size + recommended.size + 2

    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> TYPE_SUBSCRIBED_HEADER
        explorePosition -> TYPE_EXPLORE_HEADER
        else -> TYPE_CARD
    }

    /**
     * Valid for card positions only: minus one skips the header row, and minus explorePosition
     * minus one skips every row through the explore header, so position 5 with explorePosition 4
     * gives recommended[0].
     */
    private fun categoryAt(position: Int): CategoryModel =
        if (position < explorePosition) subscribed[position - 1] else recommended[position - explorePosition - 1]

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_SUBSCRIBED_HEADER -> Holder(CategoryNameHeaderView(parent.context).also { header ->
            header.exploreView.setOnClickListener { recyclerView?.smoothScrollToPosition(explorePosition) }
        })
        TYPE_EXPLORE_HEADER -> Holder(CategoryCardHeaderView(parent.context))
        else -> Holder(CategoryCardBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) != TYPE_CARD) {
            return
        }
        val card = CategoryCardBinding.bind(holder.itemView).categoryCardView
        val category = categoryAt(position)
        card.bind(category, position)
        // Copied at bind time, so setSubscribeListener reaches an existing card only after that
        // card is rebound.
        card.categorySubscribeListener = subscribeListener
        // Reports the holder's position at click time with the category bound here; the click
        // listener is read when clicked, so setting it later still applies to rows already shown.
        card.setOnClickListener { view ->
            categoryClickListener?.invoke(category, holder.bindingAdapterPosition, view)
        }
    }

    companion object {
        private const val TYPE_SUBSCRIBED_HEADER = 0
        private const val TYPE_EXPLORE_HEADER = 1
        private const val TYPE_CARD = 2
    }
}
