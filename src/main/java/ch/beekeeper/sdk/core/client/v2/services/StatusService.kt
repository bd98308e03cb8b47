/*
 * Declares the Retrofit GET request for the status endpoint, with one boolean query flag and a
 * StatusDTO response.
 */
package ch.beekeeper.sdk.core.client.v2.services

import ch.beekeeper.sdk.core.domains.status.dtos.StatusDTO
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface StatusService {

    @GET("status")
    fun getStatus(
        @Query(QUERY_INSTALLED_FROM_STORE) installedFromStore: Boolean,
    ): Call<StatusDTO>

    companion object {
        // Query parameter name. Retrofit appends it as true or false.
        private const val QUERY_INSTALLED_FROM_STORE = "installed_from_store"
    }
}
