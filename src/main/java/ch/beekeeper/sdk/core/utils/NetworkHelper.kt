/*
 * Builds the device and tenant configurations for the shared network client from system utilities,
 * the app package and API credentials.
 */
package ch.beekeeper.sdk.core.utils

import android.content.Context
import ch.beekeeper.clients.shared.sdk.components.network.client.config.NetworkDeviceConfig
import ch.beekeeper.clients.shared.sdk.components.network.client.config.NetworkTenantConfig
import ch.beekeeper.sdk.core.authentication.model.ApiCredentials

object NetworkHelper {

    fun buildDeviceConfig(context: Context): NetworkDeviceConfig {
        // Language is passed as a lambda, so it is read whenever the client asks for it, not fixed
        // here.
        return NetworkDeviceConfig(
            userAgent = SystemUtils.userAgent,
            deviceName = SystemUtils.deviceName,
            languageProvider = { DeviceInfo.language },
            sdkBundleId = context.packageName,
            sdkPlatform = SystemUtils.sdkPlatform,
            sdkVersion = "11.4.0b369"
        )
    }

    fun buildTenantConfig(apiCredentials: ApiCredentials): NetworkTenantConfig {
        // A null URL from BeekeeperUrls becomes an empty string.
        return NetworkTenantConfig(
            tenantUrl = BeekeeperUrls.makeTenantUrl(apiCredentials.domainName, apiCredentials.https).orEmpty(),
            baseApiUrl = BeekeeperUrls.makeApiUrl(apiCredentials.domainName, apiCredentials.https).orEmpty(),
            authToken = apiCredentials.token
        )
    }
}
