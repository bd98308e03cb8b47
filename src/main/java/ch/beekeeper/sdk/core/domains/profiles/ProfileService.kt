package ch.beekeeper.sdk.core.domains.profiles

import ch.beekeeper.sdk.core.client.v2.dto.ProfileWrapper
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.core.domains.shared.dto.Suggestion
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ProfileService {

    /**
     * A page of the user directory, sorted by display name; a query filters it by name.
     */
    @GET("profiles")
    fun getAll(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("q") query: String?,
    ): Call<List<ProfileRealmModel>>

    /**
     * The profiles of the given users (comma-separated ids).
     */
    @GET("profiles")
    fun getProfilesByUserId(
        @Query("user_ids") userIds: String,
        @Query("limit") limit: Int,
        @Query("include_hidden_bots") includeHiddenBots: Boolean,
    ): Call<List<ProfileRealmModel>>

    @GET("profiles/{username_or_id}")
    fun getByUsernameOrId(
        @Path("username_or_id") usernameOrId: String,
        @Query("include_totals") includeTotals: Boolean,
    ): Call<ProfileWrapper>

    @GET("profiles/suggestions")
    fun getProfileSuggestions(
        @Query("q") query: String,
    ): Call<List<Suggestion>>
}
