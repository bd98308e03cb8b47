/*
 * Keeps account database files in the "realm" folder under the app files directory. It persists
 * the current file suffix in the account slot of RealmPreferences, so the base class can name,
 * rotate and clean up account files independently of the app database.
 */
package ch.beekeeper.sdk.core.database.filemanager

import android.content.Context
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.database.RealmPreferences
import java.io.File
import javax.inject.Inject

@CoreScope
class AccountRealmFileManager @Inject constructor(
    context: Context,
    private val realmPreferences: RealmPreferences,
) : RealmFileManager() {

    override val realmDirectory = File(context.filesDir, REALM_DIRECTORY)

    override fun storeRealmFileSuffix(suffix: String) {
        realmPreferences.accountRealmSuffix = suffix
    }

    override fun readRealmFileSuffixFromStorage() = realmPreferences.accountRealmSuffix

    companion object {
        private const val REALM_DIRECTORY = "realm"
    }
}
