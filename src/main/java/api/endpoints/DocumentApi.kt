/*
 * Builds request descriptions for reading a document by id and uploading document bytes. Each
 * method fills an ordered parameter map and passes it to ApiRequestBuilder with a response type,
 * HTTP method and path.
 */
package api.endpoints

import network.ApiRequest
import network.ApiRequest.ApiRequestBuilder
import com.garlevio.dsapi.v1.type.DsApiDocument
import com.garlevio.dsapi.v1.type.DsApiDocumentInfo
import java.util.LinkedHashMap

object DocumentApi {
    fun getDocument(
    id: String,
    activitySource: String?,
    ) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        activitySource?.let { params["activitySource"] = activitySource }
        return ApiRequestBuilder(DsApiDocument::class, "GET", "documents/$id", false).params(params).build()
    }

    fun uploadDocument(
    id: String,
    fileName: String,
    documentData: ByteArray,
    contentType: String,
    ) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        params["fileName"] = fileName
        // The raw bytes and their content type go through body, separately from the required
        // fileName parameter.
        return ApiRequestBuilder(DsApiDocumentInfo::class, "PUT", "post/$id/documents", false).params(params).body(documentData, contentType).build()
    }

}
