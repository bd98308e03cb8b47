/*
 * Turns offline sync failures into dialog configs. The manifest sync errors and the offline data
 * update errors are merged into one flow, and each emission is mapped to the same retry dialog,
 * whatever it carries. The id and content are constant, so consumers see the same config for
 * either source.
 */
package ch.beekeeper.sdk.ui.usecases.dialog

import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveManifestSyncErrorUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.error.ObserveOfflineDataUpdatesErrorUseCaseType
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Failures to download the offline content (manifest) or to send changes made offline become one
 * kind of dialog that offers to sync again.
 */
class GetOfflineSyncErrorDialogUseCase(
    private val observeManifestSyncErrorUseCase: ObserveManifestSyncErrorUseCaseType,
    private val observeOfflineDataUpdatesErrorUseCase: ObserveOfflineDataUpdatesErrorUseCaseType,
) : GetOfflineSyncErrorDialogUseCaseType {

    /**
     * merge collects both sources concurrently and emits in arrival order. The merged flow
     * completes only after both sources complete.
     */
    override fun invoke(): Flow<DialogConfig> =
        merge(observeManifestSyncErrorUseCase(), observeOfflineDataUpdatesErrorUseCase())
            .map { createDialog() }

    private fun createDialog(): DialogConfig = AlertDialogConfig(
        dialogId = DIALOG_ID,
        title = StringResLocalizable(R.string.title_offline_sync_failed),
        message = StringResLocalizable(R.string.message_offline_sync_failed),
        positiveButtonLabel = StringResLocalizable(R.string.btn_retry),
        negativeButtonLabel = StringResLocalizable(R.string.btn_cancel),
    )

    companion object {
        // Every emitted config carries this id, whichever source failed.
        const val DIALOG_ID = "offline_sync_error"
    }
}
