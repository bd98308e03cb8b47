package ch.beekeeper.sdk.ui.utils.initialization

import ch.beekeeper.clients.shared.sdk.components.updates.VersionUpgradeActionsExecutorType
import ch.beekeeper.sdk.core.domains.streams.posts.usecases.CleanTemporaryPostReactionsUseCase
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The start-up work that must not hold up the first screen: the actions of an app upgrade, the
 * clean-up of post reactions that were never sent, and the offline mode's sync. [completionSignal]
 * tells (and keeps telling later subscribers) when it is done.
 */
class BackgroundAppInitializer @Inject internal constructor(
    private val ioScope: CoroutineScope,
    private val versionUpgradeActionsExecutor: VersionUpgradeActionsExecutorType,
    private val cleanTemporaryPostReactionsUseCase: CleanTemporaryPostReactionsUseCase,
    private val offlineModeSyncManager: OfflineModeSyncManager,
) {

    private val completion = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val completionSignal: SharedFlow<Unit> = completion.asSharedFlow()

    fun start() {
        ioScope.launch {
            versionUpgradeActionsExecutor.execute()
            cleanTemporaryPostReactionsUseCase()
            offlineModeSyncManager.initialize()
            completion.emit(Unit)
        }
    }
}
