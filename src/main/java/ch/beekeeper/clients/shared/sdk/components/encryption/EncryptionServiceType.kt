package ch.beekeeper.clients.shared.sdk.components.encryption

/**
 * The platform's encryption of data stored on the device; decrypt reverses encrypt with the same
 * device key. Failures throw EncryptionException and DecryptionException.
 */
interface EncryptionServiceType {
    fun encrypt(data: ByteArray): ByteArray

    fun decrypt(data: ByteArray): ByteArray
}
