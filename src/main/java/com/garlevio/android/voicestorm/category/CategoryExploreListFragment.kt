/*
 * Lists subscribed and recommended categories, lets the user subscribe to one, and opens a
 * category's detail screen on tap. The view model's loadCategories result drives the screen: on
 * success the adapter is built from both lists and wired to the subscribe and click listeners, and
 * a second stream from loadCategoryUpdates redraws rows afterwards. Separately, a forever observer
 * on the repository's updated-category data refreshes the view model and hands fresh lists to the
 * adapter; it is added in onCreateView and must be removed in onDestroyView. Coming back from the
 * detail screen with RESULT_OK redraws the row that was tapped.
 */
package com.garlevio.android.voicestorm.category

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import app.bindingadapters.SignInResult
import app.login.LoginOutcome
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.ProgressFragment
import com.garlevio.dscore.ui.components.snackbar
import com.garlevio.dsapi.v1.type.DsApiCategory
import com.garlevio.feed.ui.CategoryCardView
import com.garlevio.feed.ui.CategoryListView
import categorydata.CategoryExploreViewModel
import categorydata.CategoryRepository
import model.CategoryModel
import categorylist.CategoryAdapter
import listener.CategorySubscribeListener
import utils.ThemeResources

class CategoryExploreListFragment : ProgressFragment() {

  private lateinit var categoryListView: CategoryListView
  // Position of the category opened in the detail screen, refreshed when it returns.
  private var selectedPosition: Int? = null
  private lateinit var categoryDetailActivityLauncher: ActivityResultLauncher<Intent>
  private lateinit var viewModel: CategoryExploreViewModel
  private var categoryAdapter: CategoryAdapter? = null

  /**
   * Runs for every category update the repository publishes, even before the list exists; while
   * categoryAdapter is still null, only the view model is refreshed.
   */
  private val categoryObserver =
      Observer<DsApiCategory> {
        viewModel.refreshCategories()
        categoryAdapter?.setCategories(
            viewModel.getSubscribedCategories(), viewModel.getRecommendedCategories())
      }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel = defaultViewModelProviderFactory.create(CategoryExploreViewModel::class.java)
    // The result launcher is registered in onCreate because activity result registration has to
    // happen before the fragment is started.
    categoryDetailActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
          if (result.resultCode == Activity.RESULT_OK && selectedPosition != null) {
            categoryAdapter?.notifyItemChanged(selectedPosition!!)
          }
        }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)
    val context: Context = requireContext()

    categoryListView =
        CategoryListView(context).also {
          it.layoutParams =
              ViewGroup.LayoutParams(
                  ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
          it.itemAnimator = ThemeResources.getItemAnimator()
        }
    setContentView(categoryListView)

    // observeForever ignores lifecycles, so this registration stays active until the matching
    // removeObserver in onDestroyView.
    CategoryRepository.getUpdatedCategory().observeForever(categoryObserver)
    return rootView
  }

  override fun onDestroyView() {
    CategoryRepository.getUpdatedCategory().removeObserver(categoryObserver)
    super.onDestroyView()
  }

  /**
   * A refresh clears the view model state and requests the categories again, which rebuilds the
   * adapter when Success arrives.
   */
  override fun onRefresh() {
    super.onRefresh()
    viewModel.reset()
    observeCategoryState()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    activity?.title = getString(R.string.title_activity_category_discovery)
    observeCategoryState()
  }

  private fun observeCategoryState() {
    // The observer is tied to the view lifecycle, so it stops delivering once the view is
    // destroyed.
    viewModel.loadCategories().observe(viewLifecycleOwner) { value: SignInResult ->
      when (value) {
        is SignInResult.Failure -> {
          val signInFailure = value.outcome
          showError(true, null, null, signInFailure.response?.error)
        }
        is SignInResult.Success -> {
          // Success is the state that builds the list. Every other state but Failure is
          // ignored.
          setupCategoryList()
        }
        else -> {
          // do nothing
        }
      }
    }
  }

  private fun setupCategoryList() {
    showProgress(null, false)

    val subscribedCategories = viewModel.getSubscribedCategories()
    val availableCategories = viewModel.getRecommendedCategories()
    categoryAdapter =
        CategoryAdapter(subscribedCategories, availableCategories)
            .also {
              it.setSubscribeListener(
                  object : CategorySubscribeListener {
                    override fun onSubscribeClicked(
                        categoryModel: CategoryModel,
                        position: Int,
                        categoryCardView: CategoryCardView
                    ) {
                      // The card stays in its loading state until the subscribe call reports
                      // Success or Failure; any other state leaves it loading.
                      categoryCardView.setIsLoading(true)
                      viewModel.subscribe(categoryModel).observe(viewLifecycleOwner) { value ->
                        when (value) {
                          is SignInResult.Failure -> {
                            categoryCardView.setIsLoading(false)
                            val signInFailure = value.outcome
                            showError(true, null, null, signInFailure.response?.error)
                          }
                          is SignInResult.Success -> {
                            categoryCardView.setIsLoading(false)
                            // When getRootView returns null, no snackbar is shown, but the loading
                            // state has already been cleared.
                            getRootView()?.snackbar {
                              infoDark {
                                setMessage(
                                    getString(
                                        R.string.category_subscribed_notification,
                                        categoryModel.title))
                              }
                            }
                          }
                          else -> {
                            // do nothing
                          }
                        }
                      }
                    }
                  })
              // Tapping a category marks it read and redraws its row at once, then opens the
              // detail screen with the category id as an extra; nothing happens if the fragment
              // has no context.
              it.setOnCategoryClickListener { categoryModel, position, view ->
                context?.let { context ->
                  viewModel.setReadByUser(categoryModel.id)
                  it.notifyItemChanged(position)
                  categoryDetailActivityLauncher.launch(
                      Intent(context, CategoryDetailActivity::class.java).apply {
                        putExtra("com.garlevio.android.voicestorm.CategoryId", categoryModel.id)
                      })
                  // The slide animation is set right after the launch so that it applies to this
                  // activity transition.
                  activity
                      ?.overridePendingTransition(
                          R.anim.slide_left_enter,
                          R.anim.slide_left_exit,
                      )
                  // The position is kept so the result callback from onCreate can redraw this row
                  // when the detail screen returns; each later tap overwrites it.
                  selectedPosition = position
                }
              }
            }

    categoryListView.adapter = categoryAdapter
    // Updates redraw existing rows without replacing the adapter's lists; with eight categories in
    // getAllCategories, positions 0 through 7 are rebound.
    viewModel.loadCategoryUpdates().observe(viewLifecycleOwner) { value: SignInResult ->
      when (value) {
        is SignInResult.Success -> {
          categoryAdapter?.notifyItemRangeChanged(0, viewModel.getAllCategories().size)
        }
        is SignInResult.Failure -> {
          // A failed update is only logged, and the list keeps its current contents.
          Log.d(
              CategoryExploreListFragment::class.java.simpleName,
              "onDataLoaded: ${value.outcome} ",
          )
        }
        else -> {
          // do nothing
        }
      }
    }
  }
}
