package weblogin

import java.util.Date

/** What the sign-in page's return to the app carries. */
class UserLoginCredential {
    var token: String? = null
    var expiration: Date? = null
    var refreshToken: String? = null
    var deviceId: String? = null
}
