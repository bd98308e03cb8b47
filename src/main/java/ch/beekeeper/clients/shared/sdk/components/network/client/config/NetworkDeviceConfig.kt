/*
 * Device and SDK identity values; the language comes from a function, not a fixed string.
 */
package ch.beekeeper.clients.shared.sdk.components.network.client.config

data class NetworkDeviceConfig(
    val userAgent: String,
    val deviceName: String,
    val languageProvider: () -> String,
    val sdkBundleId: String,
    val sdkPlatform: String,
    val sdkVersion: String
)
