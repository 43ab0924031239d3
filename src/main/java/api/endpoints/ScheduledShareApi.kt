package api.endpoints

import network.ApiRequest
import com.garlevio.dsapi.v1.type.DsApiScheduledShare
import com.garlevio.dsapi.v1.type.DsApiScheduledShares
import com.garlevio.dsapi.v1.type.DsApiSuccess

import java.util.LinkedHashMap

/**
 * An api for working with scheduled sharing.
 */
object ScheduledShareApi {

    /**
     * Returns all scheduled shares for the calling user or for a particular user.
     */
    fun getScheduledShares(
        userId: Long?,
        ids: MutableList<Any>?
    ) = ApiRequest.ApiRequestBuilder(
        responseType = DsApiScheduledShares::class,
        method = "GET",
        relativePath = "share/scheduled",
        requiresAuthToken = false
    ).params(LinkedHashMap<String, Any>().apply {
        userId?.also { this["userId"] = it }
        // ids are joined with commas, so [5, 8] becomes "5,8". With both arguments null the
        // request carries no parameters.
        ids?.also { this["ids"] = it.joinToString(",") }
    }).build()

    /**
     * The shares the calling user (or a particular user) has posted, newest first, a page at a time.
     */
    fun getShares(
        userId: Long?,
        skip: Int?,
        take: Int?
    ) = ApiRequest.ApiRequestBuilder(
        responseType = DsApiScheduledShares::class,
        method = "GET",
        relativePath = "share",
        requiresAuthToken = false
    ).params(LinkedHashMap<String, Any>().apply {
        userId?.also { this["userId"] = it }
        skip?.also { this["skip"] = it }
        take?.also { this["take"] = it }
    }).build()

    /**
     * Schedules an item to be posted on a series of dates.
     */
    fun scheduleShares(
        id: Long,
        shareDates: MutableList<Any>
    ) = ApiRequest.ApiRequestBuilder(
        responseType = DsApiScheduledShare::class,
        method = "POST",
        relativePath = "share/scheduled/$id",
        requiresAuthToken = false
    ).params(LinkedHashMap<String, Any>().apply {
        // The dates list is passed as the value itself, not comma-joined as ids are in
        // getScheduledShares.
        this["shareDates"] = shareDates
    }).build()

    /**
     * Deletes a scheduled share.
     */
    fun deleteShare(
        id: Long,
        userId: Long?
    ) = ApiRequest.ApiRequestBuilder(
        responseType = DsApiSuccess::class,
        method = "POST",
        relativePath = "share/$id/delete",
        requiresAuthToken = false
    ).params(LinkedHashMap<String, Any>().apply {
        // A null userId sends an empty parameter map; the share id travels only in the path.
        userId?.also { this["userId"] = it }
    }).build()
}
