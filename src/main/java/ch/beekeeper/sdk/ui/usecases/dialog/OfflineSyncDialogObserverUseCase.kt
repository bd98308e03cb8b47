/*
 * Shows each offline sync failure as a dialog on the current activity. One collection of the
 * error-dialog flow runs in its own scope, and each emitted config goes to the foreground activity
 * if that activity is a DialogManager. The dialog's listener restarts the sync on the positive
 * button, and every answer closes the dialog. Closing clears the dialog and resets the sync error
 * handler.
 */
package ch.beekeeper.sdk.ui.usecases.dialog

import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType
import ch.beekeeper.sdk.ui.dialogs.DialogManager
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncInitiator
import ch.beekeeper.sdk.ui.utils.navigation.NavigationLifecycleTrackerType
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Each sync failure is shown as a dialog on the screen in front (none while the app is in the
 * background). Retry starts the sync again; either answer closes the dialog and lets the next
 * failure be reported at once.
 */
internal class OfflineSyncDialogObserverUseCase(
    private val getOfflineSyncErrorDialogUseCase: GetOfflineSyncErrorDialogUseCaseType,
    private val navigationLifecycleTracker: NavigationLifecycleTrackerType,
    private val offlineModeSyncInitiator: OfflineModeSyncInitiator,
    private val offlineSyncErrorHandler: OfflineSyncErrorHandlerType,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate),
) : OfflineSyncDialogObserverUseCaseType {

    private var observation: Job? = null

    override fun invoke() {
        // Repeated calls during a collection do nothing, so only one collection runs at a time.
        // After the job ends or is cancelled, the next call starts a new one.
        if (observation?.isActive == true) return
        observation = scope.launch {
            getOfflineSyncErrorDialogUseCase().collect { show(it) }
        }
    }

    private fun show(dialogConfig: DialogConfig) {
        // When the foreground activity does not manage dialogs, or there is none, the failure is
        // dropped, not queued.
        val dialogManager = navigationLifecycleTracker.currentActivity as? DialogManager ?: return
        dialogManager.updateDialogState(dialogConfig, object : WithDialog {
            override fun onDialogCancelled(dialogId: String) {
                close(dialogManager)
            }

            override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
                // Only the positive button restarts the sync. Any other event, including the other
                // buttons, just closes the dialog.
                if ((event as? AlertDialogButtonClicked)?.button == AlertDialogButtonClicked.Button.POSITIVE) {
                    offlineModeSyncInitiator.startSyncNowOrWaitForUserSession()
                }
                close(dialogManager)
            }
        })
    }

    private fun close(dialogManager: DialogManager) {
        // Null clears the dialog state, and the empty listener ignores any later event.
        dialogManager.updateDialogState(null, NO_LISTENER)
        offlineSyncErrorHandler.reset()
    }

    private companion object {
        val NO_LISTENER = object : WithDialog {
            override fun onDialogCancelled(dialogId: String) = Unit
            override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) = Unit
        }
    }
}
