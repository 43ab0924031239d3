package environment

import core.AppConfigAccess

/**
 * The server pairs the app can talk to: the primary URL answers the API's directory calls, the
 * secondary URL serves the web pages. Local is this machine, at the URL its setting names.
 */
sealed class ServerEnvironment(val primaryUrl: String, val secondaryUrl: String) {
    class Prod : ServerEnvironment("https://api.example.com", "https://www.example.com")
    class StagingNew : ServerEnvironment("https://api.staging2.example.com", "https://www.staging2.example.com")
    class Staging : ServerEnvironment("https://api.staging.example.com", "https://www.staging.example.com")
    class Dev : ServerEnvironment("https://api.dev.example.com", "https://www.dev.example.com")
    class Local(url: String = AppConfigAccess.getInstance().localServerUrl) : ServerEnvironment(url, url)

    companion object {
        @JvmStatic
        fun named(name: String?): ServerEnvironment = when (name) {
            "Prod" -> Prod()
            "StagingNew" -> StagingNew()
            "Staging" -> Staging()
            "Dev" -> Dev()
            else -> Local()
        }
    }
}
