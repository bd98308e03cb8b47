package ch.beekeeper.sdk.core.utils.encryption

import android.util.Base64
import ch.beekeeper.sdk.core.utils.Encryption
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import javax.inject.Inject

@CoreScope
class TokenEncrypter @Inject constructor() {

    private val encryption = Encryption(ENCRYPTION_KEY)

    /**
     * Strips the [ENCRYPTION_PREFIX] from the stored token and decrypts the rest.
     */
    fun decrypt(tokenProperty: String): String = encryption.decrypt(tokenProperty.substring(ENCRYPTION_PREFIX.length))

    /**
     * Encrypts the token and marks the result with [ENCRYPTION_PREFIX].
     */
    fun encrypt(tokenProperty: String): String = ENCRYPTION_PREFIX + encryption.encrypt(tokenProperty)

    private companion object {
        private const val ENCRYPTION_PREFIX = "enc:"
        private val ENCRYPTION_KEY = Base64.decode("BASE64_ENCRYPTION_KEY_PLACEHOLDER", 0)
    }
}
