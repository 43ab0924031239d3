/*
 * Holds the category tabs for one feed and wraps the category network calls.
 * loadCategoriesLiveData runs three repository steps in order on the IO dispatcher. It then passes
 * the detailed list and its info map to applyCategories, which sets visibleCategories and
 * selectedIndex before the returned LiveData receives a success. Each other public method wraps
 * one query in a private ApiRequestTask subclass run by apiClient, whose onSuccess or onFailure
 * calls the caller's callback. loadSubscribedCategories shares a cached category list with
 * ActivityHelper, and SubscribedCategoriesRequest refills that cache on success.
 */
package feed.category

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsDispatcher
import app.bindingadapters.ActivityHelper
import app.bindingadapters.ApiRequestTask
import app.bindingadapters.SignInResult
import categories.BaseCategoryViewModel
import categories.CategoryInfoPersister
import categories.CategoryInfoPersisterImpl
import categories.CategoryRepo
import categories.CategoryRepoDefault
import categoryinfo.CategoryInfoHelper
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.analytics.UserSubscriptionFailed
import com.garlevio.dsapi.v1.DsApiError
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiCategories
import com.garlevio.dsapi.v1.type.DsApiCategory
import com.garlevio.dscore.ui.components.TabModel
import core.AppConfigAccess
import core.ConversationQueries
import session.SessionManager
import util.ApiErrorHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tasks.TaskExecutor

/**
 * Each default is read from an app-wide singleton once, when the view model is built, so feedId
 * and enableCategoryDiscovery do not follow later session or config changes.
 */
class CategoryFeedViewModel(
    private val context: Application = VoiceStormApp.instance,
    val feedId: Long = SessionManager.getInstance().currentFeedId(),
    private val categoryRepo: CategoryRepo = CategoryRepoDefault,
    private val categoryInfoPersister: CategoryInfoPersister = CategoryInfoPersisterImpl(),
    private val enableCategoryDiscovery: Boolean =
        AppConfigAccess.getInstance().config.enableCategoryDiscovery
) : BaseCategoryViewModel(
    feedId, categoryRepo, categoryInfoPersister
) {
    /**
     * Public and mutable; while it is null, every request method below does nothing and neither
     * callback is ever called.
     */
    var apiClient: TaskExecutor? = null
    /**
     * Set only by applyCategories: it indexes visibleCategories when discovery is enabled and
     * otherwise comes from ActivityHelper.
     */
    var selectedIndex = 0
        private set
    /**
     * Null until applyCategories runs with discovery enabled, and null again after onCleared; it
     * stays null while enableCategoryDiscovery is false.
     */
    var visibleCategories: List<TabModel>? = null
        private set
    private var feedCategories: List<DsApiCategory>? = null

    init {
        apiClient = VoiceStormApp.instance.taskExecutor
    }

    /**
     * Only subscribed categories become tabs. Id 0 becomes the leading All tab, and the rest are
     * split by showBadge, with each half sorted by title ignoring case and badged tabs first. The
     * selected category is moved right after All. Example with selected id 5: id 0, beta (5,
     * badge), Alpha (7, badge) and zeta (9, no badge) give All, beta, Alpha, zeta.
     */
    private fun applyCategories(dsApiCategoryListIn: List<DsApiCategory>?, map: Map<*, *>) {
        val dsApiCategoryList =
            dsApiCategoryListIn ?: arrayListOf(DsApiCategory().apply { name = context.getString(R.string.feed_empty_spinner_feed) })
        val processedDsApiCategoryList = ArrayList<DsApiCategory>()
        val subscribedList = ArrayList<TabModel>()
        val unSubscribedList = ArrayList<TabModel>()
        var allItemInSubscribedList: TabModel? = null
        for (dsApiCategory in dsApiCategoryList) {
            processedDsApiCategoryList.add(dsApiCategory)
            if (enableCategoryDiscovery) {
                if (dsApiCategory.isSubscribed) {
                    val categoryTabModel = TabModel(
                        dsApiCategory.name.orEmpty(), CategoryInfoHelper.isVisible(
                            dsApiCategory,
                            categoryInfoPersister.getInfo(dsApiCategory.id),
                            map
                        ), false, tag = dsApiCategory
                    )
                    // The id-0 entry gets a localized title instead of its own name; a later id-0
                    // entry replaces an earlier one.
                    if (dsApiCategory.id == 0L) {
                        allItemInSubscribedList = TabModel(
                            context.getString(R.string.browser_category_all),
                            false,
                            false,
                            tag = dsApiCategory
                        )
                    } else if (categoryTabModel.showBadge) {
                        subscribedList.add(categoryTabModel)
                    } else {
                        unSubscribedList.add(categoryTabModel)
                    }
                }
            }
        }
        if (enableCategoryDiscovery) {
            val visibleList = ArrayList<TabModel>().apply {
                allItemInSubscribedList?.let { add(it) }
            }
            subscribedList.sortWith { o1, o2 -> o1.title.compareTo(o2.title, true) }
            var selected: TabModel? = null
            for (tabModel in subscribedList) {
                val dsApiCategory = tabModel.tag as DsApiCategory
                // If several tabs match, each later match is inserted at the same index, ahead of
                // the earlier one.
                if (dsApiCategory.id == categoryRepo.selectedCategoryId()) {
                    // the selected category goes right after the "All" tab
                    visibleList.add(
                        if (allItemInSubscribedList == null) {
                            0
                        } else {
                            1
                        }, tabModel
                    )
                    selected = tabModel
                } else {
                    visibleList.add(tabModel)
                }
            }
            unSubscribedList.sortWith { o1, o2 -> o1.title.compareTo(o2.title, true) }
            for (tabModel in unSubscribedList) {
                // An unbadged tab takes the selected slot only if no badged tab already did, so at
                // most one tab from this list moves forward.
                if (selected == null) {
                    val dsApiCategory = tabModel.tag as DsApiCategory
                    if (dsApiCategory.id == categoryRepo.selectedCategoryId()) {
                        visibleList.add(
                            if (allItemInSubscribedList == null) {
                                0
                            } else {
                                1
                            }, tabModel
                        )
                        selected = tabModel
                        continue
                    }
                }
                visibleList.add(tabModel)
            }
            // at most 20 tabs are shown
            visibleCategories = if (visibleList.size > 20) {
                // With 25 tabs, the last five in the order built above are dropped; subList
                // returns a view over visibleList, not a copy.
                visibleList.subList(0, 20)
            } else {
                visibleList
            }
        }
        feedCategories = processedDsApiCategoryList
        if (enableCategoryDiscovery) {
            // Picks the first tab whose category id equals ActivityHelper.currentCategoryId(). The
            // return leaves applyCategories itself because forEachIndexed is inline, and if no tab
            // matches, selectedIndex keeps its previous value.
            visibleCategories?.forEachIndexed { index, tabModel ->
                val category = tabModel.tag as? DsApiCategory
                if (category?.id == ActivityHelper.currentCategoryId()) {
                    selectedIndex = index
                    return
                }
            }
        } else {
            selectedIndex = ActivityHelper.currentCategoryIndex()
        }
    }

    fun subscribeCategories(
        userId: Long,
        categoryIds: List<Long>,
        completion: (DsApiCategories) -> Unit,
        failure: (DsApiError) -> Unit,
    ) {
        apiClient?.execute(CategoryIdsRequest(userId, categoryIds, completion, failure))
    }

    /**
     * loadCategory and fetchCategory send the same getCategory query and pass the result on
     * untyped.
     */
    fun loadCategory(id: Long, completion: (Any) -> Unit, failure: (DsApiError) -> Unit) {
        apiClient?.execute(CategoryLoadRequest(id, completion, failure))
    }

    fun fetchCategory(id: Long, completion: (Any) -> Unit, failure: (DsApiError) -> Unit) {
        apiClient?.execute(CategoryDetailsRequest(id, completion, failure))
    }

    fun loadSubscribedCategories(
        categoryId: Long,
        completion: (DsApiCategories) -> Unit,
        failure: (DsApiError?) -> Unit,
    ) {
        // When no fetch is needed, completion runs at once on the calling thread with the cached
        // list in a new DsApiCategories; otherwise the request refreshes that cache first.
        if (ActivityHelper.shouldFetchSubscribed()) {
            apiClient?.execute(SubscribedCategoriesRequest(categoryId, completion, failure))
        } else {
            completion(DsApiCategories(ActivityHelper.getCategories()))
        }
    }

    fun loadCategoriesLiveData(): LiveData<SignInResult> {
        val result = MutableLiveData<SignInResult>()
        // Each step runs only if the one before it succeeded. A Failure posts its outcome and
        // stops, while Unavailable stops without posting, so observers then receive no value at
        // all.
        viewModelScope.launch(Dispatchers.IO) {
            // return@launch result.postValue(...) posts and exits in one expression, because
            // postValue returns Unit.
            val dsApiCategoryList: List<DsApiCategory> =
                when (val subscribedResult = categoryRepo.fetchSubscribed()) {
                    is SignInResult.Success -> subscribedResult.response.result as List<DsApiCategory>
                    is SignInResult.Failure -> return@launch result.postValue(SignInResult.failure(subscribedResult.outcome))
                    SignInResult.Unavailable -> return@launch
                }
            val dsApiCategoryListWithDetails = when (val fetchCategoriesResult = categoryRepo.fetchCategories(feedId)) {
                is SignInResult.Success -> fetchCategoriesResult.response.result as List<DsApiCategory>
                is SignInResult.Failure -> return@launch result.postValue(
                    SignInResult.failure(
                        fetchCategoriesResult.outcome
                    )
                )
                SignInResult.Unavailable -> return@launch
            }
            when (val fetchCategoryMapResult = categoryRepo.fetchCategoryMap(dsApiCategoryListWithDetails)) {
                is SignInResult.Success -> {
                    // applyCategories runs on the IO thread and finishes before success is posted,
                    // so observers reacting to success read the new tabs.
                    applyCategories(dsApiCategoryListWithDetails, fetchCategoryMapResult.response.result as Map<*, *>)
                    result.postValue(SignInResult.success(null))
                }
                is SignInResult.Failure -> {
                    result.postValue(SignInResult.failure(fetchCategoryMapResult.outcome))
                }
                SignInResult.Unavailable -> {}
            }
        }
        return result
    }

    /**
     * userId and categoryId reach unsubscribeCategory as fromId and toId, in that order.
     */
    fun unsubscribeCategory(
        userId: Long,
        categoryId: Long,
        completion: (DsApiCategories) -> Unit,
        failure: (DsApiError) -> Unit,
    ) {
        apiClient?.execute(CategoryPairRequest(userId, categoryId, completion, failure))
    }

    /**
     * After clearing, visibleCategories reads as null.
     */
    override fun onCleared() {
        super.onCleared()
        visibleCategories = null
        feedCategories = null
    }

    /**
     * Each request class stores its arguments and callbacks, builds its query in request(), and
     * reads the inherited response in onSuccess or onFailure; the !! operators throw if the result
     * or error is missing.
     */
    private class CategoryIdsRequest(
        private val id: Long,
        private val categoryIds: List<Long>,
        private val completion: (DsApiCategories) -> Unit,
        private val failure: (DsApiError) -> Unit,
    ) : ApiRequestTask() {
        override fun request(): DsApiResponse<*>? = ConversationQueries.subscribeCategories(id, categoryIds)
        override fun onSuccess() {
            completion(response!!.result as DsApiCategories)
        }

        override fun onFailure() {
            failure(response!!.error!!)
        }
    }

    private class CategoryLoadRequest(
        private val id: Long,
        private val completion: (Any) -> Unit,
        private val failure: (DsApiError) -> Unit,
    ) : ApiRequestTask() {
        override fun request(): DsApiResponse<*>? = ConversationQueries.getCategory(id)
        override fun onSuccess() {
            completion(response!!.result!!)
        }

        override fun onFailure() {
            failure(response!!.error!!)
        }
    }

    private class CategoryDetailsRequest(
        private val id: Long,
        private val completion: (Any) -> Unit,
        private val failure: (DsApiError) -> Unit,
    ) : ApiRequestTask() {
        override fun request(): DsApiResponse<*>? = ConversationQueries.getCategory(id)
        override fun onSuccess() {
            completion(response!!.result!!)
        }

        override fun onFailure() {
            failure(response!!.error!!)
        }
    }

    private class SubscribedCategoriesRequest(
        private val id: Long,
        private val completion: (DsApiCategories) -> Unit,
        private val failure: (DsApiError?) -> Unit,
    ) : ApiRequestTask() {
        override fun request(): DsApiResponse<*>? = ConversationQueries.getSubscribedCategories(id)
        override fun onSuccess() {
            // The list goes into ActivityHelper first, so completion receives the same cached list
            // that loadSubscribedCategories hands out when no fetch is needed.
            ActivityHelper.setCategories((response!!.result as DsApiCategories?)?.categories)
            completion(DsApiCategories(ActivityHelper.getCategories()))
        }

        override fun onFailure() {
            // The message is the helper's text for the error, else the exception message, followed
            // by the login state. Example: an empty error text and an exception message of timeout
            // while logged out give timeout;isLoggedIn: false.
            var message: String = ApiErrorHelper.messageOf(response!!.error).orEmpty()
            if (message.isEmpty()) {
                message = response!!.exception?.message.orEmpty()
            }
            message += ";isLoggedIn: ${SessionManager.getInstance().isLoggedIn}"
            // Errors that ApiErrorHelper marks as ignorable are not tracked, but the failure
            // callback still runs for them, with an error that may be null.
            if (!ApiErrorHelper.isIgnorable(response!!.error)) {
                AnalyticsDispatcher.track(UserSubscriptionFailed(message))
            }
            failure(response!!.error)
        }
    }
    private class CategoryPairRequest(
        private val fromId: Long,
        private val toId: Long,
        private val completion: (DsApiCategories) -> Unit,
        private val failure: (DsApiError) -> Unit,
    ) : ApiRequestTask() {
        override fun request(): DsApiResponse<*>? = ConversationQueries.unsubscribeCategory(fromId, toId)
        override fun onSuccess() {
            completion(response!!.result as DsApiCategories)
        }

        override fun onFailure() {
            failure(response!!.error!!)
        }
    }
}
