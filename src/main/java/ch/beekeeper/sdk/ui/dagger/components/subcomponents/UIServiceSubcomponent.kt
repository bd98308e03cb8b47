@file:Suppress("EXPOSED_PARAMETER_TYPE")

package ch.beekeeper.sdk.ui.dagger.components.subcomponents

import ch.beekeeper.sdk.ui.domains.more.workers.NavigationExtensionSyncWorker
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationService

import dagger.Subcomponent

/**
 * Injects the services of the UI graph, which the system instantiates.
 */
@Subcomponent
interface UIServiceSubcomponent {

    fun inject(pushNotificationService: PushNotificationService)
    fun inject(navigationExtensionSyncWorker: NavigationExtensionSyncWorker)
}
