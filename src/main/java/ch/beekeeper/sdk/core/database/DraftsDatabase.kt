package ch.beekeeper.sdk.core.database

import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.model.DraftRealmModel
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.DeleteIfExistsTransaction
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Texts the user started but did not send yet, one per type and id (e.g. the comment of a post).
 */
class DraftsDatabase @Inject constructor(
    private val realmFactory: RealmFactory,
    private val accountRealmTransactionHandler: AccountRealmTransactionHandler,
) {

    /**
     * Read at once on the calling thread; null when there is no draft.
     */
    fun getDraft(type: String, id: Int): String? {
        val realm = realmFactory.createInstance(RealmType.DEFAULT)
        return try {
            realm.where(DraftRealmModel::class.java)
                .equalTo(DraftRealmModel.FIELD_KEY, DraftRealmModel.keyFor(type, id))
                .findFirst()
                ?.text
        } finally {
            realm.close()
        }
    }

    /**
     * A blank text removes the draft instead of storing it.
     */
    fun setDraft(type: String, id: Int, text: String): Completable {
        val key = DraftRealmModel.keyFor(type, id)
        return if (text.isBlank()) {
            accountRealmTransactionHandler.commit(
                DeleteIfExistsTransaction(DraftRealmModel::class.java, DraftRealmModel.FIELD_KEY, key)
            )
        } else {
            accountRealmTransactionHandler.commit(CreateOrUpdateTransaction(DraftRealmModel(key, text)))
        }
    }
}
