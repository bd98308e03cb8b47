/*
 * Runs the archive screen on top of BaseInboxViewModel. At creation it asks whether the stored
 * archive is out of date; when it is, it resets the fetch use case and fetches from the server.
 * Scrolling close to the bottom or past it keeps the base behaviour and also asks the fetch use
 * case for more, in a new subscription each time.
 */
package ch.beekeeper.features.chat.ui.inbox.viewmodels

import android.app.Application
import ch.beekeeper.features.chat.ui.inbox.usecases.ArchiveUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.FetchArchiveUseCase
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
 * The archive: the archived chats. The stored archive is fetched anew when it is out of date, and
 * further pages are fetched from the server while scrolling to its end.
 */
internal class ArchiveViewModel @Inject constructor(
    application: Application,
    archiveItemsChildViewModelProvider: ArchiveItemsChildViewModel.Provider,
    updateInboxIfNeededUseCase: UpdateInboxIfNeededUseCase,
    private val fetchArchiveUseCase: FetchArchiveUseCase,
    archiveUseCase: ArchiveUseCase,
    markChatAsReadUseCase: MarkChatAsReadUseCase,
    muteUseCase: MuteUseCase,
    schedulerProvider: SchedulerProvider,
    featureFlags: FeatureFlags,
) : BaseInboxViewModel<ArchiveItemsChildViewModel>(
    application,
    archiveItemsChildViewModelProvider,
    updateInboxIfNeededUseCase,
    fetchArchiveUseCase,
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
                fetchArchiveUseCase.reset()
                fetchArchiveUseCase()
            }
            .subscribeWithExceptionLogging()
            .ownedBy(destroyer)
    }

    /**
     * Passes archive = true, so the age check concerns the archive folder, not the inbox.
     */
    override fun shouldUpdate(): Maybe<Unit> =
        updateInboxIfNeededUseCase(UpdateInboxIfNeededUseCase.Params(archive = true))

    override fun isArchive(): Boolean = true

    override fun canUnarchive(): Boolean = true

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
        fetchArchiveUseCase()
            .subscribeWithExceptionLogging()
            .ownedBy(destroyer)
    }
}
