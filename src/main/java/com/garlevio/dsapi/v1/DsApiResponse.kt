package com.garlevio.dsapi.v1

/**
 * What a call to the API gives back: the parsed result, or the server's error, or the exception
 * that kept the call from completing.
 */
data class DsApiResponse<T>(
    @JvmField val result: T?,
    @JvmField val error: DsApiError? = null,
    @JvmField val exception: Exception? = null,
) {
    constructor(result: T?, exception: Exception?) : this(result, null, exception)
}
