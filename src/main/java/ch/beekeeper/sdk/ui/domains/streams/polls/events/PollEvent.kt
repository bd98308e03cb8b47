package ch.beekeeper.sdk.ui.domains.streams.polls.events

import ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOptionRealmModel
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

/**
 * What the poll editor asks its screen to do.
 */
sealed class PollEvent : BaseActivityEvent() {
    /**
     * Close the editor and hand [options] to the screen that opened it.
     */
    data class ClosePollEditor(val options: List<PollOptionRealmModel>) : PollEvent()
}
