/*
 * Passes a group chat's id, plus whichever of title, description and picture were set, to the
 * repository's editGroupChat and returns its Completable.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases

import android.net.Uri
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.repositories.GroupChatRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Changes the group chat's title, description or picture (what is given) on the server, then
 * here.
 */
class EditGroupChatUseCase @Inject constructor(
    private val groupChatRepository: GroupChatRepository,
) : CompletableParamsUseCase<EditGroupChatUseCase.Params>() {

    /**
     * The repository gets the inner groupChatId string, not the ChatId.
     */
    override fun buildUseCase(params: Params): Completable =
        groupChatRepository.editGroupChat(
            groupChatId = params.chatId.groupChatId,
            title = params.title,
            description = params.description,
            avatar = params.avatar,
        )

    /**
     * Every field but the chat id defaults to null, so a caller sets only what changes. The view
     * model does this, setting one field per edit.
     */
    data class Params(
        val chatId: ChatId.GroupChatId,
        val title: String? = null,
        val description: String? = null,
        val avatar: Uri? = null,
    )
}
