/*
 * Snackbar whose content container also serves as its content-view callback. The bar's root view
 * gets zero padding and a transparent background, so only the container's own drawing shows.
 */
package com.garlevio.dscore.ui.components

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar

class DsSnackbar(
    parent: ViewGroup,
    content: DsSnackbarContainer,
    ) : BaseTransientBottomBar<DsSnackbar>(
        parent,
        content,
        content,
    ) {
    init {
        view.setPaddingRelative(0, 0, 0, 0)
        view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
    }
}
