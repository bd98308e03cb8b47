/*
 * Fetches the archived inbox by passing true as the final flag to the shared fetch base class. It
 * differs from FetchInboxUseCase only in that flag; repository, saving and loading monitor are
 * forwarded unchanged.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases

import ch.beekeeper.features.chat.data.repositories.InboxRepository
import ch.beekeeper.features.chat.usecases.inbox.SaveInboxUseCase
import ch.beekeeper.features.chat.workers.sync.LoadingInboxMonitor

import javax.inject.Inject

internal class FetchArchiveUseCase @Inject constructor(
    inboxRepository: InboxRepository,
    saveInboxUseCase: SaveInboxUseCase,
    loadingInboxMonitor: LoadingInboxMonitor,
) : BaseFetchInboxUseCase(inboxRepository, saveInboxUseCase, loadingInboxMonitor, true)
