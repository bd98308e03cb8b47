package ch.beekeeper.sdk.ui.usecases.dialog

/**
 * Shows the offline sync's failures to the user on whatever screen is in front, for as long as
 * the app runs.
 */
interface OfflineSyncDialogObserverUseCaseType {

    operator fun invoke()
}
