package ch.beekeeper.sdk.ui.domains.more.usecases

import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository
import ch.beekeeper.sdk.core.usecases.CompletableUseCase

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Loads the tenant's navigation extensions (the links of the "More" tab) and stores them.
 */
class FetchNavigationExtensionsUseCase @Inject internal constructor(
    private val navigationExtensionRepository: NavigationExtensionRepository,
) : CompletableUseCase() {

    override fun buildUseCase(): Completable = navigationExtensionRepository.fetchNavigationExtensions()
}
