package com.garlevio.dsapi.v1.type

data class DsApiUser(
    @JvmField var id: Long = 0L,
    @JvmField var firstName: String? = null,
    @JvmField var lastName: String? = null,
    @JvmField var displayName: String? = null,
    @JvmField var handle: String? = null,
    @JvmField var isSso: Boolean = false,
    @JvmField var phoneNumber: DsApiPhoneNumber? = null,
    @JvmField var primaryLanguage: String? = null,
    @JvmField var languages: List<String>? = null,
    @JvmField var timeZone: String? = null,
    @JvmField var divisions: List<DsApiDivision>? = null,
    @JvmField var statistics: DsApiPostStatistics? = null,
    @JvmField var pointBalance: Long = 0L,
    @JvmField var unredeemedPoints: Long = 0L,
    @JvmField var isManager: Boolean = false,
    @JvmField var privileges: DsApiUserPrivileges? = null,
    @JvmField var email: String? = null,
    @JvmField var profileImageUrl: String? = null,
)
