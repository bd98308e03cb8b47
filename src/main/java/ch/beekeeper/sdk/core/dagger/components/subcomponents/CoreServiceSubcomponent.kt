/*
 * Lists the system-created core services that take their fields from the graph. Each inject fills
 * the @Inject members of the given instance, and the suppression lets these public methods take
 * parameter types that are less visible than the interface.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package ch.beekeeper.sdk.core.dagger.components.subcomponents

import ch.beekeeper.sdk.core.domains.files.workers.FileUploadAssistiveService
import ch.beekeeper.sdk.core.domains.offline.OfflineModeSyncService
import ch.beekeeper.sdk.core.services.realtime.RealTimeUpdateService

import dagger.Subcomponent

/**
 * Injects the core services, which the system instantiates.
 */
@Subcomponent
interface CoreServiceSubcomponent {

    fun inject(realTimeUpdateService: RealTimeUpdateService)

    fun inject(fileUploadAssistiveService: FileUploadAssistiveService)

    fun inject(offlineModeSyncService: OfflineModeSyncService)
}
