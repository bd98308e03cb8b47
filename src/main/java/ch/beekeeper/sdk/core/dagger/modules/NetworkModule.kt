package ch.beekeeper.sdk.core.dagger.modules

import ch.beekeeper.sdk.core.client.v2.TokenManager
import ch.beekeeper.sdk.core.client.v2.interceptors.APIAuthenticationInterceptor
import ch.beekeeper.sdk.core.client.v2.interceptors.TimeoutInterceptor
import ch.beekeeper.sdk.core.network.NetworkClientBuilder
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import ch.beekeeper.sdk.core.utils.gson.GsonUtil

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The REST clients. The API Retrofit's base URL names Beekeeper's own domain; the authentication
 * interceptor puts the signed-in tenant's scheme and host in its place on every request (and
 * answers locally with 403 while no credentials are there), so one Retrofit serves whichever
 * account is active.
 */
@Module
internal object NetworkModule {

    private val API_BASE_URL: String
        get() = requireNotNull(BeekeeperUrls.makeApiUrl(BeekeeperUrls.BEEKEEPER_DOMAIN, https = true))

    /**
     * The authentication interceptor runs first, so the per-request timeouts (marker headers read
     * by TimeoutInterceptor) apply to the request as it goes to the tenant.
     */
    @Provides
    @JvmStatic
    fun provideRetrofit(apiAuthenticationInterceptor: APIAuthenticationInterceptor): Retrofit =
        Retrofit.Builder()
            .baseUrl(API_BASE_URL)
            .client(
                NetworkClientBuilder()
                    .addInterceptor(apiAuthenticationInterceptor)
                    .addInterceptor(TimeoutInterceptor())
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create(GsonUtil.gson))
            .build()

    /**
     * Uploads go to the absolute storage URLs of their upload tokens, without the API's
     * credentials, so this client has no authentication interceptor.
     */
    @Provides
    @JvmStatic
    fun provideRetrofitForFileUploader(): Retrofit =
        Retrofit.Builder()
            .baseUrl(API_BASE_URL)
            .client(
                NetworkClientBuilder()
                    .addInterceptor(TimeoutInterceptor())
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create(GsonUtil.gson))
            .build()

    @Provides
    @JvmStatic
    fun provideTokenManager(retrofit: Retrofit): TokenManager = TokenManager(retrofit)
}
