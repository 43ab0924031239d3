/*
 * Builds a ModalAlertView from a ModalAlertBuilder block and shows it as a dialog fragment, tagged
 * with the view class name, but only when the view's context is an AppCompatActivity; otherwise
 * the call does nothing.
 */
package com.garlevio.dscore.ui.components

import android.view.View
import androidx.appcompat.app.AppCompatActivity

fun View.showAlert(block: ModalAlertBuilder.() -> Unit) {
    if (context is AppCompatActivity) {
        val builder = ModalAlertBuilder().apply(block)
        val alertDialog = builder.build()

        alertDialog.show((context as AppCompatActivity).supportFragmentManager, ModalAlertView::class.simpleName)
    }
}

object AlertDialogHelper {
    fun alert(view: View, block: ModalAlertBuilder.() -> Unit) = view.showAlert(block)
}
