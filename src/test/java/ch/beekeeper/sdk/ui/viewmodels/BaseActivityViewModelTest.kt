/*
 * Tests BaseActivityViewModel through a small subclass. Its state is a list of strings, and each
 * partial state is appended to it. The public wrappers reach the base class's protected update,
 * error, window and cleanup members. Instances come from a ViewModelProvider with a real
 * ViewModelStore, so clearing the store runs the same clearing path as on a real screen. The tests
 * cover folding of partial states, buffering and one-time delivery of events, and what clearing
 * releases.
 */
package ch.beekeeper.sdk.ui.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseActivityViewModelTest {

    /**
     * The reducer appends, so the order in which partial states are folded shows directly in the
     * resulting list.
     */
    private class AppendingViewModel(application: Application) : BaseActivityViewModel<List<String>, String>(application) {
        var released = false

        override val viewStateReducer = object : ViewStateReducer<List<String>, String> {
            override fun reduce(state: List<String>, partialState: String): List<String> = state + partialState
        }

        override fun initNewViewState(): List<String> = emptyList()

        fun update(vararg parts: String) = updatePartialViewState(*parts)

        fun fail(error: Throwable) = handleError(error)

        fun close() = hideWindow()

        /**
         * Hands a cleanup to the base class's destroyer. The flag shows whether and when that
         * cleanup runs.
         */
        fun ownRelease() {
            destroyer.own { released = true }
        }
    }

    /**
     * Built through the provider rather than the constructor, because only then does
     * ViewModelStore.clear reach the view model's clearing. The default argument gives each call
     * its own store and instance.
     */
    private fun newViewModel(store: ViewModelStore = ViewModelStore()): AppendingViewModel =
        ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                AppendingViewModel(ApplicationProvider.getApplicationContext()) as T
        })[AppendingViewModel::class.java]

    @Test
    fun `partial states are folded in order and the screen sees only the result of each update`() = runTest {
        val viewModel = newViewModel()
        val seen = mutableListOf<List<String>>()
        // An unconfined dispatcher makes the collector run at once on each emission, so every
        // distinct state is recorded.
        val job = launch(UnconfinedTestDispatcher(testScheduler)) { viewModel.viewState.collect { seen += it } }

        viewModel.update("a", "b")
        viewModel.update("c")
        job.cancel()

        // Two parts in one update produce a single new state, ["a","b"], with no intermediate
        // ["a"].
        assertEquals(listOf(emptyList(), listOf("a", "b"), listOf("a", "b", "c")), seen)
        assertEquals(listOf("a", "b", "c"), viewModel.currentViewState)
    }

    @Test
    fun `events sent before the screen collects are delivered later, in order, once`() = runTest {
        val viewModel = newViewModel()
        // Both events are sent while nothing collects. The test expects them to be kept until the
        // later collection.
        viewModel.fail(IllegalStateException("boom"))
        viewModel.close()

        val events = viewModel.events.take(2).toList()

        val snackbar = events[0] as BaseActivityEvent.ShowSnackbar
        assertEquals(
            ApplicationProvider.getApplicationContext<Application>().getString(R.string.error_message_generic_error),
            snackbar.message.localize(ApplicationProvider.getApplicationContext()).toString(),
        )
        // The message is a string-resource localizable, resolved only when localized against a
        // context. Here it is the generic error text.
        assertTrue(snackbar.message is StringResLocalizable)
        assertEquals(BaseActivityEvent.HideWindow, events[1])

        viewModel.close()
        // The second collection gets only the new HideWindow. Events already taken are not
        // replayed.
        assertEquals(listOf<BaseActivityEvent>(BaseActivityEvent.HideWindow), viewModel.events.take(1).toList())
    }

    @Test
    fun `clearing the view model releases what it owns and ends its events`() = runTest {
        val store = ViewModelStore()
        val viewModel = newViewModel(store)
        viewModel.ownRelease()

        store.clear()

        assertTrue(viewModel.released)
        // toList returns rather than suspending forever, which shows that clearing ends the event
        // stream.
        assertEquals(emptyList<BaseActivityEvent>(), viewModel.events.toList())
    }
}
