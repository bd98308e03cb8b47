package ch.beekeeper.sdk.core.client.v2.services

import ch.beekeeper.sdk.core.client.v2.dto.TokenStatus
import retrofit2.Call
import retrofit2.http.POST

internal interface TokenService {

    /**
     * Asks whether the token the request is sent with is still valid.
     */
    @POST("token/check")
    fun checkToken(): Call<TokenStatus>
}
