package ch.beekeeper.sdk.ui.domains.offline

import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.PurgeOfflineManifestsDataUseCaseType
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.domains.featureflags.FeatureFlagsChangeObserver
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountsDetailsUseCase
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope
import ch.beekeeper.sdk.ui.domains.offline.workers.PeriodicOfflineModeWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Keeps the offline mode in line with its feature flag while the app runs: with the flag on, the
 * service worker of the offline forms is installed, the periodic sync is scheduled and a sync
 * starts; with the flag off, all of that is undone and the offline content of every signed-in
 * account is removed from the device.
 */
@UIScope
internal class OfflineModeSyncManager @Inject constructor(
    private val featureFlags: FeatureFlags,
    private val featureFlagsChangeObserver: FeatureFlagsChangeObserver,
    private val purgeOfflineManifestsDataUseCase: PurgeOfflineManifestsDataUseCaseType,
    private val userSession: UserSession,
    private val offlineModeSyncInitiator: OfflineModeSyncInitiator,
    private val serviceWorkerInstaller: ServiceWorkerInstaller,
    private val periodicOfflineModeWorkerStarter: PeriodicOfflineModeWorker.Starter,
    private val loadAllAccountsDetailsUseCase: LoadAllAccountsDetailsUseCase,
    private val clock: Clock,
    private val ioScope: CoroutineScope,
) {
    private var flagObserver: Job? = null

    /**
     * Called once when the app starts. Later calls change nothing.
     */
    fun initialize() {
        if (flagObserver != null) return
        serviceWorkerInstaller.handleInstallationOnUserSessionLoaded()
        applyOfflineMode(featureFlags.isOfflineModeEnabled(), startSync = false)
        flagObserver = featureFlagsChangeObserver.onFlagChanged({ it.isOfflineModeEnabled() }) { enabled ->
            logInfo(OfflineModeSyncTag, "Offline mode was turned ${if (enabled) "on" else "off"}")
            serviceWorkerInstaller.handleInstallation(isInstallation = enabled)
            applyOfflineMode(enabled, startSync = true)
        }
    }

    private fun applyOfflineMode(enabled: Boolean, startSync: Boolean) {
        if (enabled) {
            periodicOfflineModeWorkerStarter.schedulePeriodicSync()
            if (startSync) offlineModeSyncInitiator.startSyncNowOrWaitForUserSession()
        } else {
            periodicOfflineModeWorkerStarter.cancelPeriodicSync()
            offlineModeSyncInitiator.cancelActiveSync()
            if (startSync) purgeOfflineContentOfAllAccounts()
        }
    }

    /**
     * Removes the offline content of every account signed in on the device, so nothing stays
     * readable offline once the tenant turned the offline mode off.
     */
    fun purgeOfflineContentOfAllAccounts() {
        ioScope.launch {
            val startTime = clock.elapsedRealtime()
            val userIds = loadAllAccountsDetailsUseCase(LoadAllAccountsDetailsUseCase.Params(loadPinSettingsDetails = false))
                .map { accounts ->
                    accounts.mapNotNull { runCatching { AccountName.fromAccount(it.systemAccount).userId }.getOrNull() }
                }
                .getOrElse { error ->
                    logError(OfflineModeSyncTag, "Could not read the accounts to purge: ${error.message}")
                    listOfNotNull(userSession.currentUserId)
                }
                .ifEmpty { listOfNotNull(userSession.currentUserId) }
                .distinct()
            userIds.forEach { userId ->
                purgeOfflineManifestsDataUseCase(userId)
            }
            offlineModeSyncInitiator.resetLastStartedSyncTime()
            val duration = clock.elapsedRealtime() - startTime
            logDebug(OfflineModeSyncTag, "Purged the offline content of ${userIds.size} account(s) in $duration ms")
        }
    }
}
