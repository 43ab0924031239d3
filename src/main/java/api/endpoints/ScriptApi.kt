package api.endpoints

import network.ApiRequest
import com.garlevio.dsapi.v1.type.DsApiScriptRun
import com.google.gson.k_2

import java.util.LinkedHashMap

object ScriptApi {

    /**
     * Execute a script by ID.
     */
    fun runScript(
        id: String,
        data: k_2?,
        scriptExecutionToken: String?
    ) = ApiRequest.Builder<DsApiScriptRun>(
        clazz = DsApiScriptRun::class,
        method = "POST",
        path = "scripts/$id/run",
        requiresSession = false
    ).params(LinkedHashMap<String, Any>().apply {
        // data is stored as the k_2 object itself, not turned into a string. Either key is left
        // out when its argument is null.
        data?.also { this["data"] = it }
        scriptExecutionToken?.also { this["scriptExecutionToken"] = it }
    }).build()
}
