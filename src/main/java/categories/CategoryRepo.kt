package categories

import app.bindingadapters.SignInResult
import com.garlevio.dsapi.v1.type.DsApiCategory

/**
 * Where a feed's categories come from. Each fetch calls the server on the calling thread and
 * answers with the response, or a failure that carries it.
 */
interface CategoryRepo {
    /** The category the feed shows. */
    fun selectedCategoryId(): Long

    /** The member's subscribed categories (a list of [DsApiCategory]). */
    fun fetchSubscribed(): SignInResult

    /** The feed's whole category tree (a list of [DsApiCategory]). */
    fun fetchCategories(feedId: Long): SignInResult

    /** Each category's latest post date, by category id. */
    fun fetchCategoryMap(categories: List<DsApiCategory>): SignInResult
}
