/*
 * Records an analytics event when the chat info window opens, tagged with whether the current user
 * is an admin of the chat. The admin lookup from TrackingHelper feeds the analytics call, which
 * runs only after that lookup emits a value. onErrorComplete turns any error into completion, so a
 * failed lookup or tracking call does not fail the caller.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.analytics.ChatAnalytics
import ch.beekeeper.features.chat.ui.chat.usecases.TrackingHelper
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

class TrackChatInfoWindowOpenedUseCase @Inject constructor(
    private val trackingHelper: TrackingHelper,
    private val chatAnalytics: ChatAnalytics
) : CompletableParamsUseCase<TrackChatInfoWindowOpenedUseCase.Params>() {

    data class Params(val chatId: ChatId)

    override fun buildUseCase(params: Params): Completable {
        return trackingHelper.isAdmin(params.chatId)
            .flatMapCompletable { isAdmin ->
                Completable.fromAction { chatAnalytics.trackChatInfoWindowOpened(isAdmin) }
            }
            .onErrorComplete()
    }
}
