package ch.beekeeper.sdk.core.database

import android.content.Context
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.preferences.PreferenceEditor
import javax.inject.Inject

/**
 * Where the Realm file managers keep the suffixes of the current database files. An empty suffix
 * means none was chosen yet.
 */
@CoreScope
class RealmPreferences @Inject constructor(context: Context) : PreferenceEditor(context) {

    override val settingsName: String = PREF_NAME

    /**
     * Suffix of the account databases. Written blocking: a suffix lost in a crash would point the
     * next start at files that no longer match.
     */
    var accountRealmSuffix: String
        get() = getString(PREF_KEY_ACCOUNT_REALM_SUFFIX, "").orEmpty()
        set(value) = setString(PREF_KEY_ACCOUNT_REALM_SUFFIX, value, blocking = true)

    var appRealmSuffix: String
        get() = getString(PREF_KEY_APP_REALM_SUFFIX, "").orEmpty()
        set(value) = setString(PREF_KEY_APP_REALM_SUFFIX, value, blocking = true)

    companion object {
        private const val PREF_NAME = "realm_preferences"
        private const val PREF_KEY_ACCOUNT_REALM_SUFFIX = "realm_suffix"
        private const val PREF_KEY_APP_REALM_SUFFIX = "app_realm_suffix"
    }
}
