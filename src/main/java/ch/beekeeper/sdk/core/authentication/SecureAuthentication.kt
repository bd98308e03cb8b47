package ch.beekeeper.sdk.core.authentication

import android.net.Uri
import android.util.Base64
import java.security.KeyPair
import java.security.KeyPairGenerator
import javax.crypto.Cipher

/**
 * Secure token exchange: a login that continues outside the app (e.g. in the browser for single
 * sign-on) is given the app's public key, so the token can only come back encrypted for this app.
 * The key pair lives as long as the process.
 */
object SecureAuthentication {

    /**
     * Marks a URI that starts a secure token exchange.
     */
    const val QUERY_SECURE_TOKEN_EXCHANGE = "bkpr_secure_token_exchange"

    /**
     * Carries the Base64 (URL safe) X.509 encoding of the app's RSA public key.
     */
    const val QUERY_PUBLIC_KEY = "bkpr_public_key"

    private const val KEY_ALGORITHM = "RSA"
    private const val KEY_SIZE = 2048
    private const val CIPHER_TRANSFORMATION = "RSA/ECB/PKCS1Padding"
    private const val BASE64_FLAGS = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING

    private val keyPair: KeyPair by lazy {
        KeyPairGenerator.getInstance(KEY_ALGORITHM).apply { initialize(KEY_SIZE) }.generateKeyPair()
    }

    fun isBkprSecureTokenExchange(uri: Uri): Boolean =
        uri.isHierarchical && uri.getBooleanQueryParameter(QUERY_SECURE_TOKEN_EXCHANGE, false)

    /**
     * The same URI with the public key added (a key already on it is replaced).
     */
    fun appendPublicKeyForSecureExchange(uri: Uri): Uri {
        val builder = uri.buildUpon().clearQuery()
        uri.queryParameterNames
            .filter { it != QUERY_PUBLIC_KEY }
            .forEach { name -> uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) } }
        return builder
            .appendQueryParameter(QUERY_PUBLIC_KEY, Base64.encodeToString(keyPair.public.encoded, BASE64_FLAGS))
            .build()
    }

    /**
     * Decrypts a token that came back encrypted with the public key (Base64, URL safe). Throws
     * when it was not encrypted for this process's key.
     */
    fun decryptToken(encryptedToken: String): String {
        val cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, keyPair.private)
        return String(cipher.doFinal(Base64.decode(encryptedToken, BASE64_FLAGS)), Charsets.UTF_8)
    }
}
