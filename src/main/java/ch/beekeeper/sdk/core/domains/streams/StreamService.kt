/*
 * Declares the Retrofit endpoints for streams: the whole list, one stream, subscribing and
 * unsubscribing, and label suggestions for a query.
 */
package ch.beekeeper.sdk.core.domains.streams

import ch.beekeeper.sdk.core.domains.shared.dto.Suggestion
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface StreamService {

    /**
     * The list comes wrapped in an object with a streams field, which is read into Streams below.
     */
    @GET("streams")
    fun getAll(): Call<Streams>

    @GET("streams/{stream_id}")
    fun getById(@Path("stream_id") streamId: Int): Call<StreamRealmModel>

    /**
     * Subscribing and unsubscribing use the same path with POST and DELETE, and both answer with
     * the changed stream.
     */
    @POST("streams/{stream_id}/subscription")
    fun subscribe(@Path("stream_id") streamId: Int): Call<StreamRealmModel>

    @DELETE("streams/{stream_id}/subscription")
    fun unsubscribe(@Path("stream_id") streamId: Int): Call<StreamRealmModel>

    @GET("streams/{stream_id}/labels")
    fun getLabelSuggestions(
        @Path("stream_id") streamId: Int,
        @Query("q") query: String,
    ): Call<List<Suggestion>>

    /**
     * The streams list response.
     */
    data class Streams(
        val streams: List<StreamRealmModel> = emptyList(),
    )
}
