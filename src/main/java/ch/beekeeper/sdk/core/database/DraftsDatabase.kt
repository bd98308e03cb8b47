package ch.beekeeper.sdk.core.database

import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.model.DraftRealmModel
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.DeleteIfExistsTransaction
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import io.reactivex.Completable
import io.realm.Realm
import javax.inject.Inject

/**
 * Texts the user started but did not send yet, one per type and id (e.g. the comment of a post).
 * Drafts are read at once on the thread that owns this object (a screen's main thread), from a
 * Realm opened on first read and kept until [destroy]; writes go through the transaction handler.
 */
class DraftsDatabase @Inject constructor(
    private val realmFactory: RealmFactory,
    private val accountRealmTransactionHandler: AccountRealmTransactionHandler,
) : Destroyable {

    private var realm: Realm? = null

    /**
     * Null when there is no draft.
     */
    fun getDraft(type: String, id: Int): String? {
        val realm = realm ?: realmFactory.createInstance(RealmType.DEFAULT).also { realm = it }
        return realm.where(DraftRealmModel::class.java)
            .equalTo(DraftRealmModel.FIELD_KEY, DraftRealmModel.keyFor(type, id))
            .findFirst()
            ?.text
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

    override fun destroy() {
        realm?.close()
        realm = null
    }
}
