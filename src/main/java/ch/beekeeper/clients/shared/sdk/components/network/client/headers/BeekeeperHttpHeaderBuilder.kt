/*
 * Assembles the HTTP headers for a request as a map from header name to value. The constructor
 * fills in the device name, language, SDK bundle id, SDK platform and SDK version from the device
 * config. The chainable methods then add optional headers before build() returns a copy. Keys are
 * header names, so calling a method twice replaces the earlier value. Each entry also carries
 * skipDefaultValueIfExists, which only acceptJson() sets to true.
 */
package ch.beekeeper.clients.shared.sdk.components.network.client.headers

import ch.beekeeper.clients.shared.sdk.components.network.client.config.NetworkDeviceConfig

public class BeekeeperHttpHeaderBuilder(private val deviceConfig: NetworkDeviceConfig) {
    /**
     * Shared by every builder method and mutated in place, so one builder instance accumulates all
     * headers chosen on it.
     */
    private val headers = mutableMapOf<String, BeekeeperHeader>()

    init {
        with(deviceConfig) {
            headers[Headers.Keys.DEVICE_NAME] = BeekeeperHeader(value = deviceName)
            // languageProvider is invoked once, at construction, so the language value is fixed at
            // that moment and not re-read by build().
            headers[Headers.Keys.LANGUAGE] = BeekeeperHeader(value = languageProvider.invoke())
            headers[Headers.Keys.SDK_BUNDLE_ID] = BeekeeperHeader(value = sdkBundleId)
            headers[Headers.Keys.SDK_PLATFORM] = BeekeeperHeader(value = sdkPlatform)
            headers[Headers.Keys.SDK_VERSION] = BeekeeperHeader(value = sdkVersion)
        }
    }

    public fun userAgent(): BeekeeperHttpHeaderBuilder = apply {
        headers[Headers.Keys.AGENT] = BeekeeperHeader(value = deviceConfig.userAgent)
    }

    public fun acceptJson(): BeekeeperHttpHeaderBuilder = apply {
        headers[Headers.Keys.ACCEPT] = BeekeeperHeader(value = Headers.Values.APPLICATION_JSON, skipDefaultValueIfExists = true)
    }

    public fun authorization(authToken: String): BeekeeperHttpHeaderBuilder = apply {
        // The token gets a "Token " prefix, e.g. authorization("abc") stores "Token abc".
        headers[Headers.Keys.AUTHORIZATION] = BeekeeperHeader(value = "Token $authToken")
    }

    public fun hybridMode(): BeekeeperHttpHeaderBuilder = apply {
        headers[Headers.Keys.APPLICATION_MODE] = BeekeeperHeader(value = Headers.Values.HYBRID)
    }

    public fun referer(tenantUrl: String): BeekeeperHttpHeaderBuilder = apply {
        headers[Headers.Keys.REFERER] = BeekeeperHeader(value = tenantUrl)
    }

    /**
     * toMap returns a copy, so later builder calls don't change a map already returned.
     */
    public fun build(): Map<String, BeekeeperHeader> = headers.toMap()

    public data class BeekeeperHeader(val value: String, val skipDefaultValueIfExists: Boolean = false)

    public object Headers {

        public object Keys {
            public const val ACCEPT: String = "Accept"
            public const val AGENT: String = "User-Agent"
            public const val APPLICATION_MODE: String = "X-BKPR-MODE"
            public const val AUTHORIZATION: String = "Authorization"
            public const val DEVICE_NAME: String = "Device-Name"
            public const val IF_NONE_MATCH: String = "If-None-Match"
            public const val JWT_AUTH: String = "X-BKPR-JWT-V1"
            public const val LANGUAGE: String = "Accept-Language"
            public const val REFERER: String = "Referer"
            public const val SDK_BUNDLE_ID: String = "SDK-Bundle-Id"
            public const val SDK_PLATFORM: String = "SDK-Platform"
            public const val SDK_VERSION: String = "SDK-Version"
        }

        public object Values {
            public const val APPLICATION_JSON: String = "application/json"
            public const val HYBRID: String = "hybrid"
        }
    }

    public object ResponseHeaders {
        public object Keys {
            public const val ENTITY_TAG: String = "etag"
        }
    }
}
