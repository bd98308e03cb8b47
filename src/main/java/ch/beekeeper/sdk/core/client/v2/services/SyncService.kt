package ch.beekeeper.sdk.core.client.v2.services

import ch.beekeeper.sdk.core.domains.shared.dto.Sync
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface SyncService {

    /**
     * What changed since [syncedAt] (the syncedAt of the previous answer); null asks for the
     * current state.
     */
    @GET("sync")
    fun getSync(
        @Query("synced_at") syncedAt: String?,
    ): Call<Sync>
}
