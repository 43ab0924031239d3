package weblogin

/** Cookies (name to value) to set for a URL before the sign-in page loads. */
class UrlCookies(val url: String, val cookies: List<Pair<String, String>>)
