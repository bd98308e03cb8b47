package ch.beekeeper.features.chat.ui.inbox.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType
import ch.beekeeper.features.chat.data.repositories.InboxRepository
import ch.beekeeper.sdk.core.usecases.UpdateIfNeededUseCase
import io.reactivex.Single
import javax.inject.Inject
import kotlin.time.Duration.Companion.minutes

/**
 * Emits once the stored inbox folder should be fetched anew (never fetched, or fetched longer than
 * [MAX_AGE] ago) and the chat is connected.
 */
class UpdateInboxIfNeededUseCase @Inject constructor(
    private val inboxRepository: InboxRepository,
    network: XMPPConnectionMonitorType,
) : UpdateIfNeededUseCase<UpdateInboxIfNeededUseCase.Params>(network) {

    override fun shouldUpdate(params: Params): Single<Boolean> =
        inboxRepository.shouldUpdateInbox(archive = params.archive, maxAge = MAX_AGE)

    data class Params(val archive: Boolean)

    private companion object {
        val MAX_AGE = 5.minutes
    }
}
