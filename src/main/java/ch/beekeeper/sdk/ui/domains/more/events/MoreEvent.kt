package ch.beekeeper.sdk.ui.domains.more.events

import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

/**
 * Events of the "More" tab on top of those every screen performs.
 */
sealed class MoreEvent : BaseActivityEvent() {

    data object RestartOnboarding : MoreEvent()

    /**
     * Shows [query] in the filter field; null empties it.
     */
    data class UpdateFilterHeaderText(val query: String?) : MoreEvent() {
        val text: String
            get() = query.orEmpty()
    }
}
