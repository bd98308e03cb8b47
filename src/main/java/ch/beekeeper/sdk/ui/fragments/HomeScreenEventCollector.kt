/*
 * Turns home view events into navigation: each of the three offline shortcut events is mapped to
 * an app URL and opened through LinkHandler using the owning fragment's context, and any other
 * event is ignored.
 */
package ch.beekeeper.sdk.ui.fragments

import ch.beekeeper.clients.shared.sdk.ViewEvent
import ch.beekeeper.clients.shared.sdk.components.home.OfflineHomeViewEvent
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.LinkHandler
import kotlinx.coroutines.flow.FlowCollector

internal class HomeScreenEventCollector(
    private val fragment: HomeScreenFragment,
) : FlowCollector<ViewEvent> {

    /**
     * Runs for each event the fragment's collector receives; requireContext throws if the fragment
     * is no longer attached when an event arrives.
     */
    override suspend fun emit(value: ViewEvent) {
        when (value) {
            is OfflineHomeViewEvent.OpenChats -> {
                LinkHandler.handle(
                    context = fragment.requireContext(),
                    uri = UrlRepository.chatsUrl(),
                )
            }

            is OfflineHomeViewEvent.OpenOfflineForms -> {
                // The forms URL takes the localized forms title as its section name.
                val uri = UrlRepository.formsUrl(sectionName = fragment.getString(R.string.title_forms))

                LinkHandler.handle(
                    context = fragment.requireContext(),
                    uri = uri,
                )
            }

            is OfflineHomeViewEvent.OpenStreams -> {
                LinkHandler.handle(
                    context = fragment.requireContext(),
                    uri = UrlRepository.streamsUrl(),
                )
            }

            else -> {
                // No-op
            }
        }
    }
}
