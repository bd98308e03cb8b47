package ch.beekeeper.clients.shared.sdk.components.home

import ch.beekeeper.clients.shared.sdk.ViewEvent

/**
 * Where the offline home placeholder leads: the parts of the app that work offline.
 */
sealed class OfflineHomeViewEvent : ViewEvent() {
    object OpenChats : OfflineHomeViewEvent()
    object OpenOfflineForms : OfflineHomeViewEvent()
    object OpenStreams : OfflineHomeViewEvent()
}
