/*
 * Checks ListDataAdapter, which shows the items of a ListData in a RecyclerView after an optional
 * header and turns the data's change sets into item notifications. Items and Changes are fakes for
 * the data and for a Realm change set, and Adapter is the smallest subclass. Recorder logs each
 * notification with its adapter position. Notifications go out only between start and stop, and
 * starting again sends one full refresh.
 */
package ch.beekeeper.sdk.ui.adapters

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.sdk.core.data.ListData
import io.realm.OrderedCollectionChangeSet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListDataAdapterTest {

    private class Items(var values: List<String>) : ListData<String>() {
        override fun get(position: Int): String = values[position]
        override val count: Int get() = values.size
    }

    private class Adapter : ListDataAdapter<String>() {
        override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(View(parent.context)) {}

        override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    /**
     * A fake change set that always reports an update and returns the positions it was built with.
     */
    private class Changes(
        private val deletions: IntArray = intArrayOf(),
        private val insertions: IntArray = intArrayOf(),
        private val changes: IntArray = intArrayOf(),
    ) : OrderedCollectionChangeSet {
        override fun getDeletions() = deletions
        override fun getInsertions() = insertions
        override fun getChanges() = changes
        override fun getState() = OrderedCollectionChangeSet.State.UPDATE
    }

    private class Recorder : RecyclerView.AdapterDataObserver() {
        val calls = mutableListOf<String>()
        override fun onChanged() { calls += "all" }
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { calls += "removed $positionStart" }
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { calls += "inserted $positionStart" }
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { calls += "changed $positionStart" }
        /**
         * Both forms record the same text, so it does not matter which one the adapter calls.
         */
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { calls += "changed $positionStart" }
    }

    @Test
    fun `changes of the data reach the list one by one, past the header, only while started`() {
        val items = Items(listOf("a", "b", "c"))
        val adapter = Adapter()
        val recorder = Recorder()
        adapter.registerAdapterDataObserver(recorder)
        // The header takes adapter position 0, so every data position is shifted by one.
        adapter.setHeaderView(View(ApplicationProvider.getApplicationContext()))
        adapter.items = items
        adapter.start()
        // Drops the notifications from setup, so only those of the change below are checked.
        recorder.calls.clear()

        items.values = listOf("a", "x", "c", "d")
        // Data deletions 1 and 2 are sent from the highest down, as adapter positions 3 and 2.
        // Insertions 3 and 1 are sent from the lowest up, as 2 and 4, and then the change at 0 as
        // 1. In this order each notification leaves the positions of the later ones valid.
        items.notifyChangeListeners(Changes(deletions = intArrayOf(1, 2), insertions = intArrayOf(3, 1), changes = intArrayOf(0)))
        assertEquals(listOf("removed 3", "removed 2", "inserted 2", "inserted 4", "changed 1"), recorder.calls)
        assertEquals(1 + 4, adapter.itemCount)
        // Adapter position 2 minus the header is data position 1, which now holds x.
        assertEquals("x", adapter.getItemAt(adapter.getPositionWithoutHeader(2)))

        adapter.stop()
        recorder.calls.clear()
        // While the adapter is stopped, the change is not passed on.
        items.notifyChangeListeners(Changes(changes = intArrayOf(0)))
        assertEquals(emptyList<String>(), recorder.calls)

        adapter.start()
        // After start again, the missed change is covered by a single full refresh.
        assertEquals(listOf("all"), recorder.calls)
    }
}
