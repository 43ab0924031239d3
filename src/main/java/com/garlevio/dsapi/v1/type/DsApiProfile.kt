package com.garlevio.dsapi.v1.type

/** A member's profile as others see it: the member and the fields the community shows. */
data class DsApiProfile(
    @JvmField var user: DsApiUser? = null,
    @JvmField var fields: List<Field>? = null,
) {
    data class Field(
        @JvmField var name: String? = null,
        @JvmField var value: String? = null,
    )
}
