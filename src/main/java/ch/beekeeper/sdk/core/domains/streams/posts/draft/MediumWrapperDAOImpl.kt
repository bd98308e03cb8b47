/*
 * Copies the medium of an upload into the stored medium wrapper that references that upload,
 * inside one committed transaction. Nothing is written when the upload has no medium or no wrapper
 * matches its id.
 */
package ch.beekeeper.sdk.core.domains.streams.posts.draft

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.BaseDAO
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUploadRealmModel
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable

internal class MediumWrapperDAOImpl(
    realmFactory: RealmFactory,
    accountRealmTransactionHandler: AccountRealmTransactionHandler,
    schedulerProvider: SchedulerProvider
) : BaseDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider),
    MediumWrapperDAO {

    override fun addMediumToWrapperIfExists(fileUpload: FileUploadRealmModel): Completable =
        commitTransaction { realm ->
            fileUpload.medium?.let {
                // findFirst takes a single wrapper, so if several reference the same upload id
                // only one of them is updated.
                val mediumWrapper = MediumWrapperQueries.getMediumWrapperByUploadId(realm, fileUpload.id).findFirst()
                // The wrapper links the managed copy returned by copyToRealmOrUpdate, not the
                // caller's unmanaged medium.
                mediumWrapper?.medium = realm.copyToRealmOrUpdate(it)
            }
        }
}
