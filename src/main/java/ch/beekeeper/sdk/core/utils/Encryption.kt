/*
 * Converts strings to Base64 AES ciphertext and back, using CBC mode with PKCS5 padding, the key
 * passed at construction and a fixed IV. The public methods handle UTF-8 and Base64 conversion and
 * call private byte-level methods that build a new cipher on each call. Any failure is rethrown
 * wrapped in EncryptionException or DecryptionException, depending on the direction.
 */
package ch.beekeeper.sdk.core.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class Encryption(
    private val key: ByteArray
) {
    fun encrypt(plainText: String): String {
        try {
            return Base64.encode(encrypt(plainText.toByteArray()), Base64.NO_WRAP).toString(charset("UTF-8"))
        } catch (e: Exception) {
            throw EncryptionException(e)
        }
    }

    fun decrypt(encryptedMessage: String): String {
        try {
            val decodedEncrypted = Base64.decode(encryptedMessage, Base64.DEFAULT)
            return decrypt(decodedEncrypted).toString(charset("UTF-8"))
        } catch (e: Exception) {
            throw DecryptionException(e)
        }
    }

    private fun encrypt(plainText: ByteArray): ByteArray {
        val keySpec = SecretKeySpec(key, ALGORITHM)
        // Creating a new Cipher on each call means no cipher state is carried between calls.
        val cipher = Cipher.getInstance(ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(IV))
        return cipher.doFinal(plainText)
    }

    private fun decrypt(encrypted: ByteArray): ByteArray {
        val keySpec = SecretKeySpec(key, ALGORITHM)
        val cipher = Cipher.getInstance(ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(IV))
        return cipher.doFinal(encrypted)
    }

    class DecryptionException(cause: Throwable) : RuntimeException(cause)

    class EncryptionException(cause: Throwable) : RuntimeException(cause)

    companion object {
        private const val ALGORITHM = "AES/CBC/PKCS5Padding"
        private val IV = "0123456789012345".toByteArray()
    }
}
