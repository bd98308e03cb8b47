/*
 * Tenant URL, API base URL and auth token bundled as one config.
 */
package ch.beekeeper.clients.shared.sdk.components.network.client.config

data class NetworkTenantConfig(
    val tenantUrl: String,
    val baseApiUrl: String,
    val authToken: String
) {

    /**
     * True only when all three fields are non-empty; whitespace-only values still pass.
     */
    fun isValid(): Boolean {
        return tenantUrl.isNotEmpty() && baseApiUrl.isNotEmpty() && authToken.isNotEmpty()
    }

    companion object {

        val EMPTY: NetworkTenantConfig = NetworkTenantConfig(
            tenantUrl = "",
            baseApiUrl = "",
            authToken = ""
        )
    }
}
