/*
 * One shared UiHandler that posts each action to the main looper.
 */
package ui

import android.os.Handler
import android.os.Looper

object UiHandlerProvider {
    private val mainHandler = UiHandler { Handler(Looper.getMainLooper()).post(it) }

    @JvmStatic
    fun getInstance(): UiHandler = mainHandler
}
