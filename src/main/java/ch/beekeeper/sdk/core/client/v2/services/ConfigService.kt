package ch.beekeeper.sdk.core.client.v2.services

import ch.beekeeper.sdk.core.domains.config.dto.ClientConfigDTO
import ch.beekeeper.sdk.core.domains.config.models.TenantConfig
import ch.beekeeper.sdk.core.network.HttpHeaderBuilder
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface ConfigService {

    /**
     * Config of the signed-in user and tenant. customApiCredentials is the JSON of the
     * ApiCredentials to call with instead of the session's; null sends no header.
     */
    @GET("config")
    fun getClientConfig(
        @Header(HttpHeaderBuilder.HEADER_CUSTOM_API_CREDENTIALS) customApiCredentials: String?,
    ): Call<ClientConfigDTO>

    /**
     * The part of the tenant config that is readable before login.
     */
    @GET("config/public")
    fun getPublicTenantConfig(
        @Header(HttpHeaderBuilder.HEADER_CUSTOM_API_CREDENTIALS) customApiCredentials: String?,
    ): Call<TenantConfig>
}
