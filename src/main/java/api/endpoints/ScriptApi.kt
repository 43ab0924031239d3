package api.endpoints

import network.ApiRequest
import com.garlevio.dsapi.v1.type.DsApiScriptRun
import com.google.gson.JsonObject

import java.util.LinkedHashMap

object ScriptApi {

    /**
     * Execute a script by ID.
     */
    fun runScript(
        id: String,
        data: JsonObject?,
        scriptExecutionToken: String?
    ) = ApiRequest.ApiRequestBuilder(
        responseType = DsApiScriptRun::class,
        method = "POST",
        relativePath = "scripts/$id/run",
        requiresAuthToken = false
    ).params(LinkedHashMap<String, Any>().apply {
        // data is stored as the JsonObject itself, not turned into a string. Either key is left
        // out when its argument is null.
        data?.also { this["data"] = it }
        scriptExecutionToken?.also { this["scriptExecutionToken"] = it }
    }).build()
}
