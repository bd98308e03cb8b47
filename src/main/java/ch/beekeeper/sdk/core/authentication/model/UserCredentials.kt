package ch.beekeeper.sdk.core.authentication.model

/**
 * What the session knows about the signed-in user: the API credentials plus the names shown for
 * the account. Every field has a default, so UserCredentials() stands for "nobody signed in".
 */
data class UserCredentials(
    val apiCredentials: ApiCredentials = ApiCredentials(),
    val userId: String = "",
    val userDisplayName: String? = null,
    val tenantName: String? = null,
    /**
     * Fully qualified domain name of the tenant's web app, when it differs from the API domain.
     */
    val tenantFQDN: String? = null,
    val pinCodeProperties: PinCodeProperties = PinCodeProperties(),
) {

    val domainName: String
        get() = apiCredentials.domainName

    val https: Boolean
        get() = apiCredentials.https

    /**
     * True once credentials and a user id are present.
     */
    fun isInitialized(): Boolean = apiCredentials.isInitialized() && userId.isNotEmpty()
}
