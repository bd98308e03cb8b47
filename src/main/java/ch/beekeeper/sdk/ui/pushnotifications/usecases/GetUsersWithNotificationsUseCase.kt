package ch.beekeeper.sdk.ui.pushnotifications.usecases

import ch.beekeeper.clients.shared.sdk.components.notifications.usecase.GetNotificationDotsUseCaseType
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching

import dagger.Lazy

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.withContext

/**
 * The user ids of the signed-in accounts that have unread notifications, after outdated counts
 * were fetched again.
 */
class GetUsersWithNotificationsUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val getNotificationDotsUseCase: Lazy<GetNotificationDotsUseCaseType>,
) {

    suspend operator fun invoke(): Result<List<String>> = withContext(dispatcher) {
        suspendRunCatching { getNotificationDotsUseCase.get().invoke().last() }
    }
}
