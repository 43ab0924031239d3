package categories

import java.util.Date

/** Remembers when the member last read each category. */
interface CategoryInfoPersister {
    /** When the category was last read; null when never. */
    fun getInfo(categoryId: Long): Date?

    fun markRead(categoryId: Long)
}
