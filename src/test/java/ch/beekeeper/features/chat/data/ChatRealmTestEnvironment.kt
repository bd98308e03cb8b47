package ch.beekeeper.features.chat.data

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.RealmType
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmConfiguration
import org.robolectric.RuntimeEnvironment

/**
 * The chat databases of a test: in-memory Realms (stand-in) that live until [close], with every
 * scheduler running work at once on the test thread.
 */
class ChatRealmTestEnvironment : AutoCloseable {

    val schedulerProvider = object : SchedulerProvider {
        override fun io(): Scheduler = Schedulers.trampoline()
        override fun computation(): Scheduler = Schedulers.trampoline()
        override fun mainThread(): Scheduler = Schedulers.trampoline()
        override fun createSingleThreadWorker(destroyer: Destroyer): Scheduler = Schedulers.trampoline()
    }

    private val keptOpen = mutableMapOf<RealmType, Realm>()

    val realmFactory = object : RealmFactory {
        override fun createInstance(realmType: RealmType): Realm {
            val realm = Realm.getInstance(configuration(realmType))
            // In-memory data lives while one instance is open; the first one is kept until close.
            keptOpen.getOrPut(realmType) { Realm.getInstance(configuration(realmType)) }
            return realm
        }

        override fun initRealm() {
            Realm.init(RuntimeEnvironment.getApplication())
        }
    }

    val transactionHandler = AccountRealmTransactionHandler({ realmFactory }, schedulerProvider)

    init {
        realmFactory.initRealm()
    }

    private fun configuration(realmType: RealmType) = RealmConfiguration.Builder()
        .name("test-${realmType.databaseFileName}")
        .inMemory()
        // The work runs on the test's (main) thread.
        .allowWritesOnUiThread(true)
        .build()

    override fun close() {
        keptOpen.values.forEach { it.close() }
        keptOpen.clear()
    }
}
