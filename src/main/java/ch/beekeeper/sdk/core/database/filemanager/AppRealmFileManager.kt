/*
 * Keeps app database files in the "app_realm" folder under the app files directory. It persists
 * the current file suffix in the app slot of RealmPreferences, so app files rotate and get cleaned
 * up separately from account files.
 */
package ch.beekeeper.sdk.core.database.filemanager

import android.content.Context
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.database.RealmPreferences
import java.io.File
import javax.inject.Inject

@CoreScope
class AppRealmFileManager @Inject constructor(
    context: Context,
    private val realmPreferences: RealmPreferences,
) : RealmFileManager() {

    override val realmDirectory = File(context.filesDir, REALM_DIRECTORY)

    override fun storeRealmFileSuffix(suffix: String) {
        realmPreferences.appRealmSuffix = suffix
    }

    override fun readRealmFileSuffixFromStorage() = realmPreferences.appRealmSuffix

    companion object {
        private const val REALM_DIRECTORY = "app_realm"
    }
}
