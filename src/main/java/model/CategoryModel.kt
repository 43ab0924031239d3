package model

import com.garlevio.dsapi.v1.type.DsApiCategory

/** One category as its card shows it. */
class CategoryModel(val category: DsApiCategory, var memberCount: Int = 0) {
    val id: Long get() = category.id
    val title: String get() = category.name.orEmpty()
    val description: String? get() = category.description
    val isRequired: Boolean get() = category.isForced
    val isSubscribed: Boolean get() = category.isSubscribed
    val imageUrl: String? get() = category.imageUrl

    /** Picks the colour of the tile shown when the category has no image. */
    val colorKey: Long get() = category.id
}
