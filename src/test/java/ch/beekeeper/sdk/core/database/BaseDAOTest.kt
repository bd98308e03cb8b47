/*
 * Exercises BaseDAO through a small ItemDAO over the CachedItem table. A RealmFactory writes into
 * a "realm-test" directory, and every scheduler is the trampoline, so each Completable or Single
 * runs at once on the test thread and blockingAwait or blockingGet returns its result. Writes go
 * through AccountRealmTransactionHandler, which one test also calls directly to age a row. The
 * tests cover replace transactions limited to one query, detached reads, the shouldUpdate rules
 * for empty and old lists, and DraftsDatabase.
 */
package ch.beekeeper.sdk.core.database

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.ReplaceTransaction
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmObject
import io.realm.RealmQuery
import io.realm.annotations.PrimaryKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * A Realm model whose cacheTimestamp is compared with its one-minute maxCacheAge by shouldUpdate;
 * it is open because Realm subclasses its model classes.
 */
open class CachedItem(
    @PrimaryKey var id: Int = 0,
    var group: String = "",
    var name: String = "",
) : RealmObject(), Updatable {
    override var cacheTimestamp: Long = 0L
    override val maxCacheAge: Duration get() = 1.minutes
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseDAOTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private val realmFactory = object : RealmFactory {
        override fun initRealm() = Realm.init(context)
        // Calls initRealm on every use, so an instance can be created before anything else has
        // initialized Realm; writes are allowed on the UI thread because the trampoline runs them
        // on the test's thread.
        override fun createInstance(realmType: RealmType): Realm {
            initRealm()
            return Realm.getInstance(
                RealmConfiguration.Builder().directory(File(context.filesDir, "realm-test"))
                    .name(realmType.databaseFileName).allowWritesOnUiThread(true).build()
            )
        }
    }

    private val schedulers = object : SchedulerProvider {
        override fun io() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
        override fun mainThread() = Schedulers.trampoline()
        override fun createSingleThreadWorker(destroyer: Destroyer) = Schedulers.trampoline()
    }

    private val handler = AccountRealmTransactionHandler({ realmFactory }, schedulers)

    /**
     * Inner, so its superclass arguments can be the test's own factory, handler and schedulers.
     */
    private inner class ItemDAO : BaseDAO(realmFactory, handler, schedulers) {
        fun group(realm: Realm, group: String): RealmQuery<CachedItem> =
            realm.where(CachedItem::class.java).equalTo("group", group)

        // The query handed to ReplaceTransaction limits which rows can count as stale to one
        // group, which is why the row in group "b" survives a replace of group "a".
        fun replace(group: String, items: List<CachedItem>) =
            commitTransaction(ReplaceTransaction(items) { realm -> group(realm, group) })

        fun store(item: CachedItem) = commitTransaction(CreateOrUpdateTransaction(item))
        fun items(group: String) = queryList { group(it, group) }
        fun item(id: Int) = queryItem { it.where(CachedItem::class.java).equalTo("id", id) }
        fun optionalItem(id: Int) = queryItemAsOptional { it.where(CachedItem::class.java).equalTo("id", id) }
        // With maxAge null, a row's own maxCacheAge of one minute applies; includeEmpty decides
        // the answer when the query finds no rows.
        fun shouldUpdate(group: String, maxAge: Duration? = null, includeEmpty: Boolean = true) =
            shouldUpdate(maxAge = maxAge, includeEmpty = includeEmpty) { group(it, group) }
    }

    private val dao = ItemDAO()

    @Test
    fun `replacing a list removes the stale rows of that list only`() {
        dao.replace("a", listOf(CachedItem(1, "a", "one"), CachedItem(2, "a", "two"))).blockingAwait()
        dao.store(CachedItem(9, "b", "other")).blockingAwait()
        // Rows count as stale by their write time (milliseconds), so the next write must come later.
        Thread.sleep(5)

        // Row 1 is missing from the new list and was written before the sleep, so it is deleted;
        // row 2 is overwritten and row 3 is added.
        dao.replace("a", listOf(CachedItem(2, "a", "two again"), CachedItem(3, "a", "three"))).blockingAwait()

        assertEquals(listOf(2 to "two again", 3 to "three"), dao.items("a").blockingGet().map { it.id to it.name }.sortedBy { it.first })
        assertEquals(listOf("other"), dao.items("b").blockingGet().map { it.name })
    }

    @Test
    fun `reads hand out detached copies, a missing item fails or is empty`() {
        dao.store(CachedItem(1, "a", "one")).blockingAwait()

        val item = dao.item(1).blockingGet()
        assertFalse(item.isManaged)
        assertEquals("one", item.name)
        // queryItem fails with NoSuchElementException for a missing id, while queryItemAsOptional
        // emits a wrapper whose value is null.
        assertTrue(dao.item(2).test().errors().single() is NoSuchElementException)
        assertNull(dao.optionalItem(2).blockingGet().value)
    }

    @Test
    fun `a list must be fetched when empty or older than its maximum age`() {
        assertTrue(dao.shouldUpdate("a").blockingGet())
        assertFalse(dao.shouldUpdate("a", includeEmpty = false).blockingGet())

        dao.store(CachedItem(1, "a", "one")).blockingAwait()
        assertFalse(dao.shouldUpdate("a").blockingGet())
        // A maximum age of minus one minute makes even a row written just now too old, so an
        // update is due.
        assertTrue(dao.shouldUpdate("a", maxAge = Duration.ZERO.minus(1.minutes)).blockingGet())

        // Sets the timestamp two minutes back, past the one-minute maxCacheAge, by writing the
        // field inside a transaction.
        handler.commit { realm ->
            realm.where(CachedItem::class.java).findFirst()!!.cacheTimestamp = System.currentTimeMillis() - 2.minutes.inWholeMilliseconds
        }.blockingAwait()
        assertTrue(dao.shouldUpdate("a").blockingGet())
    }

    @Test
    fun `a draft is kept per type and id until it is cleared`() {
        val drafts = DraftsDatabase(realmFactory, handler)

        drafts.setDraft("comment", 42, "half written").blockingAwait()
        assertEquals("half written", drafts.getDraft("comment", 42))
        assertNull(drafts.getDraft("comment", 43))

        // A blank text clears the draft instead of storing the whitespace.
        drafts.setDraft("comment", 42, "  ").blockingAwait()
        assertNull(drafts.getDraft("comment", 42))
        drafts.destroy()
    }
}
