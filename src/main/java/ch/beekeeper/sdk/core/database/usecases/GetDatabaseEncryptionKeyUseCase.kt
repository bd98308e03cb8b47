/*
 * Supplies the database encryption key as a Base64 string, reading the raw key through
 * EncryptionKeyHelper only once per instance.
 */
package ch.beekeeper.sdk.core.database.usecases

import android.content.Context
import android.util.Base64
import ch.beekeeper.clients.shared.sdk.components.database.usecase.GetEncryptionKeyUseCaseType
import ch.beekeeper.sdk.core.utils.encryption.EncryptionKeyHelper
import javax.inject.Inject

internal class GetDatabaseEncryptionKeyUseCase @Inject constructor(
    private val context: Context,
) : GetEncryptionKeyUseCaseType {

    /**
     * The key is computed on first access and then reused for every later call on this instance.
     */
    private val encryptionKey: ByteArray by lazy {
        EncryptionKeyHelper(context).getDbEncryptionKey()
    }

    override operator fun invoke(): String {
        // NO_WRAP keeps the encoded key on one line, with no line breaks.
        return Base64.encode(encryptionKey, Base64.NO_WRAP).toString(Charsets.UTF_8)
    }
}
