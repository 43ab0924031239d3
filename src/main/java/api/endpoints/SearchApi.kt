package api.endpoints

import network.ApiRequest
import com.garlevio.dsapi.v1.type.DsApiEnums
import com.garlevio.dsapi.v1.type.DsApiSearch
import com.garlevio.dsapi.v1.type.DsApiTypeAhead

import java.util.LinkedHashMap

/**
 * An api for search features.
 *
 * The api provides 3 types of search functionality.  Advanced search provides the most fields with filtering capability,
 * typeahead provides restricted results supporting incremental search, and manageTypeahead that provides admin views
 * restricted results supporting incremental search.
 */
object SearchApi {

    /**
     * Provides a simplified version of typeahead for managers.
     */
    fun manageTypeAhead(
        divisionIds: MutableList<Any>?,
        term: String,
        type: DsApiEnums.SearchRequestType,
        take: Int?,
        includeMembers: Boolean?,
        includeManagers: Boolean?,
        includePreregistered: Boolean?,
        isOrganizationalManager: Boolean?,
        includeEmails: Boolean?,
        include: MutableList<Any>,
        includeSurveys: Boolean?
    ) = ApiRequest.ApiRequestBuilder(
        responseType = DsApiTypeAhead::class,
        method = "POST",
        relativePath = "manage/typeahead",
        requiresAuthToken = false
    ).params(LinkedHashMap<String, Any>().apply {
        // The argument divisionIds is sent under the key "limitToDivisionIds". Elements are joined
        // by their toString with commas, so [3, 7] gives "3,7".
        divisionIds?.also { this["limitToDivisionIds"] = it.joinToString(",") }
        this["term"] = term
        this["type"] = type.name
        take?.also { this["take"] = it }
        includeMembers?.also { this["includeMembers"] = it }
        includeManagers?.also { this["includeManagers"] = it }
        includePreregistered?.also { this["includePreregistered"] = it }
        isOrganizationalManager?.also { this["isOrganizationalManager"] = it }
        includeEmails?.also { this["includeEmails"] = it }
        // include is required, so this key is always present, even for an empty list. Elements are
        // joined by toString here, whereas search maps enum names explicitly.
        this["include"] = include.joinToString(",")
        includeSurveys?.also { this["includeSurveys"] = it }
    }).build()

    /**
     * Provides auto complete / suggest functionality.
     *
     * The api provides auto complete / suggest functionality.
     */
    fun typeAhead(
        term: String,
        type: DsApiEnums.SearchRequestType,
        take: Int?,
        includeMembers: Boolean?,
        includeManagers: Boolean?,
        includePreregistered: Boolean?,
        isOrganizationalManager: Boolean?,
        includeEmails: Boolean?,
        include: MutableList<Any>,
        includeSurveys: Boolean?
    ) = ApiRequest.ApiRequestBuilder(
        responseType = DsApiTypeAhead::class,
        method = "POST",
        relativePath = "typeahead",
        requiresAuthToken = false
    ).params(LinkedHashMap<String, Any>().apply {
        // Same keys as manageTypeAhead except limitToDivisionIds; changes to one usually belong in
        // both.
        this["term"] = term
        this["type"] = type.name
        take?.also { this["take"] = it }
        includeMembers?.also { this["includeMembers"] = it }
        includeManagers?.also { this["includeManagers"] = it }
        includePreregistered?.also { this["includePreregistered"] = it }
        isOrganizationalManager?.also { this["isOrganizationalManager"] = it }
        includeEmails?.also { this["includeEmails"] = it }
        this["include"] = include.joinToString(",")
        includeSurveys?.also { this["includeSurveys"] = it }
    }).build()

    /**
     * Perform an advanced search query.
     *
     * Allows you to submit a free-text and filtered-term search request to find articles.
     */
    fun search(
        term: String,
        type: DsApiEnums.SearchRequestType,
        sortBy: DsApiEnums.ArticleSearchSortModeEnum?,
        skip: Int?,
        take: Int?,
        include: MutableList<DsApiEnums.PostIncludesEnum>
    ) = ApiRequest.ApiRequestBuilder(
        responseType = DsApiSearch::class,
        method = "POST",
        relativePath = "search",
        requiresAuthToken = false
    ).params(LinkedHashMap<String, Any>().apply {
        this["term"] = term
        this["type"] = type.name
        sortBy?.also { this["sortBy"] = it.name }
        // skip and take are sent as numbers and only when given, so paging is left to the server's
        // defaults when they are null.
        skip?.also { this["skip"] = it }
        take?.also { this["take"] = it }
        // Each value is sent by its enum constant name, so two constants A and B become "A,B".
        this["include"] = include.joinToString(",") {
            it.name
        }
    }).build()
}
