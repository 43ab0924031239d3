package com.garlevio.android.voicestorm.login

import android.text.TextUtils
import core.AppConfigAccess

/**
 * Supplies the community's SSO logout URL, or null when none is configured.
 */
internal object SsoLogoutUrlSupplier : () -> String? {
    /**
     * An empty configured URL is treated the same as none.
     */
    override fun invoke(): String? {
        val communitySettings = AppConfigAccess.getInstance().config
        return communitySettings.ssoLogoutUrl
            ?.takeIf { loginUrl -> !TextUtils.isEmpty(loginUrl) }
    }
}
