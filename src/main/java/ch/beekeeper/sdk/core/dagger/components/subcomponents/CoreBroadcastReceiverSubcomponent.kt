package ch.beekeeper.sdk.core.dagger.components.subcomponents

import ch.beekeeper.sdk.core.domains.files.broadcastreceivers.FileDownloadMonitor
import ch.beekeeper.sdk.core.domains.files.broadcastreceivers.FileUploadMonitor

import dagger.Subcomponent

/**
 * Injects the core broadcast receivers, which the system creates and which therefore pull their
 * members from the graph in onReceive.
 */
@Subcomponent
interface CoreBroadcastReceiverSubcomponent {

    fun inject(fileDownloadMonitor: FileDownloadMonitor)

    fun inject(fileUploadMonitor: FileUploadMonitor)
}
