package categorydata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bindingadapters.SignInResult
import categories.BaseCategoryViewModel
import categories.CategoryInfoPersisterImpl
import categories.CategoryRepoDefault
import com.garlevio.android.voicestorm.VoiceStormApp
import model.CategoryModel
import session.SessionManager

/**
 * The discovery list: the categories the member subscribes to and the ones recommended to them
 * (every other top category). Each load runs on the app's executor and reports through the
 * returned live data.
 */
class CategoryExploreViewModel : BaseCategoryViewModel(
    SessionManager.getInstance().currentFeedId(), CategoryRepoDefault, CategoryInfoPersisterImpl()
) {
    private var subscribed: List<CategoryModel> = emptyList()
    private var recommended: List<CategoryModel> = emptyList()
    private var categoriesState: LiveData<SignInResult>? = null

    fun getSubscribedCategories(): List<CategoryModel> = subscribed

    fun getRecommendedCategories(): List<CategoryModel> = recommended

    fun getAllCategories(): List<CategoryModel> = subscribed + recommended

    /** Splits the repository's categories again, after a subscription changed. */
    fun refreshCategories() {
        val models = CategoryRepository.categories().map { CategoryModel(it, CategoryRepository.memberCount(it.id)) }
        subscribed = models.filter { it.isSubscribed }
        recommended = models.filterNot { it.isSubscribed }
    }

    /** Loads the categories once; after [reset] the next call loads them again. */
    fun loadCategories(): LiveData<SignInResult> =
        categoriesState ?: run(CategoryRepository::load).also { categoriesState = it }

    fun reset() {
        categoriesState = null
    }

    /** Reads the subscriber counts into the categories already shown. */
    fun loadCategoryUpdates(): LiveData<SignInResult> = run(CategoryRepository::loadCounts)

    fun subscribe(categoryModel: CategoryModel): LiveData<SignInResult> =
        run { CategoryRepository.toggleSubscription(categoryModel.category) }

    private fun run(call: () -> SignInResult): LiveData<SignInResult> {
        val state = MutableLiveData<SignInResult>()
        VoiceStormApp.instance.taskExecutor.execute {
            val result = call()
            if (result is SignInResult.Success) {
                refreshCategories()
            }
            state.postValue(result)
        }
        return state
    }
}
