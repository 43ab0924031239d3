package com.garlevio.dsapi.v1

/**
 * The error the API server returns in place of a result: a machine-readable code, a message for
 * the user, and optional details.
 */
data class DsApiError(
    @JvmField var code: String? = null,
    @JvmField var message: String? = null,
    @JvmField var data: Map<String, Any?>? = null,
    @JvmField var httpStatus: Int = 0,
)
