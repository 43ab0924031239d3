package com.garlevio.dscore.ui.components

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Walks up from the view. It returns the first CoordinatorLayout, or the activity content
 * FrameLayout, whichever comes first. Otherwise it returns the outermost other FrameLayout it
 * passed, or null if there was none.
 */
private fun findSuitableParent(view: View): ViewGroup? {
    var fallback: ViewGroup? = null
    var currentView: View? = view
    do {
        if (currentView is CoordinatorLayout) {
            // We've found a CoordinatorLayout, use it
            return currentView
        } else if (currentView is FrameLayout) {
            if (currentView.id == android.R.id.content) {
                // If we've reached the Activity root, use whatever we've got
                return currentView
            } else {
                // Remember this FrameLayout as the fallback
                fallback = currentView
            }
        }
        if (currentView != null) {
            // Else, we will loop and crawl up the view hierarchy and try to find a parent
            val parent = currentView.parent
            // The root's parent is not a View, so the walk ends there.
            currentView = if (parent is View) parent else null
        }
    } while (currentView != null)
    // No CoordinatorLayout or content view was found: use the topmost FrameLayout, if any
    return fallback
}

/**
 * Creates a presenter bound to this view, applies the builder block and returns the presenter.
 */
fun View.snackbar(builder: SnackbarPresenter.() -> Unit) = SnackbarPresenter(this)
    .apply(builder)

fun findSnackbarParent(view: View) = findSuitableParent(view)
