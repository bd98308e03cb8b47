/*
 * Builds the tag for chat file downloads by putting "chat:" in front of the chat id's string form.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import javax.inject.Inject

class FileDownloadTagUseCase @Inject constructor() :
    ParamsUseCase<FileDownloadTagUseCase.Params, String>() {

    data class Params(val chatId: ChatId)

    override fun buildUseCase(params: Params): String = "chat:${params.chatId}"
}
