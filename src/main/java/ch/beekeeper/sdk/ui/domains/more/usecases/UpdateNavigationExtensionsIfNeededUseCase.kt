/*
 * Plugs the repository's staleness check into a shared base class that also takes the connectivity
 * service; NavigationExtensionSyncWorker calls it and fetches only after it emits.
 */
package ch.beekeeper.sdk.ui.domains.more.usecases

import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.usecases.UpdateIfNeededNoParamsUseCase

import io.reactivex.Single

import javax.inject.Inject

/**
 * Emits once the stored navigation extensions are outdated and the device is online.
 */
class UpdateNavigationExtensionsIfNeededUseCase @Inject internal constructor(
    private val navigationExtensionRepository: NavigationExtensionRepository,
    network: ConnectivityService,
) : UpdateIfNeededNoParamsUseCase(network) {

    /**
     * The whole decision comes from the repository; this class adds no rule of its own.
     */
    override fun shouldUpdate(): Single<Boolean> = navigationExtensionRepository.shouldUpdateNavigationExtensions()
}
