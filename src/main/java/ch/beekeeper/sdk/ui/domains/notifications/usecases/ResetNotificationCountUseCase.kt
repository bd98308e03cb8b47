package ch.beekeeper.sdk.ui.domains.notifications.usecases

import ch.beekeeper.sdk.core.domains.status.StatusRepository
import ch.beekeeper.sdk.core.usecases.CompletableUseCase

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Clears the count of new notifications (the badge of the notifications tab) once the user has
 * seen them.
 */
class ResetNotificationCountUseCase @Inject constructor(
    private val statusRepository: StatusRepository,
) : CompletableUseCase() {

    override fun buildUseCase(): Completable = statusRepository.resetNotificationCount()
}
