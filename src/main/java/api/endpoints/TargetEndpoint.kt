/*
 * Builds ApiRequest objects for targets: listing target definitions, reading a user's targets and
 * updating them with a PUT. Optional arguments enter the parameter map only when they are
 * non-null, and id lists are joined with commas. The requests are returned without being sent.
 */
package api.endpoints

import network.ApiRequest
import com.garlevio.dsapi.v1.type.DsApiSuccess
import com.garlevio.dsapi.v1.type.DsApiTargetDefinitionsInfo
import com.garlevio.dsapi.v1.type.DsApiTargetsInfo

object TargetEndpoint {
    fun getTargetDefinitions(childTargetsOnly: Boolean?): ApiRequest {
        val params: MutableMap<String, Any> = mutableMapOf<String, Any>()
                .apply {
                    childTargetsOnly?.let { this["childTargetsOnly"] = it }
                }
        return ApiRequest.ApiRequestBuilder(DsApiTargetDefinitionsInfo::class, "GET", "targets", false)
                .params(params)
                .build()
    }

    fun getUserTargets(userId: Long): ApiRequest {
        return ApiRequest.ApiRequestBuilder(DsApiTargetsInfo::class, "GET", "user/$userId/targets", false)
                .build()
    }

    /**
     * targetIds is required and always sent, so listOf(4, 5) becomes "4,5"; definitionIds is added
     * only when it is non-null. The same user/{userId}/targets path also serves the GET in
     * getUserTargets.
     */
    fun updateUserTargets(userId: Long, targetIds: List<*>, definitionIds: List<*>?): ApiRequest {
        val params: MutableMap<String, Any> = mutableMapOf<String, Any>()
                .apply {
                    this["targetIds"] = targetIds.joinToString(",")
                    definitionIds?.let { this["definitionIds"] = it.joinToString(",") }
                }
        return ApiRequest.ApiRequestBuilder(DsApiSuccess::class, "PUT", "user/$userId/targets", false)
                .params(params)
                .build()
    }
}
