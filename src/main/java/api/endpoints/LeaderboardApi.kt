/*
 * Builds GET requests for the list of leaderboards and for one leaderboard's rankings. The
 * rankings call fills an ordered map of optional paging, include and sort values, each added only
 * when non-null.
 */
package api.endpoints

import network.ApiRequest
import network.ApiRequest.ApiRequestBuilder
import com.garlevio.dsapi.v1.type.DsApiEnums.LeaderboardSortModeEnum
import com.garlevio.dsapi.v1.type.DsApiEnums.UserIncludesEnum
import com.garlevio.dsapi.v1.type.DsApiLeaderboardList
import com.garlevio.dsapi.v1.type.DsApiLeaderboardRanking
import java.util.LinkedHashMap

object LeaderboardApi {
    fun listLeaderboards() : ApiRequest {
        // No parameters are sent, so params is not called.
        return ApiRequestBuilder(DsApiLeaderboardList::class, "GET", "leaderboards", false).build()
    }

    fun getRankings(
    leaderboardId: Long,
    skip: Int?,
    take: Int?,
    include: List<UserIncludesEnum>?,
    sortMode: LeaderboardSortModeEnum?,
    ) : ApiRequest {
        val params = LinkedHashMap<String, Any>()
        skip?.let { params["skip"] = skip }
        take?.let { params["take"] = take }
        // The includes are sent as one comma-separated string of enum names, so a two-element list
        // becomes NAME1,NAME2 under a single include key.
        include?.let { params["include"] = include.joinToString(",") { it.name }}
        sortMode?.let { params["sortMode"] = sortMode.name }
        return ApiRequestBuilder(DsApiLeaderboardRanking::class, "GET", "leaderboard/$leaderboardId/rankings", false).params(params).build()
    }

}
