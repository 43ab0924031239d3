package utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * HTTP helpers for media the server hands out with cookies.
 */
public final class HttpUtils {
    private HttpUtils() {
    }

    /** The request headers that send the cookies: one "Cookie" header; empty without cookies. */
    public static HashMap<String, String> toCookieMap(Map<String, String> cookies) {
        HashMap<String, String> headers = new HashMap<>();
        if (cookies != null && !cookies.isEmpty()) {
            StringBuilder value = new StringBuilder();
            for (Map.Entry<String, String> cookie : cookies.entrySet()) {
                if (value.length() > 0) {
                    value.append("; ");
                }
                value.append(cookie.getKey()).append('=').append(cookie.getValue());
            }
            headers.put("Cookie", value.toString());
        }
        return headers;
    }
}
