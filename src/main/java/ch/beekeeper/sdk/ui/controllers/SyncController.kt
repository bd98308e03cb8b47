/*
 * Exposes the stored sync record as a single-item data source whose updater asks the server for
 * changes since the stored syncedAt value and saves the result. One Realm query serves two
 * purposes: the wrapper reads from it, and the updater reads the previous timestamp from it. Both
 * writes go through one commit on accountRealmTransactionHandler.
 */
package ch.beekeeper.sdk.ui.controllers

import android.content.Context

import ch.beekeeper.sdk.core.data.RealmResultsSingleItemData
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel
import ch.beekeeper.sdk.core.domains.shared.dbmodels.SyncRealmModel

@Deprecated(
    message = """
    Should be refactored or possibly deleted entirely, as the Sync endpoint doesn't serve much of a purpose anyway,
    especially once Chats v1 is removed.
""",
)
class SyncController(context: Context) : BaseController(context) {

    val sync: SingleItemData<SyncRealmModel>
        get() {
            // findFirst runs inside the updater, so the timestamp sent is whatever is stored when
            // the refresh runs. If no record exists yet, null is passed to getSync.
            val model = persistedRealm.where(SyncRealmModel::class.java)
            return RealmResultsSingleItemData<SyncRealmModel>(model).apply {
                updater = {
                    call(client.sync.getSync(model.findFirst()?.syncedAt))
                        .flatMapCompletable { sync ->
                            val syncRealmModel = SyncRealmModel().apply { syncedAt = sync.syncedAt }
                            // The notification check and both writes share one commit callback, so
                            // the count is read in the same realm that receives the writes.
                            accountRealmTransactionHandler.commit { realm ->
                                // Notifications from the sync are only stored when none are persisted yet
                                if (realm.where(NotificationRealmModel::class.java).count() == 0L) {
                                    CreateOrUpdateTransaction(sync.notifications).execute(realm)
                                }
                                // The new sync record is written on every refresh, even when
                                // notifications were skipped. Only syncedAt is set on it.
                                CreateOrUpdateTransaction(syncRealmModel).execute(realm)
                            }
                        }
                }
            }
        }
}
