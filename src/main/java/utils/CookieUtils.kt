package utils

import android.webkit.CookieManager
import weblogin.UrlCookies

object CookieUtils {
    /** Forgets every web cookie, those of an earlier web sign-in too. */
    @JvmStatic
    fun clearCookies() {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    @JvmStatic
    fun setCookies(urlCookies: List<UrlCookies>) {
        val manager = CookieManager.getInstance()
        urlCookies.forEach { (it.cookies).forEach { (name, value) -> manager.setCookie(it.url, "$name=$value") } }
        manager.flush()
    }
}
