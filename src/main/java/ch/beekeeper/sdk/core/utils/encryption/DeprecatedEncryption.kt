package ch.beekeeper.sdk.core.utils.encryption

import android.util.Base64
import ch.beekeeper.clients.shared.sdk.components.encryption.DecryptionException
import ch.beekeeper.clients.shared.sdk.components.encryption.EncryptionException
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@Deprecated(
    message = "This classes uses outdated encryption algorithm",
    replaceWith = ReplaceWith("Encryption"),
)
public class DeprecatedEncryption(private val key: ByteArray) {

    /**
     * @param plainText [String] to encrypt
     * @return encrypted [String] which is encoded using Base64 algorithm
     * @throws EncryptionException throws in case of encryption error
     */
    public fun encrypt(plainText: String): String = try {
        val encrypted = encryptInternal(plainText.toByteArray())
        Base64.encode(encrypted, Base64.NO_WRAP).toString(Charset.forName("UTF-8"))
    } catch (e: Exception) {
        throw EncryptionException(e)
    }

    /**
     * @param encryptedMessage [String] to decrypt
     * @return decrypted [String] which has been encoded using Base64 algorithm
     * @throws DecryptionException throws in case of decryption error
     */
    public fun decrypt(encryptedMessage: String): String = try {
        val decodedMessage = Base64.decode(encryptedMessage, Base64.DEFAULT)
        val decodedEncryption = decryptInternal(decodedMessage)
        String(decodedEncryption, Charset.forName("UTF-8"))
    } catch (e: Exception) {
        throw DecryptionException(e)
    }

    private fun encryptInternal(plainText: ByteArray): ByteArray {
        val skeySpec = SecretKeySpec(key, ALGORITHM)
        val cipher = Cipher.getInstance(ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, IvParameterSpec(IV))

        return cipher.doFinal(plainText)
    }

    private fun decryptInternal(encrypted: ByteArray): ByteArray {
        val skeySpec = SecretKeySpec(key, ALGORITHM)
        val cipher = Cipher.getInstance(ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, IvParameterSpec(IV))

        return cipher.doFinal(encrypted)
    }

    public companion object {
        private const val ALGORITHM = "AES/CBC/PKCS5Padding"
        private val IV = "0123456789012345".toByteArray()
    }
}
