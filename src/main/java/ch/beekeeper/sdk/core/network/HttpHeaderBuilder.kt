/*
 * Builds a map of HTTP header names to values in builder style. The constructor seeds device,
 * language, platform and SDK headers, each chained call adds or overwrites one header, and build
 * returns a snapshot copy. A companion extension reads a JSON-encoded credentials header back from
 * OkHttp Headers, and a private helper signs a short JWT for a request URL.
 */
package ch.beekeeper.sdk.core.network

import android.content.Context
import android.net.Uri
import ch.beekeeper.sdk.core.authentication.model.ApiCredentials
import ch.beekeeper.sdk.core.utils.DateUtil
import ch.beekeeper.sdk.core.utils.DeviceInfo
import ch.beekeeper.sdk.core.utils.SystemUtils
import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import com.google.gson.reflect.TypeToken
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import okhttp3.Headers
import java.util.Date

/**
 * Class that builds headers that are needed for http calls
 * using the builder style.
 */
class HttpHeaderBuilder(context: Context? = null) {

    /**
     * The map is seeded once per instance, and its keys are exact-case strings, so a later write
     * under the same name replaces the earlier value rather than adding a second header. The
     * bundle id header is only present when a Context was passed.
     */
    private val headers = mutableMapOf<String, String>().apply {
        put("Device-Name", SystemUtils.deviceName)
        put("Accept-Language", DeviceInfo.language)
        context?.let { context ->
            put("SDK-Bundle-Id", context.packageName)
        }
        put("SDK-Platform", SystemUtils.sdkPlatform)
        put("SDK-Version", "11.4.0b369")
    }

    /**
     * Adds User-Agent header
     */
    fun userAgent() = apply {
        headers["User-Agent"] = SystemUtils.userAgent
    }

    /**
     * Adds Accept header
     */
    fun acceptJson() = apply {
        headers["Accept"] = HEADER_VALUE_ACCEPT
    }

    /**
     * Adds Authorization header
     */
    fun authorization(authToken: String): HttpHeaderBuilder = apply {
        // Calling this again replaces the previous Authorization value.
        headers["Authorization"] = "Token $authToken"
    }

    /**
     * Adds Jwt signed authorization header
     */
    fun jwtAuthorization(
        uri: Uri,
        apiCredentials: ApiCredentials
    ) = apply {
        // The signature covers the whole URI string, so this header is only valid for the exact
        // URI being requested.
        headers["X-BKPR-JWT-V1"] = jwtSign(uri.toString(), apiCredentials)
    }

    fun hybridMode() = apply {
        headers["X-BKPR-MODE"] = HEADER_VALUE_HYBRID
    }

    fun build(): Map<String, String> {
        // toMap copies the entries, so later chained calls on this builder do not change maps
        // already returned.
        return headers.toMap()
    }

    companion object {
        const val HEADER_CUSTOM_API_CREDENTIALS = "Custom-Api-Credentials"
        private const val HEADER_VALUE_ACCEPT = "application/json"
        private const val HEADER_VALUE_HYBRID = "hybrid"

        fun Headers.getCustomApiCredentials(): ApiCredentials? {
            return this[HEADER_CUSTOM_API_CREDENTIALS]?.let {
                // Returns null when the header is absent; malformed JSON makes Gson throw.
                GsonUtil.gson.fromJson<ApiCredentials>(it, object : TypeToken<ApiCredentials>() {}.type)
            }
        }

        private fun jwtSign(
            url: String,
            apiCredentials: ApiCredentials
        ): String {
            // The token carries the url, the creation time as formatted by DateUtil and the public
            // id. It is signed with HMAC-SHA256, using the UTF-8 bytes of the credential token as
            // the key.
            return Jwts.builder()
                .setHeaderParam("v", 1)
                .claim("url", url)
                .claim("created", DateUtil.formatDate(Date()))
                .claim("public_id", apiCredentials.tokenPublicId)
                .signWith(SignatureAlgorithm.HS256, apiCredentials.token.toByteArray())
                .compact()
        }

    }

}
