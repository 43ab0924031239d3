/*
 * Shows snackbars anchored to one host view in three styles. Each method starts a SnackbarBuilder
 * with that style's background and icon theme attributes and a duration of 0. It then runs the
 * caller's block on that builder, and builds and shows the result at once. Nothing is kept between
 * calls.
 */
package com.garlevio.dscore.ui.components

import android.view.View
import res.AttrIds

class SnackbarPresenter(private val hostView: View){

    fun error(builder: SnackbarBuilder.() -> Unit) {
        SnackbarBuilder(
            anchorView = hostView,
            backgroundRes = AttrIds.snackbarPrimary,
            iconRes = AttrIds.snackbarPrimaryIcon,
            duration = 0,
        ).apply(builder)
            .build().show()

    }

    fun infoDark(builder: SnackbarBuilder.() -> Unit) {
        SnackbarBuilder(
            anchorView = hostView,
            backgroundRes = AttrIds.snackbarSecondary,
            iconRes = AttrIds.snackbarSecondaryIcon,
            duration = 0,
        ).apply(builder)
            .build().show()

    }

    fun showTertiary(builder: SnackbarBuilder.() -> Unit) {
        SnackbarBuilder(
            anchorView = hostView,
            backgroundRes = AttrIds.snackbarTertiary,
            iconRes = AttrIds.snackbarTertiaryIcon,
            duration = 0,
        ).apply(builder)
            .build().show()
    }

}
