/*
 * Turns the repository's stream of stored members for one group chat id into an
 * ObservableWithValue.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel
import ch.beekeeper.features.chat.data.repositories.GroupChatRepository
import ch.beekeeper.sdk.core.data.ObservableWithValue
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.toObservableWithValue
import javax.inject.Inject

/**
 * The stored members of the group chat, on every change; the latest list stays readable.
 */
class ObserveGroupChatMembersUseCase @Inject constructor(
    private val groupChatRepository: GroupChatRepository,
) : ParamsUseCase<ObserveGroupChatMembersUseCase.Params, ObservableWithValue<List<GroupChatMemberRealmModel>>>() {

    override fun buildUseCase(params: Params): ObservableWithValue<List<GroupChatMemberRealmModel>> =
        groupChatRepository.getObservableGroupChatMembers(params.groupChatId).toObservableWithValue()

    /**
     * Takes the raw group chat id string rather than a ChatId.GroupChatId, so the view model
     * passes chatId.groupChatId.
     */
    data class Params(val groupChatId: String)
}
