package listener

import com.garlevio.feed.ui.CategoryCardView
import model.CategoryModel

interface CategorySubscribeListener {
    /** The card's subscribe or unsubscribe button was tapped. */
    fun onSubscribeClicked(categoryModel: CategoryModel, position: Int, categoryCardView: CategoryCardView)
}
