package ch.beekeeper.sdk.ui.activities

import dagger.assisted.AssistedFactory

/**
 * Makes the [ActivityAuthManager] of a screen; the screen and its listener are given at creation,
 * everything else comes from the graph.
 */
@AssistedFactory
interface ActivityAuthManagerFactory {

    fun create(
        activity: Activity,
        activityAuthEventListener: ActivityAuthManager.EventListener,
    ): ActivityAuthManager
}
