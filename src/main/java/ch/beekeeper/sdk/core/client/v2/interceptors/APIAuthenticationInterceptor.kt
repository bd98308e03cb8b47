/*
 * OkHttp interceptor that adds auth and default headers to each request and points it at the
 * credentials' domain. Credentials found in the request headers take priority over the session's.
 * Without them, the session must be authenticated, or a synthetic 403 is returned and no network
 * call is made. An exception while proceeding becomes a synthetic 400 response instead of
 * propagating.
 */
package ch.beekeeper.sdk.core.client.v2.interceptors

import android.content.Context
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.authentication.model.ApiCredentials
import ch.beekeeper.sdk.core.network.HttpHeaderBuilder
import ch.beekeeper.sdk.core.network.HttpHeaderBuilder.Companion.getCustomApiCredentials
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import javax.inject.Inject
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

internal class APIAuthenticationInterceptor @Inject constructor(
    private val context: Context,
    private val userSession: UserSession
) : Interceptor {

    /**
     * Read on every call, so a session that authenticates later takes effect without rebuilding
     * the client.
     */
    private val isAuthenticated: Boolean get() = userSession.isAuthenticatedForApi()

    override fun intercept(chain: Interceptor.Chain): Response {
        val customCredentials = chain.request().headers.getCustomApiCredentials()
        return if (isAuthenticated || customCredentials != null) {
            val credentials: ApiCredentials = customCredentials ?: userSession.apiCredentials
            val headerBuilder = getHeaderBuilder(context)
            headerBuilder.authorization(credentials.token)
            // Only the scheme and host are replaced, so the original path and query are kept while
            // the request moves to the credentials' domain.
            val newURL: HttpUrl =
                chain.request().url.newBuilder().scheme(
                    BeekeeperUrls.getUrlSchemeForDomainName(
                        credentials.domainName,
                        credentials.https
                    )
                ).host(credentials.domainName).build()

            var builder = chain.request().newBuilder()
            if (customCredentials != null) {
                // Stripped so the custom credentials header is not sent to the server.
                builder = builder.removeHeader("Custom-Api-Credentials")
            }

            headerBuilder.build().forEach { entry ->
                val headerName = entry.key
                val headerValue = entry.value
                // Default headers only fill gaps: a header the caller already set to a non-empty
                // value is left as is.
                if (chain.request().header(headerName).isNullOrEmpty()) {
                    builder = builder.addHeader(headerName, headerValue)
                }
            }
            val newRequest = builder.url(newURL).build()

            try {
                chain.proceed(newRequest)
            } catch (e: Exception) {
                // Exceptions from the rest of the chain, such as IO failures, become a 400
                // carrying the exception message.
                getErrorResponse(newRequest, e.message ?: "Unknown error")
            }
        } else {
            getForbiddenResponse(chain.request())
        }
    }

    private fun getErrorResponse(request: Request, message: String): Response {
        return Response.Builder()
            .code(400)
            .request(request)
            .protocol(Protocol.HTTP_2)
            .body(EMPTY_RESPONSE_BODY)
            .message(message)
            .build()
    }

    private fun getForbiddenResponse(request: Request): Response {
        return Response.Builder()
            .code(403)
            .request(request)
            .protocol(Protocol.HTTP_2)
            .body(EMPTY_RESPONSE_BODY)
            .message("Cannot make API call before credentials are ready")
            .build()
    }

    private fun getHeaderBuilder(context: Context): HttpHeaderBuilder {
        return HttpHeaderBuilder(context).acceptJson().userAgent()
    }

    companion object {
        /**
         * A getter, so each response gets a fresh body, since a body can be consumed only once.
         */
        private val EMPTY_RESPONSE_BODY
            get() = "{}".toResponseBody("application/json".toMediaTypeOrNull())
    }
}
