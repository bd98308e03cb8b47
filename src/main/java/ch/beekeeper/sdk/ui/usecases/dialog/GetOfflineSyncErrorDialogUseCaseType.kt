package ch.beekeeper.sdk.ui.usecases.dialog

import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import kotlinx.coroutines.flow.Flow

/**
 * A dialog for each failure of the offline sync that the user should hear of.
 */
interface GetOfflineSyncErrorDialogUseCaseType {

    operator fun invoke(): Flow<DialogConfig>
}
