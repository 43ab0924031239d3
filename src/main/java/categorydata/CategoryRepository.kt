/*
 * Keeps the top categories and their subscriber counts in memory, replacing them only after
 * successful server calls made on the caller's thread, with reads and writes of that state under
 * the object's lock. toggleSubscription sets every category's subscribed flag from the server's
 * answer, moves the toggled category's count by one and posts the updated category to observers.
 * Each call returns a SignInResult wrapping the response or its error; loadCounts sends the ids
 * held now, an empty list until load has succeeded.
 */
package categorydata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bindingadapters.SignInResult
import app.login.LoginOutcome
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.DsApiUtilities
import com.garlevio.dsapi.v1.type.DsApiCategories
import com.garlevio.dsapi.v1.type.DsApiCategory
import core.ConversationQueries
import session.SessionManager

/**
 * The community's top categories with the member's subscriptions and subscriber counts, shared by
 * the screens that show them. A subscription change is announced through [getUpdatedCategory].
 * The calls run on the calling thread.
 */
object CategoryRepository {
    /**
     * Set with postValue from worker threads, so observers receive it on the main thread.
     */
    private val updatedCategory = MutableLiveData<DsApiCategory>()
    private var categories: List<DsApiCategory> = emptyList()
    private val memberCounts = HashMap<Long, Int>()

    @JvmStatic
    fun getUpdatedCategory(): LiveData<DsApiCategory> = updatedCategory

    @Synchronized
    fun categories(): List<DsApiCategory> = categories

    @Synchronized
    fun memberCount(categoryId: Long): Int = memberCounts[categoryId] ?: 0

    fun load(): SignInResult {
        val response = ConversationQueries.getCategories(null)
        if (DsApiUtilities.isSuccess(response)) {
            // On failure the previous list is kept.
            synchronized(this) { categories = response.result?.categories.orEmpty() }
        }
        return resultOf(response)
    }

    fun loadCounts(): SignInResult {
        val response = ConversationQueries.getCategorySubscriptionCounts(categories().map { it.id })
        if (DsApiUtilities.isSuccess(response)) {
            // putAll merges, so ids missing from the response keep their earlier counts.
            synchronized(this) { response.result?.subscriptionCounts?.let { memberCounts.putAll(it) } }
        }
        return resultOf(response)
    }

    /** Subscribes the member to the category, or unsubscribes a subscribed one. */
    fun toggleSubscription(category: DsApiCategory): SignInResult {
        val userId = SessionManager.getInstance().userId
        // The choice follows the caller's copy of the category, not the stored list.
        val response = if (category.isSubscribed) {
            ConversationQueries.unsubscribeCategory(userId, category.id)
        } else {
            ConversationQueries.subscribeCategories(userId, listOf(category.id))
        }
        if (DsApiUtilities.isSuccess(response)) {
            val subscribedIds = HashSet<Long>()
            // Walks the returned categories and their children recursively to collect every
            // subscribed id.
            collectSubscribed(response.result?.categories, subscribedIds)
            var updated: DsApiCategory? = null
            synchronized(this) {
                // Each stored category becomes a copy whose flag says whether its id came back
                // subscribed, so one absent from the response becomes unsubscribed.
                categories = categories.map { each ->
                    each.copy(isSubscribed = each.id in subscribedIds).also { if (it.id == category.id) updated = it }
                }
                // A subscribed category stored at 10 drops to 9, while one with no count starts
                // from 0 and becomes 1 on subscribe; the lock is reentrant, so the synchronized
                // memberCount call here is allowed.
                memberCounts[category.id] = memberCount(category.id) + if (category.isSubscribed) -1 else 1
            }
            // Posted outside the lock, and only when the toggled category was in the stored list.
            updated?.let { updatedCategory.postValue(it) }
        }
        return resultOf(response)
    }

    private fun collectSubscribed(list: List<DsApiCategory>?, ids: MutableSet<Long>) {
        list?.forEach {
            if (it.isSubscribed) ids.add(it.id)
            collectSubscribed(it.childCategories, ids)
        }
    }

    /**
     * Unlike the extractors in CategoryRepoDefault, a success here carries the raw result object.
     */
    private fun resultOf(response: DsApiResponse<*>): SignInResult =
        if (DsApiUtilities.isSuccess(response)) {
            SignInResult.success(response.result)
        } else {
            SignInResult.failure(LoginOutcome(response.error?.message ?: response.exception?.message, response))
        }
}
