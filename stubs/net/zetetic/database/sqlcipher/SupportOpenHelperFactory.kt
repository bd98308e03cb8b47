/*
 * Stand-in for SQLCipher for Android's SupportOpenHelperFactory (net.zetetic:sqlcipher-android), whose
 * native library is built for Android devices only. It does NOT encrypt: databases open through
 * AndroidX's framework SQLite (FrameworkSQLiteOpenHelperFactory) and the key is not used.
 */
package net.zetetic.database.sqlcipher

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class SupportOpenHelperFactory(
    @Suppress("UNUSED_PARAMETER") password: ByteArray,
) : SupportSQLiteOpenHelper.Factory by FrameworkSQLiteOpenHelperFactory()
