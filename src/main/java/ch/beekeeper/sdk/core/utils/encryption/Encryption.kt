package ch.beekeeper.sdk.core.utils.encryption

import ch.beekeeper.clients.shared.sdk.components.encryption.DecryptionException
import ch.beekeeper.clients.shared.sdk.components.encryption.EncryptionException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES encryption that uses [ALGORITHM] encryption algorithm
 */
public class Encryption(private val key: ByteArray) {

    init {
        require(key.size == AES_KEY_SIZE_BYTES) {
            "Key must be $AES_KEY_SIZE_BYTES bytes long"
        }
    }

    /**
     * @param plainData [ByteArray] to encrypt
     * @return encrypted [ByteArray]
     * @throws EncryptionException throws in case of encryption error
     */
    public fun encrypt(plainData: ByteArray): ByteArray = try {
        encryptInternal(plainData)
    } catch (e: Throwable) {
        throw EncryptionException(e)
    }

    /**
     * @param encryptedData [ByteArray] array to decrypt
     * @return decrypted [ByteArray]
     *
     * @throws DecryptionException throws in case of decryption error
     */
    public fun decrypt(encryptedData: ByteArray): ByteArray = try {
        decryptInternal(encryptedData)
    } catch (e: Throwable) {
        throw DecryptionException(e)
    }

    private fun encryptInternal(plainText: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, ALGORITHM), IvParameterSpec(IV))

        return cipher.doFinal(plainText)
    }

    private fun decryptInternal(encrypted: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, ALGORITHM), IvParameterSpec(IV))

        return cipher.doFinal(encrypted)
    }

    public companion object {
        private const val ALGORITHM = "AES/GCM/NoPadding"
        private const val AES_KEY_SIZE_BYTES = 32
        private val IV = "0123456789012345".toByteArray()
    }
}
