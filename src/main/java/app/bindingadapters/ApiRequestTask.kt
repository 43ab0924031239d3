package app.bindingadapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.DsApiUtilities

/**
 * One server call run on the app's executor: [request] runs off the main thread, then
 * [postResult] on the main thread, which calls [onSuccess] or [onFailure].
 */
abstract class ApiRequestTask @JvmOverloads constructor(@Suppress("UNUSED_PARAMETER") context: Context? = null) : Runnable {
    var response: DsApiResponse<*>? = null
        private set

    abstract fun request(): DsApiResponse<*>?

    open fun onSuccess() {}

    open fun onFailure() {}

    open fun postResult(success: Boolean) {
        if (success) onSuccess() else onFailure()
    }

    override fun run() {
        val result = request()
        response = result
        Handler(Looper.getMainLooper()).post { postResult(DsApiUtilities.isSuccess(result)) }
    }
}
