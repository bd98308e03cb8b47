package ch.beekeeper.sdk.ui.pincode.ui.activities

import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

/**
 * Performs a view model's events on its screen (the events every screen knows, see
 * [BaseActivity.handleEvent]).
 */
internal class EventsObserver(private val activity: BaseActivity) : (BaseActivityEvent) -> Unit {

    override fun invoke(event: BaseActivityEvent) {
        activity.handleEvent(event)
    }
}

internal fun BaseActivity.eventsHandler(): (BaseActivityEvent) -> Unit = EventsObserver(this)
