/*
 * Switches a view between shown and gone (taking no layout space) by a flag.
 */
package util

import android.view.View

object ViewVisibility {
    fun hideIf(view: View, hide: Boolean) {
        view.visibility = if (hide) View.GONE else View.VISIBLE
    }

    fun showIf(view: View, show: Boolean) = hideIf(view, !show)
}
