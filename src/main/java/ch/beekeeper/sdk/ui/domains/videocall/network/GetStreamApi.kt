/*
 * Declares a Retrofit endpoint that posts a calls query to the video calls path and suspends until
 * the decoded response arrives.
 */
package ch.beekeeper.sdk.ui.domains.videocall.network

import io.getstream.android.video.generated.models.QueryCallsRequest
import io.getstream.android.video.generated.models.QueryCallsResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

internal interface GetStreamApi {
    @POST("/video/calls")
    suspend fun queryCalls(
        @Query("connection_id") connectionId: String? = null,
        @Body queryCallsRequest: QueryCallsRequest? = null
    ): QueryCallsResponse
}
