/*
 * API connection settings, where an empty string means that field is not set yet.
 */
package ch.beekeeper.sdk.core.authentication.model

data class ApiCredentials(
    val https: Boolean = true,
    val domainName: String = "",
    val token: String = "",
    val tokenPublicId: String = "",
) {

    val hasToken: Boolean
        get() = token.isNotEmpty()

    val hasTokenPublicId: Boolean
        get() = tokenPublicId.isNotEmpty()

    val hasDomainName: Boolean
        get() = domainName.isNotEmpty()

    /**
     * True only when domain name, token and token public id are all non-empty; `https` plays no
     * part.
     */
    fun isInitialized(): Boolean {
        return hasDomainName && hasToken && hasTokenPublicId
    }
}
