/*
 * Domain and token credentials; valid when both are non-empty, whatever `publicId` holds.
 */
package ch.beekeeper.sdk.core.authentication.model

data class Authentication(
    val domainName: String,
    val token: String,
    val publicId: String? = null
) {

    val isValid: Boolean
        get() = domainName.isNotEmpty() && token.isNotEmpty()
}
