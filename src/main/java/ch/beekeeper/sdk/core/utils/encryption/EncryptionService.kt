package ch.beekeeper.sdk.core.utils.encryption

import android.content.Context
import ch.beekeeper.clients.shared.sdk.components.encryption.EncryptionServiceType

/**
 * Encrypts the data the shared SDK keeps on disk (the offline cache) with the app's cache key.
 */
class EncryptionService(context: Context) : EncryptionServiceType {

    private val encryption by lazy { Encryption(EncryptionKeyHelper(context).getCacheEncryptionKey()) }

    override fun encrypt(data: ByteArray): ByteArray = encryption.encrypt(data)

    override fun decrypt(data: ByteArray): ByteArray = encryption.decrypt(data)
}
