/*
 * Assembles a DsSnackbar from stored settings. build() finds a parent view by walking up from the
 * anchor view, fills a new DsSnackbarContainer with the background, text, icon and optional
 * dismiss button, pads it, and wraps it in a DsSnackbar with the chosen duration. The setters only
 * change fields, so they must run before build() to affect the content. Each build() call makes a
 * new snackbar from the current fields.
 */
package com.garlevio.dscore.ui.components

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar
import j5.ResourceUtils
import res.AttrIds

class SnackbarBuilder(
    private val anchorView: View,
    private var backgroundRes: Int,
    private var message: String = "",
    private var iconRes: Int = AttrIds.snackbarPrimaryIcon,
    private var duration: Int = BaseTransientBottomBar.LENGTH_LONG,
    private var showDismiss: Boolean = duration == BaseTransientBottomBar.LENGTH_INDEFINITE,
    private var onDismiss: (() -> Unit)? = null
) {
    private val indefiniteDuration = BaseTransientBottomBar.LENGTH_INDEFINITE
    private val shortDuration = BaseTransientBottomBar.LENGTH_SHORT

    fun setMessage(message: String) {
        this.message = message
    }

    fun setOnDismiss(onDismiss: (() -> Unit)?) {
        this.onDismiss = onDismiss
    }

    fun build(): DsSnackbar {
        // Throws when findSnackbarParent finds no CoordinatorLayout or FrameLayout anywhere above
        // the anchor view.
        val parentView = findSnackbarParent(anchorView)
            ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
        val context = anchorView.context
        val snackbarContainer = DsSnackbarContainer(context).apply {
            contentView.background = ResourceUtils.getDrawable(context, backgroundRes)
            textView.text = message
            iconView.setImageDrawable(ResourceUtils.getDrawable(context, iconRes))
            dismissView.visibility = if (showDismiss) View.VISIBLE else View.GONE
        }
        // The container gets 16dp of padding at start and end, 8dp at the top and 40dp at the
        // bottom.
        val bottomMarginPx = ResourceUtils.dpToPx(context, 40f)
        val horizontalMarginPx = ResourceUtils.dpToPx(context, 16f)

        snackbarContainer.setPaddingRelative(
            horizontalMarginPx, ResourceUtils.dpToPx(context, 8f), horizontalMarginPx, bottomMarginPx
        )

        val snackbar = DsSnackbar(parentView, snackbarContainer)

        snackbar.setDuration(duration)
        // The callback reads the onDismiss field when the dismissal happens, so a setOnDismiss
        // call made after build() still takes effect. It fires for every dismissal event,
        // including timeout and the dismiss button.
        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<DsSnackbar>() {
            override fun onDismissed(transientBottomBar: DsSnackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                onDismiss?.invoke()
            }
        })

        // The click listener is attached only when the button was made visible above.
        if (showDismiss) {
            snackbarContainer.dismissView.setOnClickListener {
                dismissSnackbar(snackbar, it)
            }
        }

        return snackbar
    }

    private fun dismissSnackbar(snackbar: DsSnackbar, view: View) {
        snackbar.dismiss()
    }
}
