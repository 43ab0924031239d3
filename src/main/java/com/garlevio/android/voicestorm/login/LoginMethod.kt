package com.garlevio.android.voicestorm.login

/**
 * How a community's members sign in: through the community's web sign-in (SSO), or with an email
 * or user name and a password.
 */
enum class LoginMethod {
    Sso,
    EmailOrUserName,
}
