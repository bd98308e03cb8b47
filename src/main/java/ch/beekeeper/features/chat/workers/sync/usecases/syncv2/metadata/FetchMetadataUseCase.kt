/*
 * Runs the metadata stage of chat sync for a set of inbox items. Group chat metadata is fetched
 * first, then chat profiles. Only after both complete is the dirty flag reset for every item's
 * chat.
 */
package ch.beekeeper.features.chat.workers.sync.usecases.syncv2.metadata

import ch.beekeeper.features.chat.data.models.InboxItem
import ch.beekeeper.features.chat.data.repositories.InboxRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase

import io.reactivex.Completable

import javax.inject.Inject

class FetchMetadataUseCase @Inject constructor(
    private val fetchGroupChatMetadataUseCase: FetchGroupChatMetadataUseCase,
    private val fetchChatProfilesUseCase: FetchChatProfilesUseCase,
    private val inboxRepository: InboxRepository,
) : CompletableParamsUseCase<FetchMetadataUseCase.Params>() {

    data class Params(val items: Set<InboxItem>)

    /**
     * concatArray subscribes to the profile step only after the group chat step completes. An
     * error from either step ends the chain before andThen, so the dirty flags stay set.
     */
    override fun buildUseCase(params: Params): Completable =
        Completable.concatArray(
            fetchGroupChatMetadataUseCase(params = FetchGroupChatMetadataUseCase.Params(params.items)),
            fetchChatProfilesUseCase(params = FetchChatProfilesUseCase.Params(params.items)),
        ).andThen(
            Completable.defer {
                inboxRepository.resetDirtyFlag(params.items.map(InboxItem::chatId).toSet())
            }
        )
}
