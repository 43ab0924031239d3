/*
 * Turns an ApiRequest into one blocking HttpURLConnection exchange and turns its outcome into a
 * DsApiResponse. send builds the URL and params, adds the token and any payload, then reads the
 * input or error stream depending on the status. A status below 400 is parsed into the request's
 * response type; any other status is parsed into a DsApiError stamped with that status.
 * IOExceptions and RuntimeExceptions come back as the response's exception instead of escaping.
 * The companion's UTC date format also backs DsApiUtilities.parseDate.
 */
package com.garlevio.dsapi.v1

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import core.AppConfigAccess
import network.ApiRequest
import session.SessionManager
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The API client: sends an [ApiRequest] over HTTP to the community's API host with the signed-in
 * user's token, and parses the JSON answer into the request's response type. The builders set
 * [ApiRequest.requiresAuthToken] on the directory's calls alone (DirectorEndpoint): those go to the
 * environment's primary URL, another host, which is not sent the community's token.
 */
class DsApi(private val gson: Gson) {

    fun <T> send(request: ApiRequest): DsApiResponse<T> {
        return try {
            val config = AppConfigAccess.getInstance()
            val base = if (request.requiresAuthToken) config.directoryUrl else config.apiBaseUrl
            val query = encode(request.params)
            // A POST or PUT with no explicit body sends the encoded params as a form body, not as
            // a query. For example, param q set to "a b" becomes the body q=a+b with no ?, while a
            // GET appends ?q=a+b to the URL.
            val inBody = request.body == null && (request.method == "POST" || request.method == "PUT")
            val url = base + request.relativePath + if (!inBody && query.isNotEmpty()) "?$query" else ""
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = request.method
            // Both values are in milliseconds: 15 seconds to connect and 30 seconds to read.
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            connection.setRequestProperty("Accept", "application/json")
            // When the session has no token, no Authorization header is sent.
            val token = if (request.requiresAuthToken) null else SessionManager.getInstance().authToken
            if (token != null) connection.setRequestProperty("Authorization", "Bearer $token")
            val payload = request.body ?: if (inBody) query.toByteArray() else null
            if (payload != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", request.contentType ?: "application/x-www-form-urlencoded")
                connection.outputStream.use { it.write(payload) }
            }
            val status = connection.responseCode
            val stream = if (status < 400) connection.inputStream else connection.errorStream
            // errorStream may be null, which leaves the text empty.
            val text = stream?.use { it.readBytes().toString(Charsets.UTF_8) }.orEmpty()
            connection.disconnect()
            if (status < 400) {
                // The cast is unchecked: the caller's T must match request.responseType, or a
                // ClassCastException appears where the caller uses the result.
                @Suppress("UNCHECKED_CAST")
                DsApiResponse(gson.fromJson(text, request.responseType.java) as T?)
            } else {
                // Gson returns null for empty text and throws on bad JSON. In either case a
                // default DsApiError is used instead, so every error response keeps its HTTP
                // status.
                val error = runCatching { gson.fromJson(text, DsApiError::class.java) }.getOrNull() ?: DsApiError()
                error.httpStatus = status
                DsApiResponse(null, error)
            }
        } catch (e: IOException) {
            DsApiResponse(null, e)
        } catch (e: RuntimeException) {
            DsApiResponse(null, e)
        }
    }

    /**
     * Skips null values. Writes dates in the API's UTC form, scalars and enum constants by
     * toString, and anything else as JSON, then URL-encodes each key and value.
     */
    private fun encode(params: Map<String, Any?>): String =
        params.entries.filter { it.value != null }.joinToString("&") { (key, value) ->
            val text = when (value) {
                is Date -> formatDate(value)
                is String, is Number, is Boolean, is Enum<*> -> value.toString()
                else -> gson.toJson(value)
            }
            URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(text, "UTF-8")
        }

    companion object {
        /**
         * A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
         * quoted Z is a literal, so only UTC text ending in Z parses.
         */
        internal fun dateFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        @JvmStatic
        fun formatDate(date: Date): String = dateFormat().format(date)

        /** JSON as the API writes it: dates in UTC ISO 8601. */
        @JvmStatic
        fun newGson(): Gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { date, _, _ -> JsonPrimitive(formatDate(date)) })
            .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ ->
                try { dateFormat().parse(json.asString) } catch (e: ParseException) { throw JsonParseException(e) }
            })
            .create()
    }
}
