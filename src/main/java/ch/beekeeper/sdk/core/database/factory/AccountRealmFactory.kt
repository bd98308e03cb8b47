/*
 * Declares the factory that opens account Realm databases through the account file manager.
 */
package ch.beekeeper.sdk.core.database.factory

import android.content.Context
import ch.beekeeper.sdk.core.database.filemanager.AccountRealmFileManager

class AccountRealmFactory(context: Context, realmFileManager: AccountRealmFileManager) : BaseRealmFactory(context, realmFileManager)
