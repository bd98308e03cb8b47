/*
 * Streams the progress value for a chat's progress bar from that chat's state addons. Each update
 * is parsed on the computation scheduler, where the percentage is read from the addon named
 * "progress". Repeated values are dropped, and results are delivered on the main thread. A missing
 * addon, a missing field or malformed data gives a null progress instead of an error.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.repositories.ChatStateAddonRepository
import ch.beekeeper.features.chat.extensions.getAddon
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider

import io.reactivex.Observable

import javax.inject.Inject

class ProgressBarUseCase @Inject constructor(
    private val chatStateAddonRepository: ChatStateAddonRepository,
    private val schedulerProvider: SchedulerProvider,
) : ParamsUseCase<ProgressBarUseCase.Params, Observable<PartialChatViewState.ChatProgressBar>>() {

    companion object {
        /**
         * Key inside the progress addon's JSON data that holds the value.
         */
        private const val DATA_PARAM_PERCENTAGE = "percentage"
    }

    data class Params(val chatId: ChatId)

    override fun buildUseCase(params: Params): Observable<PartialChatViewState.ChatProgressBar> {
         /**
          * The order of steps matters here. Parsing runs off the main thread, and
          * distinctUntilChanged comes after map, so it compares consecutive ChatProgressBar values
          * with equals before they reach the UI.
          */
         return chatStateAddonRepository.getObservableChatStateAddons(params.chatId)
                    .observeOn(schedulerProvider.computation())
                    .map { chatState ->
                        try {
                            // The safe calls only cover values that are absent. A percentage that
                            // is present but not numeric can make the conversion throw. For
                            // example, data {"percentage": 42} gives 42.0f, and no progress addon
                            // gives null.
                            PartialChatViewState.ChatProgressBar(
                                (chatState.addons.getAddon("progress")?.data?.getAsJsonPrimitive(
                                    DATA_PARAM_PERCENTAGE
                                )?.asNumber?.toFloat())
                            )
                        } catch (e: Throwable) {
                            // The error is logged and swallowed so that one bad update does not
                            // end the stream. The bar then gets null, the same as when there is no
                            // progress.
                            Logging.exception(this::class.java.name, e)
                            PartialChatViewState.ChatProgressBar(null)
                        }
                    }.distinctUntilChanged()
                    .observeOn(schedulerProvider.mainThread())
            }
}
