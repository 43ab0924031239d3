package categories

import androidx.lifecycle.ViewModel

/** Base of the category screens' models: the feed they belong to and its read times. */
open class BaseCategoryViewModel(
    feedId: Long,
    categoryRepo: CategoryRepo,
    private val infoPersister: CategoryInfoPersister,
) : ViewModel() {
    /** Marks the category read now, which clears its badge. */
    fun setReadByUser(categoryId: Long) {
        infoPersister.markRead(categoryId)
    }
}
