package ch.beekeeper.sdk.core.domains.auth

import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthService {

    /**
     * Ends the session of this installation; the push registration of the app's package is
     * removed with it.
     */
    @POST("auth/logout")
    fun logout(
        @Query("installation_id") installationId: String,
        @Query("package_name") packageName: String,
    ): Call<Unit>
}
