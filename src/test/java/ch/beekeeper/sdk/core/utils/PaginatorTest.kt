/*
 * Checks the Paginator base class through ItemPaginator, a fake whose fetchData serves pages of
 * two from five numbers. fetchMore fetches one page and hands it to onResult. It returns null once
 * hasMore has said no, or while a fetch is still running. resetHasMore lets fetching start again.
 */
package ch.beekeeper.sdk.core.utils

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class PaginatorTest {

    /**
     * Pages of 2 out of 5 items; the offset is the number of items loaded so far.
     */
    private class ItemPaginator(private val total: Int = 5) : Paginator<List<Int>, Int>() {
        /**
         * Filled by onResult; its size serves both as the next offset and as the measure for
         * hasMore.
         */
        val loaded = mutableListOf<Int>()
        val requestedOffsets = mutableListOf<Int?>()
        /**
         * When set, fetchData returns this subject instead of a ready page, so a fetch can be held
         * open.
         */
        var pending: SingleSubject<List<Int>>? = null

        override fun nextOffset(): Maybe<Int> = Maybe.just(loaded.size)

        override fun fetchData(offset: Int?): Single<List<Int>> {
            requestedOffsets += offset
            val start = offset ?: 0
            // Offset 4 gives start 4 and end min(6, 5) = 5, so the last page is [4].
            return pending ?: Single.just((start until minOf(start + 2, total)).toList())
        }

        override fun onResult(offset: Int?, result: List<Int>): Completable =
            Completable.fromAction { loaded += result }

        override fun hasMore(result: List<Int>): Boolean = loaded.size < total
    }

    @Test
    fun `pages are fetched from the first with a null offset until the end`() {
        val paginator = ItemPaginator()
        while (true) {
            (paginator.fetchMore() ?: break).blockingAwait()
        }

        // The first fetch passes null although nextOffset would give 0; later fetches pass the
        // loaded count, 2 and then 4.
        assertEquals(listOf(null, 2, 4), paginator.requestedOffsets)
        assertEquals(listOf(0, 1, 2, 3, 4), paginator.loaded)
        paginator.resetHasMore()
        assertNotNull(paginator.fetchMore())
    }

    @Test
    fun `no second fetch starts while one is running`() {
        val paginator = ItemPaginator().apply { pending = SingleSubject.create() }
        val first = paginator.fetchMore()!!.test()

        // While the first fetch waits on the subject, a second call returns null instead of
        // starting another fetch.
        assertNull(paginator.fetchMore())
        paginator.pending!!.onSuccess(listOf(0, 1))
        first.assertComplete()
        paginator.pending = null
        assertNotNull(paginator.fetchMore())
    }
}
