package ch.beekeeper.features.chat.usecases.inbox

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.InboxItem
import ch.beekeeper.features.chat.data.repositories.GroupChatRepository
import ch.beekeeper.features.chat.data.repositories.InboxRepository
import ch.beekeeper.features.chat.ui.inbox.models.InboxFilter
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The stored items of an inbox folder that pass the selected filters and, with a search query,
 * whose chat matches it: group chats by title, one-to-one chats by the other user's name.
 */
class ObserveFilteredInboxItemsUseCase @Inject constructor(
    private val inboxRepository: InboxRepository,
    private val groupChatRepository: GroupChatRepository,
    private val profileRepository: ProfileRepository,
) : ParamsUseCase<ObserveFilteredInboxItemsUseCase.Params, Observable<List<InboxItem>>>() {

    override fun buildUseCase(params: Params): Observable<List<InboxItem>> {
        val query = params.query?.trim().orEmpty()
        if (query.isEmpty()) {
            return inboxRepository.getObservableInboxItems(
                archive = params.archive,
                limit = params.limit,
                filters = params.filters,
            )
        }

        val matchingGroupChats: Observable<List<ChatId>> = groupChatRepository.getObservableGroupChatsByTitle(query)
            .map { groupChats -> groupChats.map { ChatId.GroupChatId(it.id) } }
        val matchingUserChats: Observable<List<ChatId>> = profileRepository.getObservableSimpleProfiles(query)
            .map { profiles -> profiles.map { ChatId.UserChatId(it.userId) } }

        return Observable.combineLatest(matchingGroupChats, matchingUserChats) { groups, users -> groups + users }
            .distinctUntilChanged()
            .switchMap { chatIds ->
                inboxRepository.getObservableInboxItems(
                    archive = params.archive,
                    limit = params.limit,
                    chatIds = chatIds,
                    filters = params.filters,
                )
            }
    }

    data class Params(
        val archive: Boolean,
        val filters: List<InboxFilter> = emptyList(),
        val query: String? = null,
        val limit: Int? = null,
    )
}
