/*
 * A community's code, names, logo, settings and mobile app info, along with its languages and
 * content languages.
 */
package com.garlevio.dsapi.v1.type

data class DsApiCommunity(
    @JvmField var code: String? = null,
    @JvmField var name: String? = null,
    @JvmField var translatedName: String? = null,
    @JvmField var logoUrl: String? = null,
    @JvmField var settings: DsApiCommunitySettings? = null,
    @JvmField var mobileApps: DsApiCommunity.MobileApps? = null,
    @JvmField var languages: List<DsApiLanguage>? = null,
    @JvmField var contentLanguages: List<String>? = null,
) {
    /**
     * Holds only the Android entry of the community's mobile app info.
     */
    data class MobileApps(
        @JvmField var android: DsApiMobileAppInfo? = null,
    )
}
