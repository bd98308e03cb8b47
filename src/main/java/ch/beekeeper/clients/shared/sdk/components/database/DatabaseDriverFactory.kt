/*
 * Builds SQLDelight Android drivers for a DatabaseType. It uses an SQLCipher open-helper factory
 * when the type requires encryption, and the default SQLite helper otherwise. The native SQLCipher
 * library is loaded when the factory is constructed, before any encrypted driver is made.
 */
package ch.beekeeper.clients.shared.sdk.components.database

import android.content.Context

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

import ch.beekeeper.clients.shared.sdk.components.database.usecase.GetEncryptionKeyUseCaseType

import kotlin.text.Charsets

import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

class DatabaseDriverFactory(
    private val context: Context,
    private val getEncryptionKeyUseCase: GetEncryptionKeyUseCaseType
) {

    /**
     * This runs once per factory instance; SupportOpenHelperFactory needs the native code loaded
     * before it opens a file.
     */
    init {
        System.loadLibrary(SQL_CIPHER_LIBRARY)
    }

    fun createDriver(databaseType: DatabaseType): SqlDriver {
        return if (databaseType.requiresEncryption) {
            createEncryptedDriver(databaseType)
        } else {
            AndroidSqliteDriver(schema = databaseType.schema, context = context, name = databaseType.databaseFileName)
        }
    }

    private fun createEncryptedDriver(databaseType: DatabaseType): SqlDriver {
        // The key string is turned into UTF-8 bytes as the passphrase; an existing file only
        // reopens if the use case returns the same string.
        val key = getEncryptionKeyUseCase().toByteArray(Charsets.UTF_8)
        val factory = SupportOpenHelperFactory(key)
        return AndroidSqliteDriver(
            schema = databaseType.schema,
            context = context,
            name = databaseType.databaseFileName,
            factory = factory,
        )
    }

    companion object {
        const val SQL_CIPHER_LIBRARY = "sqlcipher"
    }
}
