package ch.beekeeper.sdk.ui.authentication.usecases

import ch.beekeeper.sdk.core.usecases.SuspendUseCase
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationCleaner
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * Removes the notification channels, shortcuts and shown notifications of every user who is no
 * longer signed in on this device. Users that still have an account keep theirs.
 */
class CleanAccountNotificationsAndChannelsUseCase @Inject constructor(
    private val loadAllAccountsDetailsUseCase: LoadAllAccountsDetailsUseCase,
    private val pushNotificationCleaner: PushNotificationCleaner,
    ioDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Result<Unit>>(ioDispatcher) {

    override suspend fun buildUseCase(): Result<Unit> = suspendRunCatching {
        // Nothing is removed when the accounts cannot be read: they could all still be signed in.
        val loggedInUserIds = loadAllAccountsDetailsUseCase(
            LoadAllAccountsDetailsUseCase.Params(loadPinSettingsDetails = false)
        ).getOrThrow()
            .map { it.account.accountName.userId }
            .toSet()

        pushNotificationCleaner.removeChannelsForLoggedOutAccounts(loggedInUserIds)
        pushNotificationCleaner.removeShortcutsForLoggedOutAccounts(loggedInUserIds)
        pushNotificationCleaner.removeNotificationsForLoggedOutAccounts(loggedInUserIds)
    }
}
