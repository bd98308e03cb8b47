package ch.beekeeper.sdk.ui.controllers

import android.content.Context
import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.RealmType
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.utils.ProcessedResult
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Realm
import retrofit2.Call
import javax.inject.Inject

/**
 * Base of the (older) controllers that serve screens with data: it holds the account's realms
 * (opened on first use on the calling thread, closed by [destroy]), sends requests and runs the
 * updaters of the data it hands out.
 */
@Suppress("DEPRECATION")
open class BaseController(context: Context) : Destroyable {

    @Inject
    lateinit var realmFactory: RealmFactory

    @Inject
    lateinit var client: BeekeeperClient

    @Inject
    lateinit var apiManager: APIManager

    @Inject
    lateinit var connectivityService: ConnectivityService

    @Inject
    lateinit var accountRealmTransactionHandler: AccountRealmTransactionHandler

    private var openedPersistedRealm: Realm? = null
    private var openedTemporaryRealm: Realm? = null

    init {
        context.provideUIComponent().inject(this)
    }

    /**
     * The account's cached data.
     */
    val persistedRealm: Realm
        get() = openedPersistedRealm?.takeUnless { it.isClosed }
            ?: realmFactory.createInstance(RealmType.DEFAULT).also { openedPersistedRealm = it }

    /**
     * Short-lived lists (search results, likers ...).
     */
    val temporaryRealm: Realm
        get() = openedTemporaryRealm?.takeUnless { it.isClosed }
            ?: realmFactory.createInstance(RealmType.TEMPORARY).also { openedTemporaryRealm = it }

    /**
     * Sends the request when subscribed.
     */
    fun <T> call(call: Call<T>): Single<T> = apiManager.call(call)

    /**
     * Loads the list from the start; a list without an initial updater has nothing to load.
     */
    fun <T> update(data: ListData<T>): Single<ProcessedResult> =
        Single.defer { data.initialUpdater?.invoke() ?: Single.just(NOTHING_MORE) }

    fun <T> fetchNext(data: ListData<T>): Single<ProcessedResult> =
        Single.defer { data.nextUpdater?.invoke() ?: Single.just(NOTHING_MORE) }

    fun <T> fetchPrev(data: ListData<T>): Single<ProcessedResult> =
        Single.defer { data.prevUpdater?.invoke() ?: Single.just(NOTHING_MORE) }

    fun <T> update(data: SingleItemData<T>): Completable =
        Completable.defer { data.updater?.invoke() ?: Completable.complete() }

    /**
     * Whether loading the list is worth it: online, or nothing stored yet (then the failed load
     * tells why the list stays empty).
     */
    fun <T> shouldUpdate(data: ListData<T>): Single<Boolean> =
        Single.fromCallable { connectivityService.isConnected || data.isEmpty }

    fun <T> shouldUpdate(data: SingleItemData<T>): Single<Boolean> =
        Single.fromCallable { connectivityService.isConnected || !data.hasItem() }

    override fun destroy() {
        openedPersistedRealm?.takeUnless { it.isClosed }?.close()
        openedTemporaryRealm?.takeUnless { it.isClosed }?.close()
        openedPersistedRealm = null
        openedTemporaryRealm = null
    }

    private companion object {
        val NOTHING_MORE = ProcessedResult(hasNext = false, hasPrev = false)
    }
}
