/*
 * Answers the CategoryRepo calls with blocking ConversationQueries requests and wraps each
 * response through resultOf into a success holding an extracted value, or a failure carrying the
 * response. The selected category id comes from ActivityHelper.
 */
package categories

import app.bindingadapters.ActivityHelper
import app.bindingadapters.SignInResult
import app.login.LoginOutcome
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.DsApiUtilities
import com.garlevio.dsapi.v1.type.DsApiCategory
import core.ConversationQueries
import session.SessionManager

object CategoryRepoDefault : CategoryRepo {
    override fun selectedCategoryId(): Long = ActivityHelper.currentCategoryId()

    override fun fetchSubscribed(): SignInResult =
        resultOf(ConversationQueries.getSubscribedCategories(SessionManager.getInstance().userId)) { it?.categories.orEmpty() }

    override fun fetchCategories(feedId: Long): SignInResult =
        resultOf(ConversationQueries.getCategories(null)) { it?.categories.orEmpty() }

    override fun fetchCategoryMap(categories: List<DsApiCategory>): SignInResult =
        resultOf(ConversationQueries.getLatestCategoryPosts(categories.map { it.id })) { it?.latestPostDates.orEmpty() }

    /**
     * The extractor gets the result, which may be null, and each caller here maps null to an empty
     * list or map. On failure the message is the server error's, else the exception's, and null
     * when neither exists.
     */
    private fun <T> resultOf(response: DsApiResponse<T>, value: (T?) -> Any): SignInResult =
        if (DsApiUtilities.isSuccess(response)) {
            SignInResult.success(value(response.result))
        } else {
            SignInResult.failure(LoginOutcome(response.error?.message ?: response.exception?.message, response))
        }
}
