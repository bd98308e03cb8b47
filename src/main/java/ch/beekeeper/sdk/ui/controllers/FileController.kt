/*
 * Hands out one medium as single-item data backed by a query on its id. Its updater fetches that
 * medium from the server and writes it with create-or-update, and the query reflects the write.
 */
package ch.beekeeper.sdk.ui.controllers

import android.content.Context
import ch.beekeeper.sdk.core.data.RealmResultsSingleItemData
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel

/**
 * Media (images, videos) as stored, refreshed from the server on update.
 */
@Suppress("DEPRECATION")
@Deprecated(message = "Should be refactored into FileRepository")
class FileController(context: Context) : BaseController(context) {

    private val service: StreamControllerService by lazy { client.getService(StreamControllerService::class.java) }

    fun getMedia(mediumId: Int): SingleItemData<MediumRealmModel> =
        RealmResultsSingleItemData<MediumRealmModel>(
            persistedRealm.where(MediumRealmModel::class.java).equalTo(MediumRealmModel::id.name, mediumId)
        ).apply {
            // Only the fetched record is created or updated. Nothing is deleted, so a medium the
            // server no longer returns stays stored and the request fails with its error.
            updater = {
                call(service.getMedium(mediumId))
                    .flatMapCompletable { medium -> accountRealmTransactionHandler.commit(CreateOrUpdateTransaction(medium)) }
            }
        }
}
