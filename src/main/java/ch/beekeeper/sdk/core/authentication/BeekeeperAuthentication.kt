package ch.beekeeper.sdk.core.authentication

import android.content.Context
import android.net.Uri
import ch.beekeeper.sdk.core.authentication.model.Authentication

/**
 * Reading the result of a login, and the type of the accounts the app stores in the
 * AccountManager.
 */
object BeekeeperAuthentication {

    const val QUERY_TOKEN = "token"
    const val QUERY_DOMAIN_NAME = "domain_name"
    const val QUERY_PUBLIC_ID = "public_id"

    /**
     * The login page ends on an authentication URI carrying the token, the tenant's domain and the
     * token's public id as query parameters. Missing values come back empty (null for the public
     * id), so the result is then not valid. A URI without a domain parameter stands for its own
     * host. At the end of a secure token exchange (the URI keeps its mark) the token came back
     * encrypted with the app's public key and is decrypted here.
     */
    fun extractAuthentication(uri: Uri): Authentication =
        Authentication(
            domainName = uri.getQueryParameter(QUERY_DOMAIN_NAME)?.takeIf { it.isNotEmpty() }
                ?: uri.host.orEmpty(),
            token = uri.getQueryParameter(QUERY_TOKEN).orEmpty().let { token ->
                if (token.isNotEmpty() && SecureAuthentication.isBkprSecureTokenExchange(uri)) SecureAuthentication.decryptToken(token) else token
            },
            publicId = uri.getQueryParameter(QUERY_PUBLIC_ID)?.takeIf { it.isNotEmpty() },
        )

    /**
     * Each app (white-labelled apps included) keeps its accounts under its own type: its package
     * name.
     */
    fun getAccountType(context: Context): String = context.packageName
}
