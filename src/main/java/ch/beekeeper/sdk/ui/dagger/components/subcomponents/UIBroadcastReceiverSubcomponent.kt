@file:Suppress("EXPOSED_PARAMETER_TYPE")

package ch.beekeeper.sdk.ui.dagger.components.subcomponents

import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationDismissReceiver

import dagger.Subcomponent

/**
 * Injects the broadcast receivers of the UI graph, which the system instantiates.
 */
@Subcomponent
interface UIBroadcastReceiverSubcomponent {

    fun inject(receiver: PushNotificationDismissReceiver)
}
