package ch.beekeeper.sdk.core.client.v2.services

import ch.beekeeper.sdk.core.client.v2.dto.CredentialsBundle
import retrofit2.Call
import retrofit2.http.POST

/**
 * Exchanges the credentials of the signed-in account for a new bundle, e.g. when an account moves
 * to another app or tenant.
 */
interface LoginMigrationService {

    @POST("login/migration")
    fun getNewCredentialsBundle(): Call<CredentialsBundle>
}
