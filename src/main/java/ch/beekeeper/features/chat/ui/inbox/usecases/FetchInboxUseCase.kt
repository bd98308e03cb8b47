/*
 * Fetches the regular inbox by passing false as the final flag to the shared fetch base class. It
 * differs from FetchArchiveUseCase only in that flag; the other dependencies are forwarded
 * unchanged.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases

import ch.beekeeper.features.chat.data.repositories.InboxRepository
import ch.beekeeper.features.chat.usecases.inbox.SaveInboxUseCase
import ch.beekeeper.features.chat.workers.sync.LoadingInboxMonitor

import javax.inject.Inject

internal class FetchInboxUseCase @Inject constructor(
    inboxRepository: InboxRepository,
    saveInboxUseCase: SaveInboxUseCase,
    loadingInboxMonitor: LoadingInboxMonitor,
) : BaseFetchInboxUseCase(inboxRepository, saveInboxUseCase, loadingInboxMonitor, false)
