/*
 * Declares the factory that opens app-wide Realm databases through the app file manager.
 */
package ch.beekeeper.sdk.core.database.factory

import android.content.Context
import ch.beekeeper.sdk.core.database.filemanager.AppRealmFileManager

class AppRealmFactory(context: Context, realmFileManager: AppRealmFileManager) : BaseRealmFactory(context, realmFileManager)
