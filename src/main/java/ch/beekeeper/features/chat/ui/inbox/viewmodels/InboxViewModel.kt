/*
 * Runs the inbox screen on top of BaseInboxViewModel. At creation it asks whether the stored inbox
 * is out of date; when it is, it resets the fetch use case and fetches from the server. Scrolling
 * close to the bottom or past it keeps the base behaviour and also asks the fetch use case for
 * more, in a new subscription each time.
 */
package ch.beekeeper.features.chat.ui.inbox.viewmodels

import android.app.Application
import ch.beekeeper.features.chat.ui.inbox.usecases.ArchiveUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.FetchInboxUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.MarkChatAsReadUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.MuteUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.UpdateInboxIfNeededUseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.subscribeWithExceptionLogging
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Maybe
import javax.inject.Inject

/**
 * The inbox: the chats that are not archived. The stored inbox is fetched anew when it is out of
 * date, and further pages are fetched from the server while scrolling to its end.
 */
internal class InboxViewModel @Inject constructor(
    application: Application,
    inboxItemsChildViewModelProvider: InboxItemsChildViewModel.Provider,
    updateInboxIfNeededUseCase: UpdateInboxIfNeededUseCase,
    private val fetchInboxUseCase: FetchInboxUseCase,
    archiveUseCase: ArchiveUseCase,
    markChatAsReadUseCase: MarkChatAsReadUseCase,
    muteUseCase: MuteUseCase,
    schedulerProvider: SchedulerProvider,
    featureFlags: FeatureFlags,
) : BaseInboxViewModel<InboxItemsChildViewModel>(
    application,
    inboxItemsChildViewModelProvider,
    updateInboxIfNeededUseCase,
    fetchInboxUseCase,
    archiveUseCase,
    markChatAsReadUseCase,
    muteUseCase,
    schedulerProvider,
    featureFlags,
) {

    /**
     * The flatMapCompletable lambda runs only if shouldUpdate emits; an empty Maybe completes
     * without any fetch.
     */
    init {
        shouldUpdate()
            .flatMapCompletable {
                // reset() runs before the fetch on the next line is built, so that fetch starts
                // from the reset state and not from where earlier paging stopped.
                fetchInboxUseCase.reset()
                fetchInboxUseCase()
            }
            .subscribeWithExceptionLogging()
            .ownedBy(destroyer)
    }

    /**
     * Passes archive = false, so the age check concerns the inbox folder, not the archive.
     */
    override fun shouldUpdate(): Maybe<Unit> =
        updateInboxIfNeededUseCase(UpdateInboxIfNeededUseCase.Params(archive = false))

    override fun isArchive(): Boolean = false

    /**
     * The inbox offers archiving, while the archive screen offers unarchiving instead.
     */
    override fun canArchive(): Boolean = true

    /**
     * super is called first so the base scroll handling still runs; the server fetch is added
     * after it.
     */
    override fun onScrolledCloseToBottom() {
        super.onScrolledCloseToBottom()
        fetchMoreFromServer()
    }

    override fun onOverScrolledBottom() {
        super.onOverScrolledBottom()
        fetchMoreFromServer()
    }

    /**
     * Each call starts its own subscription, which ownedBy ties to destroyer; errors are only
     * logged.
     */
    private fun fetchMoreFromServer() {
        fetchInboxUseCase()
            .subscribeWithExceptionLogging()
            .ownedBy(destroyer)
    }
}
