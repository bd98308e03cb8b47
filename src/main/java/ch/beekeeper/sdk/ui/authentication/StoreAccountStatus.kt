package ch.beekeeper.sdk.ui.authentication

/**
 * What [ch.beekeeper.sdk.ui.authentication.usecases.StoreAccountUseCase] did with the account.
 */
sealed interface StoreAccountStatus {

    /**
     * The account was not stored before and has been added.
     */
    data object OperationCompleted : StoreAccountStatus

    /**
     * The account was stored already; its credentials have been replaced.
     */
    data object AccountUpdated : StoreAccountStatus
}
