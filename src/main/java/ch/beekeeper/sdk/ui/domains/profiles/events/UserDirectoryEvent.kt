package ch.beekeeper.sdk.ui.domains.profiles.events

import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

/**
 * Events of the user directory on top of those every screen performs.
 */
sealed class UserDirectoryEvent : BaseActivityEvent() {

    /** Empties the search field. */
    data object ResetSearch : UserDirectoryEvent()

    /** Shows [query] in the search field without searching again. */
    data class SetSearchQuery(val query: String) : UserDirectoryEvent()
}
