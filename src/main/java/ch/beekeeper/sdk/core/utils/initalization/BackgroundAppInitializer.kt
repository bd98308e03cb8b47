/*
 * Runs one-time startup work on an injected coroutine scope and announces when it has finished.
 * start launches the version upgrade actions and then the temporary post reaction cleanup in one
 * coroutine, and emits a Unit on completionSignal once both have returned.
 */
package ch.beekeeper.sdk.core.utils.initalization

import ch.beekeeper.clients.shared.sdk.components.updates.VersionUpgradeActionsExecutorType
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.domains.streams.posts.usecases.CleanTemporaryPostReactionsUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@CoreScope
class BackgroundAppInitializer @Inject constructor(
    private val ioScope: CoroutineScope,
    private val versionUpgradeActionsExecutor: VersionUpgradeActionsExecutorType,
    private val cleanTemporaryPostReactionsUseCase: CleanTemporaryPostReactionsUseCase
) {

    /**
     * With replay 1 and DROP_OLDEST, emit never suspends, and a collector that subscribes after
     * completion still receives the Unit.
     */
    private val _completionSignal: MutableSharedFlow<Unit> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val completionSignal: SharedFlow<Unit> = _completionSignal.asSharedFlow()

    fun start() {
        // If either step throws, the emit is never reached, so no signal is sent.
        ioScope.launch {
            versionUpgradeActionsExecutor.execute()
            cleanTemporaryPostReactionsUseCase()
            _completionSignal.emit(Unit)
        }
    }
}
