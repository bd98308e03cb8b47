@file:Suppress("EXPOSED_PARAMETER_TYPE")

package ch.beekeeper.sdk.ui.dagger.components.subcomponents

import ch.beekeeper.sdk.ui.domains.offline.workers.PeriodicOfflineModeWorker

import dagger.Subcomponent

/**
 * Injects the workers of the UI graph, which WorkManager instantiates.
 */
@Subcomponent
interface UIWorkerSubcomponent {

    fun inject(periodicOfflineModeWorker: PeriodicOfflineModeWorker)
}
