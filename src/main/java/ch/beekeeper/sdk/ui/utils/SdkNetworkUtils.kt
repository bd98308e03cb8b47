/*
 * Builds the network client settings from API credentials: the base API URL made from the domain
 * name and https flag, and the token.
 */
package ch.beekeeper.sdk.ui.utils

import ch.beekeeper.clients.shared.sdk.components.network.client.NetworkClient
import ch.beekeeper.sdk.core.authentication.model.ApiCredentials
import ch.beekeeper.sdk.core.utils.BeekeeperUrls

object SdkNetworkUtils {

    /**
     * A null URL becomes an empty string.
     */
    fun buildConfig(apiCredentials: ApiCredentials): NetworkClient.Config =
        NetworkClient.Config(
            BeekeeperUrls.makeApiUrl(apiCredentials.domainName, apiCredentials.https).orEmpty(),
            apiCredentials.token,
        )

}
