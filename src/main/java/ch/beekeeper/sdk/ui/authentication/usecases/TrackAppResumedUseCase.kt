/*
 * Loads every signed-in account without PIN settings, reads the system notification switch and the
 * per-channel state, and sends them all in one UserSessionAnalytics event. If loading the accounts
 * fails, getOrThrow ends the use case as a failed Result and nothing is tracked.
 */
package ch.beekeeper.sdk.ui.authentication.usecases

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.usecases.SuspendUseCase
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationChannels
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * Tracks that the app came to the foreground, with the signed-in accounts and whether the user
 * gets notifications (at all, and of every category).
 */
class TrackAppResumedUseCase @Inject internal constructor(
    private val loadAllAccountsDetailsUseCase: LoadAllAccountsDetailsUseCase,
    private val appPreferences: AppPreferences,
    private val userSessionAnalytics: UserSessionAnalytics,
    private val pushNotificationChannels: PushNotificationChannels,
    private val context: Context,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Result<Unit>>(dispatcher) {

    override suspend fun buildUseCase(): Result<Unit> = suspendRunCatching {
        val accounts = loadAllAccountsDetailsUseCase(
            LoadAllAccountsDetailsUseCase.Params(loadPinSettingsDetails = false)
        ).getOrThrow()
        // One entry per account, duplicates kept: two accounts on tenant x give numberOfAccounts 2
        // but a single domain in the set.
        val domainNames = accounts.map { it.account.accountName.domainName }

        // The app-wide switch and the per-category channel state are reported separately, so
        // notifications can be on while some categories are off.
        userSessionAnalytics.trackAppResumed(
            allAccountsTenantDomains = domainNames.toSet(),
            beekeeperDeviceId = appPreferences.installationId,
            hasNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled(),
            numberOfAccounts = domainNames.size,
            hasAllNotificationCategoriesEnabled = pushNotificationChannels.areAllChannelsEnabled(),
        )
    }
}
