package network

import kotlin.reflect.KClass

/**
 * One API call as the endpoint builders describe it: the path under the API host, the parameters
 * (null optionals already left out), an optional raw body, and the type its JSON result parses to.
 */
class ApiRequest private constructor(
    @JvmField val responseType: KClass<*>,
    @JvmField val method: String,
    @JvmField val relativePath: String,
    @JvmField val requiresAuthToken: Boolean,
    @JvmField val params: Map<String, Any?>,
    @JvmField val body: ByteArray?,
    @JvmField val contentType: String?,
) {
    class ApiRequestBuilder(
        private val responseType: KClass<*>,
        private val method: String,
        private val relativePath: String,
        private val requiresAuthToken: Boolean,
    ) {
        private var params: Map<String, Any?> = emptyMap()
        private var body: ByteArray? = null
        private var contentType: String? = null

        fun params(params: Map<String, Any?>) = apply { this.params = params }

        fun body(bytes: ByteArray?, contentType: String?) = apply {
            this.body = bytes
            this.contentType = contentType
        }

        fun build() = ApiRequest(responseType, method, relativePath, requiresAuthToken, params, body, contentType)
    }
}
