package ch.beekeeper.sdk.core.utils.encryption

import android.content.Context
import android.util.Base64
import java.security.SecureRandom

/**
 * The app's encryption keys: made of random bytes the first time one is asked for, then kept in
 * the app's private storage, so the data encrypted with them stays readable across launches.
 */
class EncryptionKeyHelper(context: Context) {

    private val preferences = context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * The 64-byte key of the local databases.
     */
    fun getDbEncryptionKey(): ByteArray = getOrCreateKey(KEY_DATABASE, DATABASE_KEY_SIZE)

    /**
     * The 32-byte (AES-256) key of the files kept for offline use.
     */
    fun getCacheEncryptionKey(): ByteArray = getOrCreateKey(KEY_CACHE, CACHE_KEY_SIZE)

    private fun getOrCreateKey(name: String, size: Int): ByteArray = synchronized(LOCK) {
        preferences.getString(name, null)
            ?.let { Base64.decode(it, Base64.NO_WRAP) }
            ?.takeIf { it.size == size }
            ?: ByteArray(size).also { key ->
                SecureRandom().nextBytes(key)
                preferences.edit().putString(name, Base64.encodeToString(key, Base64.NO_WRAP)).commit()
            }
    }

    private companion object {
        const val PREFERENCES_NAME = "encryption_keys"
        const val KEY_DATABASE = "database_key"
        const val KEY_CACHE = "cache_key"
        const val DATABASE_KEY_SIZE = 64
        const val CACHE_KEY_SIZE = 32
        val LOCK = Any()
    }
}
