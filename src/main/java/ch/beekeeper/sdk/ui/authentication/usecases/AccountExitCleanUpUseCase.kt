package ch.beekeeper.sdk.ui.authentication.usecases

import android.content.Context
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForLoggedOutUserUseCaseType
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForSwitchedUserUseCaseType
import ch.beekeeper.sdk.core.analytics.Analytics
import ch.beekeeper.sdk.core.database.filemanager.AccountRealmFileManager
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.logWarn
import ch.beekeeper.sdk.core.utils.extensions.obfuscateIfNotDebug
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.logs.AuthTag
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallManager
import ch.beekeeper.sdk.ui.pincode.AppLockController
import ch.beekeeper.sdk.ui.pushnotifications.NotificationPermissionRepository
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * Leaves the data of an account behind when the app stops running on it: on log-out, on a switch
 * to another account, or when the stored data turns out to belong to another user.
 *
 * Always: the account's database is dropped (a new one is made for the next account), its
 * session preferences and analytics identity are cleared, the app lock and the video call client
 * are reset, and notifications of users no longer signed in are removed. Once no account is left
 * signed in, the prompt to turn notifications on starts over, as for a new user.
 *
 * [Params.clearAllData] true (log-out, foreign data) also deletes the user's stored data and the
 * database files at once; false (switch) only clears what belongs to the session, as the account
 * stays signed in.
 */
class AccountExitCleanUpUseCase @Inject internal constructor(
    private val context: Context,
    private val appLockController: AppLockController,
    private val userPreferences: UserPreferences,
    private val featureFlags: FeatureFlags,
    private val analytics: Analytics,
    private val accountRealmFileManager: AccountRealmFileManager,
    private val removeUnusedNotificationsAndChannelsUseCase: CleanAccountNotificationsAndChannelsUseCase,
    private val notificationPermissionRepository: NotificationPermissionRepository,
    private val cleanUpDatabaseForLoggedOutUser: CleanUpDatabaseForLoggedOutUserUseCaseType,
    private val cleanupDatabaseForSwitchedUser: CleanUpDatabaseForSwitchedUserUseCaseType,
    private val loadAllAccountsDetailsUseCase: LoadAllAccountsDetailsUseCase,
    private val videoCallManager: VideoCallManager,
    dispatcher: CoroutineDispatcher,
) : SuspendParamsUseCase<AccountExitCleanUpUseCase.Params, Result<Unit>>(dispatcher) {

    /**
     * [userId] is the user whose account is left; empty when no account was signed in.
     */
    data class Params(
        val userId: String,
        val clearAllData: Boolean,
    )

    override suspend fun buildUseCase(params: Params): Result<Unit> = suspendRunCatching {
        logInfo(AuthTag, "Cleaning up after account exit of ${params.userId.obfuscateIfNotDebug()} (clearAllData=${params.clearAllData})")

        videoCallManager.resetClient()
        appLockController.reset()

        if (params.clearAllData) {
            if (params.userId.isNotEmpty()) {
                cleanUpDatabaseForLoggedOutUser(params.userId)
            }
        } else {
            cleanupDatabaseForSwitchedUser()
        }

        // The next account opens a new database; with clearAllData the old files go at once,
        // otherwise they are deleted with the other unused files later.
        accountRealmFileManager.discardRealmFiles()
        if (params.clearAllData) {
            accountRealmFileManager.deleteUnusedRealmFiles()
        }

        userPreferences.clearData()
        analytics.reset()

        removeUnusedNotificationsAndChannelsUseCase().onFailure {
            logWarn(AuthTag, "Could not remove notifications of logged out accounts: ${it.message}")
        }

        val accountsLeft = loadAllAccountsDetailsUseCase(LoadAllAccountsDetailsUseCase.Params(loadPinSettingsDetails = false))
        if (accountsLeft.getOrNull()?.isEmpty() == true) {
            notificationPermissionRepository.reset()
        }
    }
}
