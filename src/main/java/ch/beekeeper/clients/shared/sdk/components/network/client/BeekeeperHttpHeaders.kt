/*
 * Assembles the default request headers as a map from header name to BeekeeperHeader. Fixed values
 * come from the Config given at construction, while the language is read from its lambda on each
 * call. The auth token is passed per call. Each entry carries flags about uniqueness or
 * replacement, which whoever applies the map must honour.
 */
package ch.beekeeper.clients.shared.sdk.components.network.client

internal class BeekeeperHttpHeaders(
    private val config: Config,
) {

    /**
     * Builds a fresh map on every call, so one instance serves many requests and a new token takes
     * effect at once.
     */
    operator fun invoke(
        authToken: String,
    ) = buildMap {
        // Accept is the only entry marked overwritable, so a caller may replace the content type;
        // every other entry is marked unique.
        put(
            key = HEADER_KEY_ACCEPT,
            value = BeekeeperHeader(
                value = HEADER_VALUE_ACCEPT,
                canBeOverwritten = true,
            ),
        )
        put(
            key = HEADER_KEY_AGENT,
            value = BeekeeperHeader(
                value = config.userAgent,
                isUnique = true,
            ),
        )
        put(
            key = HEADER_KEY_SDK_BUNDLE_ID,
            value = BeekeeperHeader(
                value = config.sdkBundleId,
                isUnique = true,
            )
        )
        put(
            key = HEADER_KEY_SDK_PLATFORM,
            value = BeekeeperHeader(
                value = config.sdkPlatform,
                isUnique = true,
            )
        )
        put(
            key = HEADER_KEY_SDK_VERSION,
            value = BeekeeperHeader(
                value = config.sdkVersion,
                isUnique = true,
            )
        )
        put(
            key = HEADER_KEY_DEVICE_NAME,
            value = BeekeeperHeader(
                value = config.deviceName,
                isUnique = true,
            ),
        )
        put(
            key = HEADER_KEY_LANGUAGE,
            value = BeekeeperHeader(
                value = config.language(),
                isUnique = true,
            ),
        )
        // The token gets the word Token as a prefix: "abc123" becomes "Token abc123".
        put(
            key = HEADER_KEY_AUTHORIZATION,
            value = BeekeeperHeader(
                value = "Token $authToken",
                isUnique = true,
            ),
        )
    }

    /**
     * language is a function rather than a string, so the next invoke picks up a language change
     * without rebuilding Config.
     */
    data class Config(
        val userAgent: String,
        val deviceName: String,
        val language: () -> String,
        val sdkBundleId: String,
        val sdkPlatform: String,
        val sdkVersion: String,
    )

    /**
     * Both flags default to false; this class only records them and does not act on them itself.
     */
    data class BeekeeperHeader(
        val value: String,
        val isUnique: Boolean = false,
        val canBeOverwritten: Boolean = false,
    )

    companion object {
        const val HEADER_KEY_LANGUAGE = "Accept-Language"
        const val HEADER_KEY_ACCEPT = "Accept"
        const val HEADER_KEY_AUTHORIZATION = "Authorization"
        const val HEADER_KEY_DEVICE_NAME = "Device-Name"
        const val HEADER_KEY_SDK_PLATFORM = "SDK-Platform"
        const val HEADER_KEY_SDK_VERSION = "SDK-Version"
        const val HEADER_KEY_SDK_BUNDLE_ID = "SDK-Bundle-Id"
        const val HEADER_KEY_AGENT = "User-Agent"
        const val HEADER_KEY_APPLICATION_MODE = "X-BKPR-MODE"
        const val HEADER_KEY_JWT_AUTH = "X-BKPR-JWT-V1"

        const val HEADER_VALUE_ACCEPT = "application/json"
    }
}
