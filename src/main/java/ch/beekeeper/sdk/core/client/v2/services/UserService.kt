/*
 * Declares Retrofit endpoints for the signed-in user under users/me and for creating and inviting
 * other users. Each method returns a Call that has not been sent yet.
 */
package ch.beekeeper.sdk.core.client.v2.services

import ch.beekeeper.sdk.core.client.v2.dto.PasswordUpdate
import ch.beekeeper.sdk.core.domains.config.dbmodels.UserRealmModel
import ch.beekeeper.sdk.core.domains.config.dto.UserDTO
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface UserService {

    @GET("users/me")
    fun getCurrentUser(): Call<UserDTO>

    @PUT("users/me")
    fun updateCurrentUser(@Body user: UserRealmModel): Call<UserRealmModel>

    /**
     * The answer body is typed Unit, so callers learn the outcome from the status code alone.
     */
    @PUT("users/me/password")
    fun updatePassword(@Body passwordUpdate: PasswordUpdate): Call<Unit>

    @POST("users")
    fun createUser(@Body user: UserRealmModel): Call<UserRealmModel>

    @POST("users/{userId}/invite")
    fun inviteUser(@Path("userId") userId: String): Call<Unit>
}
