package ch.beekeeper.sdk.core.domains

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.RealmType
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmConfiguration
import java.util.UUID

/**
 * The DAOs' dependencies for tests: Realm files of the stand-in, unique to each factory, and Rx
 * work run at once on the calling thread.
 */
class TestRealmFactory : RealmFactory {

    private val suffix = UUID.randomUUID().toString()

    init {
        initRealm()
    }

    override fun createInstance(realmType: RealmType): Realm =
        Realm.getInstance(
            RealmConfiguration.Builder()
                .name("${realmType.databaseFileName}-$suffix.realm")
                // The trampoline runs the writes on the test's (main) thread.
                .allowWritesOnUiThread(true)
                .build()
        )

    override fun initRealm() {
        Realm.init(ApplicationProvider.getApplicationContext<Context>())
    }

    /**
     * Reads what is stored, outside of any DAO.
     */
    fun <T> read(realmType: RealmType = RealmType.DEFAULT, block: (Realm) -> T): T {
        val realm = createInstance(realmType)
        return try {
            block(realm)
        } finally {
            realm.close()
        }
    }
}

object TrampolineSchedulerProvider : SchedulerProvider {
    override fun io(): Scheduler = Schedulers.trampoline()
    override fun computation(): Scheduler = Schedulers.trampoline()
    override fun mainThread(): Scheduler = Schedulers.trampoline()
    override fun createSingleThreadWorker(destroyer: Destroyer): Scheduler = Schedulers.trampoline()
}

fun TestRealmFactory.transactionHandler(): AccountRealmTransactionHandler =
    AccountRealmTransactionHandler({ this }, TrampolineSchedulerProvider)
